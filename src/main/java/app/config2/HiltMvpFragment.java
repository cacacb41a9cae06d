/*
 * Base for presenter-driven toolbar fragments that ties them to a lazily created Hilt
 * FragmentComponentManager. On attach it builds one context wrapper bound to this fragment, then
 * casts the generated component to ConfigInjectable to inject config into this fragment a single
 * time. getContext and the layout inflater hand out wrapped contexts, so views see the
 * fragment-scoped context. Both onAttach overloads follow the same order: super call, then context
 * wrap, then injection.
 */
package app.config2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.mvp.BasePresenter;
import app.mvp.MvpView;
import app.mvp.ToolbarFragment;

/**
 * Base class for injectable MVP fragments: wraps the context and injects the fragment once attached.
 */
public abstract class HiltMvpFragment<V extends MvpView, P extends BasePresenter<V>> extends ToolbarFragment<V, P>
        implements GeneratedComponentManager<Object> {

    /**
     * Lock used only for the one-time creation of componentManager in getComponentManager.
     */
    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;
    private boolean disableGetContext;

    /**
     * volatile so the unlocked null check in getComponentManager sees a fully built manager once
     * another thread has published it.
     */
    private volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The first attach always passes because the wrapper is still null. A later attach whose
        // wrapper resolves to a different activity fails this check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                HiltMvpFragment.DISALLOW_ONATTACH_CALLED_MULTIPLE_CONTEXTS_ERROR_MESSAGE);

        // Runs after super.onAttach, so super.getContext() is available when the wrapper is built.
        ensureContextAttached();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextAttached();
        injectIfNeeded();
    }

    /**
     * Returns the component manager of this fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // The first check avoids locking once the manager exists. The second check, inside the
        // lock, makes concurrent first callers create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager that is scoped to this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        // Subclasses may override this. getComponentManager calls it at most once per fragment
        // instance.
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // disableGetContext is false until ensureContextAttached has run, so a null base context
        // returns null. Only when the fix flag reports disabled is the cached wrapper returned
        // after the base context is gone.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContextAttached();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);

        // Clone the inflater so that it uses a context bound to this fragment
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
    }

    private void ensureContextAttached() {
        if (contextWrapper == null) {
            // Built once and then reused. Later calls, including reattaches, leave the wrapper and
            // flag untouched.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Injects the fragment if it hasn't yet been injected. */
    protected void injectIfNeeded() {
        // Both onAttach overloads call this, and the flag keeps injection to a single run.
        if (!fragmentInjected) {
            fragmentInjected = true;
            ((ConfigInjectable) generatedComponent())
                    .injectConfig((ConfigurableFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Set before the inject call, so a failed injection is not attempted again.
     */
    private boolean fragmentInjected = false;

    private static final String DISALLOW_ONATTACH_CALLED_MULTIPLE_CONTEXTS_ERROR_MESSAGE =
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
}

package app.filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.B_2;

import ef.f_2;
import hf.b_2;
import hf.c_2;
import hf.d_2;

/**
 * Base class for the injectable filter fragment: wraps its context and injects it once attached.
 */
public abstract class HiltFragment extends o_2
        implements b_2 {

    /**
     * Guards creation of componentManager. Together with the volatile field and the second null
     * check, it ensures only one manager is created.
     */
    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;
    private boolean disableGetContext;

    private volatile f_2 componentManager;

    /**
     * Package-private, so only classes in app.filter can subclass it.
     */
    HiltFragment() {}

    @Override
    public final Object u() {
        return getComponentManager().u();
    }

    @Override
    public B_2.c_2 G() {
        return df.a_2
                .b(this, super.G());
    }

    @Override
    public void I2(Activity activity) {
        super.I2(activity);

        // The check passes on the first attach, or when the activity matches the one already
        // wrapped. A different activity triggers the message below.
        c_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                HiltFragment.DISALLOW_ONATTACH_CALLED_MULTIPLE_CONTEXTS_ERROR_MESSAGE);

        // The context wrapper is set up before injection runs.
        ensureContextAttached();
        injectIfNeeded();
    }

    @Override
    public void J2(Context context) {
        super.J2(context);
        ensureContextAttached();
        injectIfNeeded();
    }

    @Override
    public Context L1() {
        // With no base context this returns null, unless disableGetContext was set at first
        // attach. In that case the existing wrapper is returned.
        if (super.L1() == null && !disableGetContext) {
            return null;
        }
        ensureContextAttached();
        return contextWrapper;
    }

    @Override
    public LayoutInflater V2(Bundle savedInstanceState) {
        // The inflater comes from the superclass and is not modified itself.
        LayoutInflater cloned = super.V2(savedInstanceState);

        // Clone the inflater so that it uses a context bound to this fragment
        return cloned.cloneInContext(f_2.c(cloned, this));
    }

    /**
     * Returns the component manager of this fragment, creating it on first use.
     */
    public final f_2 getComponentManager() {
        // Double-checked locking: the unsynchronized read skips the lock once the manager exists.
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
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    private void ensureContextAttached() {
        if (contextWrapper == null) {
            // Only the first call creates the wrapper. Later attaches reuse it, even with a new
            // base context.
            contextWrapper = f_2.b(super.L1(), this);
            disableGetContext = af.a_2.a(super.L1());
        }
    }

    /** Injects the fragment if it hasn't yet been injected. */
    protected void injectIfNeeded() {
        // The flag is set before injecting, so a reentrant call cannot inject twice. It is never
        // reset, so a reattach skips injection.
        if (!fragmentInjected) {
            fragmentInjected = true;
            ((FragmentInjectable) u())
                    .injectFragment((FilterFragment) d_2.a(this));
        }
    }

    private boolean fragmentInjected = false;

    private static final String DISALLOW_ONATTACH_CALLED_MULTIPLE_CONTEXTS_ERROR_MESSAGE =
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
}

/*
 * Hilt-aware base for SettingsFragment. It lazily creates a per-fragment component manager, wraps
 * the fragment's context so lookups resolve through Hilt, and injects the fragment once on its
 * first attach. On attach it builds the context wrapper first and then injects through the
 * component. getContext and onGetLayoutInflater hand out that wrapper, so inflated views see the
 * same component, and the default view-model factory is replaced by Hilt's.
 */
package settings;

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

public abstract class ComponentFragment<V extends MvpView, P extends BasePresenter<V>> extends ToolbarFragment<V, P> implements GeneratedComponentManager {
   private ContextWrapper contextWrapper;
   /**
    * Volatile, so the double-checked locking in getComponentManager publishes a fully built
    * manager to other threads.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;
   /**
    * True when the get-context fix is disabled, which lets getContext keep returning the wrapper
    * after the fragment is detached.
    */
   private boolean usesParentContext;

   private void initContext() {
      // The wrapper is built only once and later attaches reuse it, which is why
      // onAttach(Activity) rejects a different activity.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory wraps the default one, so Hilt view models get their dependencies while
      // other view models still come from the default factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         // The second null check inside the lock stops two threads that both saw null from
         // creating two managers.
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public Context getContext() {
      // Before attach, or after detach with the fix enabled, this returns null like a plain
      // fragment does, rather than a stale wrapper.
      if (super.getContext() == null && !this.usesParentContext) {
         return null;
      } else {
         this.initContext();
         return this.contextWrapper;
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
      // the one now attaching, because a retained fragment would keep a wrapper, and therefore a
      // component, from an earlier activity.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      // Injection runs after initContext, so the wrapper exists before any injected field is used.
      this.injectIfNeeded();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      this.injectIfNeeded();
   }

   protected void injectIfNeeded() {
      // The component must implement ActivityInjector and this object must be a SettingsFragment,
      // or the casts throw ClassCastException. The flag stops a later attach from injecting again.
      if (!this.injected) {
         this.injected = true;
         ((ActivityInjector)this.generatedComponent()).injectActivity((SettingsFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater into a wrapped context lets views inflated for this fragment reach
      // its component, not only the activity's.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}

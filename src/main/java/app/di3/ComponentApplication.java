/*
 * Base Application that owns the app's Hilt singleton component and injects itself once at
 * startup. The component manager builds the component from DaggerAppComponent on first demand.
 * onCreate then asks the component to inject this object as a BaseApplication before the
 * superclass startup runs.
 */
package app.di3;

import android.app.Application;

import com.priritra.landevia.core.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ComponentApplication extends Application implements GeneratedComponentManager {
   private final ApplicationComponentManager componentManager;
   private boolean injected;

   public ComponentApplication() {
      // The supplier defers building until the manager first needs the component, and it binds
      // this application as the context that ApplicationContextModule provides.
      this.componentManager = new ApplicationComponentManager(new ComponentSupplier() {
         @Override
         public Object get() {
            return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(ComponentApplication.this)).build();
         }
      });
      this.injected = false;
   }

   public final ApplicationComponentManager getComponentManager() {
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   protected void injectIfNeeded() {
      // The component must implement ApplicationInjector and this object must be a
      // BaseApplication, or the casts throw ClassCastException.
      if (!this.injected) {
         // The flag is set before injecting, so a nested call reached during injection sees true
         // and does not inject a second time.
         this.injected = true;
         ((ApplicationInjector)this.generatedComponent()).injectApplication((BaseApplication)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onCreate() {
      // Injection comes before super.onCreate, so the injected fields are already set when startup
      // code in onCreate uses them.
      this.injectIfNeeded();
      super.onCreate();
   }
}

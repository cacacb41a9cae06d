/*
 * Contract for the application-level component, which ComponentApplication calls to inject
 * BaseApplication.
 */
package app.di3;

import com.priritra.landevia.core.BaseApplication;

public interface ApplicationInjector {
   void injectApplication(BaseApplication application);
}

/*
 * Contract a component implements to inject SettingsFragment; ComponentFragment.injectIfNeeded
 * calls it.
 */
package settings;

public interface ActivityInjector {
   void injectActivity(SettingsFragment fragment);
}

/*
 * Contract for injecting configuration dependencies into a ConfigurableFragment.
 */
package app.config2;

public interface ConfigInjectable {
    void injectConfig(ConfigurableFragment fragment);
}

/*
 * Contract that the generated component is cast to in order to fill in a SearchFragment's
 * dependencies.
 */
package app.search6;

public interface InjectableFragment {
    void inject(SearchFragment fragment);
}

package app.filter;

/**
 * Entry point used to inject a {@link FilterFragment}.
 */
public interface FragmentInjectable {
    /**
     * HiltFragment.injectIfNeeded calls this at most once per fragment instance.
     */
    void injectFragment(FilterFragment filterFragment);
}

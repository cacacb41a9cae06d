/*
 * Contract that BaseInjectedFragment casts its component to before injecting a CheckoutFragment.
 */
package app.checkout2;

public interface FragmentInjector {
    void injectFragment(CheckoutFragment checkoutFragment);
}

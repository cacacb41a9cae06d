/*
 * Contract that HiltFragment casts its generated component to, in order to inject a
 * ContactFragment.
 */
package app.injection;

public interface ComponentInjector {
	void inject(ContactFragment contactFragment);
}

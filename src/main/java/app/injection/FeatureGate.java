/*
 * A gate that is always on: isEnabled returns true unconditionally.
 */
package app.injection;

public final class FeatureGate {

	public static boolean isEnabled() {
		return true;
	}

}

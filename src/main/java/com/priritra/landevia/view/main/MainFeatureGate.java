/*
 * isEnabled returns true on every call and reads no state or input.
 */
package com.priritra.landevia.view.main;

public final class MainFeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}

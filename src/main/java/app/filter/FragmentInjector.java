/*
 * Static setters that place dependencies into a FilterFragment. setViewModelFactory stores the
 * NavigationHost as navigator, and setPresenterFactory stores the TrackingManager, each
 * overwriting its field.
 */
package app.filter;

import app.navigation4.NavigationHost;

import tracking.TrackingManager;

public final class FragmentInjector {
    public static void setViewModelFactory(
            final FilterFragment instance, final NavigationHost navigator) {
        instance.navigator = navigator;
    }

    public static void setPresenterFactory(
            final FilterFragment instance, final TrackingManager trackingManager) {
        instance.trackingManager = trackingManager;
    }
}

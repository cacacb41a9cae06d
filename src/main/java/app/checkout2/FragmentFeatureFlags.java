/*
 * Sets a feature flag provider on a checkout fragment's field from outside the fragment.
 */
package app.checkout2;

import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider;

public final class FragmentFeatureFlags {
    public static void setFeatureFlagProvider(CheckoutFragment checkoutFragment, FeatureFlagProvider featureFlagProvider) {
        checkoutFragment.featureFlagProvider = featureFlagProvider;
    }
}

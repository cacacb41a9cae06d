package app.checkout

import com.priritra.landevia.core.remote.config.CheckoutConfiguration
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import javax.inject.Inject

/**
 * The checkout's pages from the app configuration; without a checkout block there, the web shop's
 * checkout pages of the remote configuration.
 */
class GetCheckoutConfigUseCase @Inject constructor(
    private val configManager: ConfigurationManager,
    private val urlProvider: UrlProvider,
) {
    fun execute(): CheckoutConfiguration =
        configManager.applicationConfiguration.checkoutConfig
            ?: CheckoutConfiguration(urlProvider.getCartCheckoutUrl(), urlProvider.getCartCheckoutConfirmation())
}

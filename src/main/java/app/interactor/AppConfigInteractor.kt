/*
 * Starts the fetches for the app configuration, the account configuration and the deeplink
 * setting. Each runs as a use case that reports back through success and error callbacks wrapped
 * in CoroutineCallbacks. The app configuration use case is injected. The account configuration and
 * deeplink use cases are built from the account repository on every call.
 */
package app.interactor

import app.account.AccountRepository
import app.usecases.FetchAppConfigurationUseCase
import app.usecases.FetchMyAccountConfigurationUseCase
import app.usecases.SetDeeplinkEnabledUseCase
import app.usecase.CoroutineCallbacks
import com.priritra.landevia.core.remote.config.AppConfiguration
import com.priritra.landevia.core.remote.config.MyAccountConfiguration
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import javax.inject.Inject

class AppConfigInteractor @Inject constructor(
        private val repository: AccountRepository,
        private val appConfigurationUseCase: FetchAppConfigurationUseCase,
        private val config: ConfigurationManager
) {

    fun loadAppConfiguration(
            countryIsoCode: String,
            languageIsoCode: String,
            onSuccess: (AppConfiguration) -> Unit,
            onError: (Throwable) -> Unit
    ) {
        // Country and language are passed as a two-element list, with the country first.
        appConfigurationUseCase.execute(
                listOf(countryIsoCode, languageIsoCode),
                CoroutineCallbacks(onSuccess, onError)
        )
    }

    fun loadMyAccountConfiguration(
            countryIsoCode: String,
            languageIsoCode: String,
            onSuccess: (MyAccountConfiguration) -> Unit,
            onError: (Throwable) -> Unit
    ) {
        FetchMyAccountConfigurationUseCase(repository).execute(
                listOf(countryIsoCode, languageIsoCode),
                CoroutineCallbacks(onSuccess, onError)
        )
    }

    fun setDeeplinkEnabled(isDeeplinkEnabled: Boolean,
                           onSuccess: (Unit) -> Unit,
                           onError: (Throwable) -> Unit) {
        // A new use case is made on each call, and only the repository is shared between calls.
        SetDeeplinkEnabledUseCase(repository).execute(isDeeplinkEnabled, CoroutineCallbacks(onSuccess, onError))
    }
}

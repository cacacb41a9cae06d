package app.onboarding

import android.app.Application
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigRepository
import app.country.SupportedCountriesRepository
import app.country.UserLocaleResolver
import app.country.usecase.SupportedCountriesUseCase
import app.country.usecase.UpdateCountryLanguageSelectionUseCase
import app.locale3.LocaleRepositoryImpl
import com.landevia.feature.onboarding.OnboardingViewModel
import com.priritra.landevia.core.remote.config.AppConfiguration
import com.priritra.landevia.core.remote.config.ContenfulAppConfigurationImpl
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CountryLanguageTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)
    private val featureFlags = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(FeatureFlagProvider::class.java),
    ) { _, _, _ -> false } as FeatureFlagProvider
    private val configManager = ConfigurationManager(featureFlags, preferences)
    private val fetched = mutableListOf<String>()

    /** The configuration the server has for each country and language. */
    private val configurations = object : AppConfigRepository {
        override suspend fun fetchAppConfiguration(countryIsoCode: String?, languageIsoCode: String?): AppConfiguration {
            fetched += "$countryIsoCode-$languageIsoCode"
            return ContenfulAppConfigurationImpl()
        }
    }

    @Test
    fun theChosenCountryAndLanguageAreStoredForTheBackendCalls() {
        val viewModel = OnboardingViewModel(
            application,
            SupportedCountriesUseCase(
                LocaleRepositoryImpl(SupportedCountriesRepository(application), UserLocaleResolver(application)),
                UrlProvider(application, configManager, preferences),
                configManager,
            ),
            UpdateCountryLanguageSelectionUseCase(configManager, configurations),
            OnboardingCompleter(preferences, firebaseRemoteConfig(), trackingManager()),
        )
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Österreich", "Deutschland"), viewModel.countriesFlow.value!!.allCountries.map { it.countryName })

        viewModel.selectCountryByName("Österreich")
        viewModel.selectLanguageByName("English")
        viewModel.updateCountryAndLanguageSelection()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("at", "en", "at"), listOf(configManager.countryIsoCode, configManager.languageIsoCode, configManager.displayIsoCode))
        assertEquals(listOf("at-en"), fetched)
        assertEquals("English", viewModel.localizedResourcesFlow.value.configuration.locales[0].displayLanguage)
    }

    private fun firebaseRemoteConfig() =
        com.priritra.landevia.core.remote.config.firebaseremote.FirebaseRemoteConfigInitializationHandler(
            app.core.ApplicationInformation("1", "", "live", false),
        )

    private fun trackingManager(): tracking.TrackingManager {
        val gson = com.google.gson.Gson()
        val consent = J3.CookieConsentManager(
            com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK(application), configManager, gson,
        )
        val api = retrofit2.Retrofit.Builder().baseUrl("http://localhost/").build()
            .create(app.tracking.api.OrderTrackingApi::class.java)
        return tracking.TrackingManager(
            application, configManager, UrlProvider(application, configManager, preferences), gson,
            repository.ConsentRepositoryImpl(
                J3.TrackingNetworkDataSource(configManager, api, gson), J3.ConsentPreferences(preferences, configManager, gson), consent,
            ),
            consent, app.core.ApplicationInformation("1", "", "live", false), kotlinx.coroutines.MainScope(), session.SessionHolder(),
        )
    }
}

package app.cookieconsent

import J3.ConsentPreferences
import J3.CookieConsentManager
import J3.TrackingNetworkDataSource
import android.content.Context
import app.tracking.api.OrderTrackingApi
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.priritra.landevia.core.remote.config.featureflags.FirebaseFeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentViewModelMapper
import domain.cookieconsent.AcceptAllCookieConsentsUseCase
import domain.cookieconsent.AcceptSelectedCookieConsentsUseCase
import domain.cookieconsent.ClearCookieConsentsUseCase
import domain.cookieconsent.DownloadCookieConsentsUseCase
import domain.cookieconsent.LoadCookieConsentsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.ConsentRepositoryImpl
import retrofit2.Retrofit

@RunWith(AppTestRunner::class)
class CookieConsentTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val configManager = ConfigurationManager(FirebaseFeatureFlagProvider(), preferences).apply {
        setCountryLanguageValues("at", "en", "at", true)
    }
    private val manager = CookieConsentManager(OTPublishersHeadlessSDK(context), configManager, Gson())
    private val repository = ConsentRepositoryImpl(
        TrackingNetworkDataSource(configManager, Retrofit.Builder().baseUrl("http://localhost/").build().create(OrderTrackingApi::class.java), Gson()),
        ConsentPreferences(preferences, configManager, Gson()), manager,
    )

    private fun viewModel() = CookieConsentViewModel(
        DownloadCookieConsentsUseCase(repository),
        LoadCookieConsentsUseCase(repository, CookieConsentViewModelMapper()),
        AcceptSelectedCookieConsentsUseCase(repository, CookieConsentViewModelMapper()),
        AcceptAllCookieConsentsUseCase(repository),
        ClearCookieConsentsUseCase(repository),
    ).also { runBlocking { it.loadCookieConsentTranslations(); it.loadCookieConsents() } }

    @Test
    fun theSwitchedCategoriesAreSavedAndReadBack() {
        val viewModel = viewModel()
        assertEquals("Privacy settings", viewModel.translations.value.title)
        val marketing = viewModel.consents.value.single { it.isMarketing }
        assertFalse(marketing.isCookieSet)

        viewModel.updateCookieSetting(marketing, true)
        viewModel.acceptSelectedCookies()
        ShadowLooper.idleMainLooper()

        val readBack = viewModel().consents.value
        assertEquals(listOf(true, false, false, true), readBack.map { it.isCookieSet })
        assertEquals("otConsentString=C0001:1,C0002:0,C0003:0,C0004:1", runBlocking { repository.getCookieConsentText() })
        assertFalse(configManager.getTrackingEnabled())
    }

    @Test
    fun aMandatoryCategoryCannotBeSwitchedOff() {
        val viewModel = viewModel()
        val necessary = viewModel.consents.value.single { it.isMandatory }

        viewModel.updateCookieSetting(necessary, false)
        assertTrue(viewModel.consents.value.single { it.isMandatory }.isCookieSet)
        viewModel.acceptSelectedCookies()
        ShadowLooper.idleMainLooper()

        assertTrue(manager.hasConsent(necessary.id!!))
    }

    @Test
    fun allowAllConsentsToEveryCategoryAndTurnsTrackingOn() {
        viewModel().acceptAllCookies()
        ShadowLooper.idleMainLooper()

        assertTrue(viewModel().consents.value.all { it.isCookieSet })
        assertTrue(configManager.getTrackingEnabled())
    }
}

package app.home

import J3.ConsentPreferences
import J3.CookieConsentManager
import J3.TrackingNetworkDataSource
import android.app.Activity
import app.tracking.api.OrderTrackingApi
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.priritra.landevia.core.remote.config.ContenfulAppConfigurationImpl
import repository.ConsentRepositoryImpl
import android.content.ClipboardManager
import android.content.Context
import android.preference.PreferenceManager
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.core.ApplicationInformation
import app.error.ErrorHandler
import app.home.repository.HomeRepositoryImpl
import app.home.widget.GenderBarWidgetEntry
import app.home.widget.GreetingWidget
import app.home.widget.InfoBannerWidget
import app.home.widget.PromotionalTeaserWidget
import app.home.widget.WidgetEntry
import app.home2.AppHomeDataSource
import app.home2.ContentfulPreviewPreferences
import app.home3.DeleteItemUseCase
import app.home3.IsItemSavedUseCase
import app.home3.LoadAppHomeUseCase
import app.membership.model.ErrorData
import app.navigation4.NavigationHost
import app.voucher2.VoucherClipboard
import com.google.gson.Gson
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import home.snackbar.PersonalizedAppHomeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popup.MembershipPopupViewModel
import popup.PopupBoxUiState
import popup.PopupListener
import remote.module.ApiServiceModule
import remote.module.DataSourceModule
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionHolder
import tracking.TrackingManager

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val gson = Gson()
    /** Every feature flag off, as remote config answers before its first fetch. */
    private val featureFlags = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(FeatureFlagProvider::class.java),
    ) { _, _, _ -> false } as FeatureFlagProvider
    private val configManager = ConfigurationManager(featureFlags, preferences).apply {
        setCountryLanguageValues("at", "en", "at", true)
        applicationConfiguration = gson.fromJson(
            """{"cxp_genders": {"genders": [{"gender_id": "Women||w"}, {"gender_id": "Men||m"}, {"gender_id": "Kids||k"}]}}""",
            ContenfulAppConfigurationImpl::class.java,
        )
    }
    private val openedUrls = mutableListOf<String>()

    private fun viewModel(): PersonalizedAppHomeViewModel {
        val api = ApiServiceModule.createApiService(
            Retrofit.Builder().baseUrl(backend.url).addConverterFactory(GsonConverterFactory.create(gson)).build()
        )
        val repository = HomeRepositoryImpl(
            ContentfulPreviewPreferences(preferences), DataSourceModule.provideAppHomeDataSource(configManager, api, gson)
        )
        val session = SessionHolder()
        val consent = CookieConsentManager(OTPublishersHeadlessSDK(context), configManager, gson)
        return PersonalizedAppHomeViewModel(
            navigator,
            TrackingManager(
                context, configManager, UrlProvider(context, configManager, preferences), gson,
                repository = ConsentRepositoryImpl(TrackingNetworkDataSource(configManager, Retrofit.Builder().baseUrl(backend.url).build().create(OrderTrackingApi::class.java), gson), ConsentPreferences(preferences, configManager, gson), consent),
                cookieConsentDataSource = consent,
                applicationInformation = ApplicationInformation("1", "", "live", false), coroutineScope = MainScope(), session = session,
            ),
            LoadAppHomeUseCase(context, repository),
            VoucherClipboard(context.getSystemService(ClipboardManager::class.java), preferences),
            DeleteItemUseCase(context, repository),
            object : ErrorHandler {
                override fun handle(error: Throwable?) = ErrorData(title = error.toString(), retryButtonLabel = "", icon = 0)
            },
            IsItemSavedUseCase(context, repository),
            configManager,
            featureFlags,
            session,
            Dispatchers.Unconfined,
        ).also { runBlocking { it.loadContent() } }
    }

    private fun widgets(viewModel: PersonalizedAppHomeViewModel): List<WidgetEntry> =
        (viewModel.uiState.value as PersonalizedAppHomeUiState.Success).widgets

    @Test
    fun theHomeShowsTheWidgetsOfTheBackend() {
        val widgets = widgets(viewModel())

        assertEquals(
            listOf("GreetingWidgetEntry", "PromotionalTeaserWidgetEntry", "GenderBarWidgetEntry", "ImageTextTeaserWidgetEntry", "InfoBannerWidgetEntry"),
            widgets.map { it::class.simpleName },
        )
        assertEquals("Welcome to Landevia", (widgets[0] as GreetingWidget).message)
        assertEquals(listOf("Women", "Men", "Kids"), (widgets[2] as GenderBarWidgetEntry).sections.map { it.title })
    }

    @Test
    fun theGenderChosenIsRemembered() {
        GenderBarViewModel(configManager, preferences).selectGender("2")

        val genders = GenderBarViewModel(configManager, preferences).uiState.value.genders
        assertEquals("Kids", genders.single { it.selected }.text)
    }

    @Test
    fun aTeaserOpensItsLink() {
        val viewModel = viewModel()
        compose.setContent {
            PersonalizedAppHomeView(
                viewModel.uiState.value, GenderBarViewModel(configManager, preferences).uiState.value, {}, tracker(viewModel),
                PopupBoxUiState(), noPopup, {}, "", {},
            )
        }
        compose.onNodeWithContentDescription("Shop now").performClick()

        assertEquals(listOf("${backend.url}sale"), openedUrls)
    }

    @Test
    fun aClosedBannerStaysClosed() {
        val viewModel = viewModel()
        val banner = widgets(viewModel).filterIsInstance<InfoBannerWidget>().single()
        assertTrue(viewModel.wasShown(banner.id))

        viewModel.markShown(banner.id)

        assertFalse(viewModel().wasShown(banner.id))
    }

    @Test
    fun theVoucherCodeLandsOnTheClipboard() {
        val viewModel = viewModel()
        val voucher = widgets(viewModel).filterIsInstance<PromotionalTeaserWidget>().single()

        viewModel.copyVoucherCode(voucher.codeSnippet!!)

        val clip = context.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("SPRING10", clip.getItemAt(0).text)
        assertTrue((viewModel.uiState.value as PersonalizedAppHomeUiState.Success).codeCopied)
    }

    private fun tracker(viewModel: PersonalizedAppHomeViewModel): PersonalizedAppHomeTracker =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PersonalizedAppHomeTracker::class.java)) { _, method, args ->
            when (method.name) {
                "trackTeaserClicked" -> (args[0] as? app.home.widget.LinkEntry)?.url?.let { viewModel.openUrl(it) }
                "isWidgetShown" -> return@newProxyInstance true
            }
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as PersonalizedAppHomeTracker

    private val noPopup = object : PopupListener {
        override fun onDismiss() = Unit
        override fun onPositionChanged(xPosition: Int, yPosition: Int) = Unit
    }

    private val navigator = object : NavigationHost {
        override fun handleUrl(url: String, toolbarTitle: String?, originClassName: String?, isModal: Boolean) {
            openedUrls += url
        }
        override fun addFragment(fragment: Fragment) = Unit
        override fun popFragment(backStackName: String?) = Unit
        override fun openActivity(originActivity: Activity, activityExtra: Map<String, String>) = Unit
        override fun finishActivity(originActivity: Activity) = Unit
        override fun clearNavigation() = Unit
        override val currentTag: String? = null
        override fun handleLink(url: String, toolbarTitle: String?, originClassName: String?, isModal: Boolean) = Unit
        override fun showFragment(fragment: Fragment, fragmentGroup: String, backStackState: String?, isModal: Boolean, hideCurrentFragment: Boolean) = Unit
        override fun clearTaskAndRestart(activity: Activity) = Unit
        override fun showErrorDialog(context: Context, title: String) = Unit
        override val fragmentManager: FragmentManager get() = throw UnsupportedOperationException()
    }

    companion object {
        lateinit var backend: TestBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}

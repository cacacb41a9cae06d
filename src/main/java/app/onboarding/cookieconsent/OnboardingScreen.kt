/*
 * Shows the onboarding pages one at a time, in the order of the view model's availableOptions,
 * using a remembered integer as the current index. Each page's continue action raises the index,
 * and the system back button lowers it. The country/language page also saves the selection and
 * reloads cookie consent translations and consents. The cookie consent page either moves on or
 * ends onboarding, depending on isTiramisuOrLater.
 */
package app.onboarding.cookieconsent

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.consent.ConsentState.CookieConsent
import app.consent.ConsentState.CountryLanguage
import app.consent.ConsentState.NotificationConsent
import app.cookieconsent.CookieConsentViewModel
import com.landevia.feature.onboarding.OnboardingViewModel
import kotlinx.coroutines.launch
import app.ui.theme.colorBackgroundPrimary

@Composable
fun OnboardingScreen(
    onboardingViewModel: OnboardingViewModel,
    cookieConsentViewModel : CookieConsentViewModel,
    notificationPermissionCallback : () -> Unit,
    terminationCallback : () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Index of the current page in availableOptions, starting at the first entry. It is held with
    // remember, so it survives recomposition but is not restored after the activity is recreated.
    var count by remember { mutableIntStateOf(0) }

    val availableOptions = onboardingViewModel.availableOptions

    Box(modifier = Modifier.background(MaterialTheme.colorScheme.colorBackgroundPrimary)) {
        // android back button, only active after the first page
        BackHandler(count > 0) {
            scope.launch {
                count--
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The page is chosen by index. For example, with options [CountryLanguage,
            // CookieConsent], a count of 1 shows the cookie consent page.
            val content = availableOptions[count]
            when (content) {
                CountryLanguage -> {
                    CountryLanguagePage(
                        onboardingViewModel
                    ) {
                        scope.launch {
                            // These calls run in order in one coroutine. The selection is updated
                            // before both reloads, so translations and consents are fetched after
                            // the new country and language are stored.
                            count++
                            onboardingViewModel.updateCountryAndLanguageSelection()

                            // Force reload of translations
                            cookieConsentViewModel.loadCookieConsentTranslations()

                            // Force reload cookie consents
                            cookieConsentViewModel.loadCookieConsents()
                        }
                    }
                }
                CookieConsent -> {
                    CookieConsentPage(
                        onboardingViewModel,
                        cookieConsentViewModel,
                    ) {
                        // Continue to next page
                        if (onboardingViewModel.isTiramisuOrLater) {
                            scope.launch {
                                count++
                            }
                        } else {
                            // onboardingViewModel.finishOnboarding is called before
                            // terminationCallback, so onboarding is marked finished before the
                            // host is told to leave.
                            onboardingViewModel.finishOnboarding()
                            terminationCallback()
                        }
                    }
                }
                NotificationConsent -> {
                    // The next step after this page is left to the page and the permission
                    // callback; count is not changed here.
                    NotificationConsentPage(onboardingViewModel, notificationPermissionCallback)
                }
            }
        }
    }
}

package app.signup.newsletter

import androidx.compose.runtime.Composable
import app.signup.birthdate.NewsletterWidget
import com.priritra.landevia.core.remote.config.NewsletterToggleType

/** The short sign-up's name for the newsletter choice. */
@Composable
fun LegacyNewsletterToggle(onChange: (Boolean) -> Unit, checked: Boolean, toggleType: NewsletterToggleType, isMember: Boolean) =
    NewsletterWidget(onChange, checked, toggleType, isMember)

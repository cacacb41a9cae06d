/*
 * Renders an onboarding page where the user picks a country and, if that country offers more than
 * one language, a language, then presses a start button. CountryLanguagePage collects the view
 * model's localized resources, country list and current selection as Compose state and passes them
 * to CountryLanguageContentView. It wires the dropdown callbacks back to the view model's
 * select-by-name methods. The content view stacks a title, a description and the two selectors
 * above the button, and each selector emits nothing when it has nothing to offer. All visible and
 * spoken text is read from the passed-in localized Resources.
 */
package app.onboarding.cookieconsent

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.landevia.feature.onboarding.OnboardingViewModel
import ui.components.view.LandeviaTextButton
import ui.components.view.DropDownView
import app.locale2.Country
import app.locale2.CountryLanguageSelection
import app.locale2.Language
import core.ui.text.toAnnotatedString
import localization.R
import core.ui.theme.textMediumSemilight
import core.ui.theme.textSmallRegular

@Composable
internal fun CountryLanguagePage(viewModel: OnboardingViewModel, onNext: () -> Unit) {
    // Each collectAsState recomposes the page whenever its flow emits. The country container may
    // be null, and the country selector then receives a null list.
    val resources by viewModel.localizedResourcesFlow.collectAsState()
    val countries by viewModel.countriesFlow.collectAsState()
    val selection by viewModel.selectionFlow.collectAsState()

    // Picks travel back as display names rather than objects, so the view model has to resolve
    // each name to a country or language.
    CountryLanguageContentView(
        resources,
        selection,
        countries?.allCountries,
        { viewModel.selectCountryByName(it) },
        { viewModel.selectLanguageByName(it) },
        onNext
    )
}

@Composable
fun CountryLanguageContentView(
    localizedResources: Resources,
    countryLanguageSelection: CountryLanguageSelection,
    countries: List<Country>?,
    onCountryClick: (String) -> Unit,
    onLanguageClick: (String) -> Unit,
    onNext: () -> Unit
) {
    Box {
        // SpaceBetween keeps the selector block at the top and the start-button column at the
        // bottom of the padded full-size area.
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // mergeDescendants folds the semantics of the title, description and selectors into
            // this column's node for accessibility services.
            Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                Spacer(modifier = Modifier.height(40.dp))

                Text(
                    modifier = Modifier.semantics { heading() }.focusable(),
                    text = localizedResources.getString(R.string.onboarding_country_language_title).toAnnotatedString(),
                    style = MaterialTheme.typography.displayLarge
                )

                Spacer(modifier = Modifier.height(32.dp))

                Text(
                    modifier = Modifier.focusable(),
                    text = localizedResources.getString(R.string.onboarding_country_language_description),
                    style = MaterialTheme.typography.textMediumSemilight
                )

                Spacer(modifier = Modifier.height(40.dp))

                CountrySelection(
                    countries,
                    localizedResources,
                    countryLanguageSelection.country,
                    onCountryClick
                )

                Spacer(modifier = Modifier.height(40.dp))

                // The selector gets the selected country rather than a language list, because the
                // offered languages are taken from that country.
                LanguageSelection(
                    localizedResources,
                    countryLanguageSelection.country,
                    countryLanguageSelection.language,
                    onLanguageClick
                )
            }

            Column {
                val startButtonText = localizedResources.getString(R.string.onboarding_start_button)
                // onNext is called directly, with no check that a country or language has been
                // selected.
                LandeviaTextButton(
                    modifier = Modifier.semantics { role = Role.Button },
                    text = startButtonText,
                    textStyle = MaterialTheme.typography.titleMedium,
                    contentDescription = "startButton",
                    onClick = { onNext() },
                )
                Spacer(modifier = Modifier.height(44.dp))
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CountrySelection(
    list: List<Country>?,
    localizedResources: Resources,
    country: Country?,
    onCountryClick: (String) -> Unit
) {
    // A null list is treated as empty, and with no countries neither the label nor the dropdown is
    // emitted.
    val countries = list.orEmpty()
    if (countries.isNotEmpty()) {
        // With no selection yet, the first country is shown as selected. For example, the list [A,
        // B] with a null country displays A. This affects display only; no callback fires until
        // the user picks.
        val selectedCountry = country?.countryName ?: countries.first().countryName
        val countryLabel = localizedResources.getString(R.string.onboarding_country_label)
        // The label is removed from semantics because the dropdown's spoken description already
        // ends with the same label, which avoids a double reading.
        Text(
            modifier = Modifier
                .clearAndSetSemantics {},
            text = countryLabel,
            style = MaterialTheme.typography.textSmallRegular,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The spoken description joins three parts in order: the selected name, the dropdown
        // accessibility string and the country label. testTagsAsResourceId exposes the
        // "countrySelector" tag as a resource id for UI test tooling.
        DropDownView(
            modifier = Modifier
                .clickable(onClick = remember(onCountryClick) { {} })
                .focusable()
                .clearAndSetSemantics {
                    testTagsAsResourceId = true
                    role = Role.DropdownList
                    contentDescription =
                        "$selectedCountry ${localizedResources.getString(R.string.accessibility_dropdown)}, ${localizedResources.getString(R.string.onboarding_country_label)}" }
                .testTag("countrySelector"),
            title = localizedResources.getString(R.string.onboarding_country_label),
            items = countries.map { it.countryName },
            selected = selectedCountry,
            onClick = onCountryClick
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LanguageSelection(
    localizedResources: Resources,
    country: Country?,
    language: Language?,
    onLanguageClick: (String) -> Unit
) {
    // Languages come only from the selected country, so a null country yields no language
    // dropdown.
    val languages = country?.supportedLanguages
    // The !! cannot fail here, because languages is non-null only when country is non-null.
    // Countries with a single language skip the dropdown entirely.
    if (languages != null && !country!!.hasSingleLanguage()) {
        // As in the country selector, a missing language selection falls back to the country's
        // first supported language for display only.
        val selectedLanguage = language?.languageName ?: languages.first().languageName
        val languageLabel = localizedResources.getString(R.string.onboarding_language_label)
        Text(
            modifier = Modifier
                .clearAndSetSemantics {},
            text = languageLabel,
            style = MaterialTheme.typography.textSmallRegular
        )
        Spacer(modifier = Modifier.height(8.dp))
        // This mirrors the country dropdown, with its spoken description ending in the language
        // label and its test tag set to "languageSelector".
        DropDownView(
            modifier = Modifier
                .focusable()
                .clickable(onClick = remember(onLanguageClick) { {} })
                .clearAndSetSemantics {
                    testTagsAsResourceId = true
                    role = Role.DropdownList
                    contentDescription =
                        "$selectedLanguage ${localizedResources.getString(R.string.accessibility_dropdown)}, ${localizedResources.getString(R.string.onboarding_language_label)}" }
                .testTag("languageSelector"),
            title = localizedResources.getString(R.string.onboarding_language_label),
            items = languages.map { it.languageName },
            selected = selectedLanguage,
            onClick = { onLanguageClick(it) }
        )
    }
}

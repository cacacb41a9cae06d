/*
 * Converts the data-layer terms model into the UI TermsAndConditionsData. Most fields are copied
 * one to one into their UI wrappers. The only derived values are the link deep links, which get
 * the remote-config base URL prepended.
 */
package terms.mapper

import app.terms.AlertDialogData
import app.terms.TermsAndConditionsData
import app.terms.TitleData
import app.terms.LogoData
import app.terms.NavigationTitleData
import app.terms.ButtonData
import app.terms.DescriptionData
import app.terms.LinkData
import ui.components.view.NavigationTarget
import com.landevia.data.terms.and.conditions.model.TermsAndConditionsDataModel
import com.priritra.landevia.core.remote.config.manager.UrlProvider

fun TermsAndConditionsDataModel.toContent(
    urlProvider: UrlProvider
): TermsAndConditionsData {
    // Mapping keeps the list order, and an empty source list gives an empty result.
    val description = this.description.map { descriptionData ->
        DescriptionData(text = descriptionData.text)
    }
    val link = this.link.map {
        linkData ->
        val linkText = linkData.target.text
        // The strings are joined exactly as given, with no separator added. Any slash between the
        // base and the path must already be in one of them.
        val deepLink = "${urlProvider.baseUrl}${linkData.target.deepLink}"
        LinkData(target = NavigationTarget(text = linkText, deepLink = deepLink))
    }

    val navigationTitle = NavigationTitleData(text = this.navigationTitle.text)
    val logo = LogoData(this.logo.imageURL)

    val title = TitleData(iconURL = this.title.iconURL, text = this.title.text)
    // Unlike link targets, the button deep link is passed through without the base URL prefix.
    val button =
        ButtonData(
            target = NavigationTarget(
                text = this.button.target.text,
                deepLink = this.button.target.deepLink
            )
        )
    val alert = AlertDialogData(
        title = this.alert.title,
        message = this.alert.message,
        cancelText = this.alert.cancelText,
        confirmText = this.alert.confirmText
    )

    // Arguments are positional, so this order must match the parameter order of the
    // TermsAndConditionsData constructor.
    return TermsAndConditionsData(
        navigationTitle,
        logo,
        title,
        description,
        link,
        button,
        alert
    )
}

/*
 * Groups the terms and conditions content parts, and toString embeds each part's own toString
 * under the label "TermsAndConditions".
 */
package app.terms

data class TermsAndConditionsData(
    val navigationTitle: NavigationTitleData,
    val logo: LogoData,
    val title: TitleData,
    val description: List<DescriptionData>,
    val link: List<LinkData>,
    val button: ButtonData,
    val alert: AlertDialogData
) {
    override fun toString(): String =
        "TermsAndConditions(navigationTitle=$navigationTitle, logo=$logo, title=$title, description=$description" +
            ", link=$link, button=$button, alert=$alert)"
}

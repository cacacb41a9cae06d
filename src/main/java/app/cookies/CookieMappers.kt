/*
 * Converts between the app's CookieSetting and the tracking module's CookieConsentModel by copying
 * the same seven fields, matched by name, in each direction.
 */
package app.cookies

import com.landevia.core.tracking.data.models.CookieConsentModel

/**
 * The nullable id, title and description pass through as they are, so null values survive the
 * conversion both ways.
 */
fun CookieSetting.toConsentModel(): CookieConsentModel {
    return CookieConsentModel(
        id = this.id,
        title = this.title,
        description = this.description,
        isCookieSet = this.isCookieSet,
        isMandatory = this.isMandatory,
        isTracking = this.isTracking,
        isMarketing = this.isMarketing
    )
}

fun CookieConsentModel.toCookieSetting(): CookieSetting {
    return CookieSetting(
        id = this.id,
        title = this.title,
        description = this.description,
        isCookieSet = this.isCookieSet,
        isMandatory = this.isMandatory,
        isTracking = this.isTracking,
        isMarketing = this.isMarketing
    )
}

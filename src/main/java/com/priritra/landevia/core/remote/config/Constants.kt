/*
 * Gathers app-wide constants: paging sizes, length limits and regexes for validating names,
 * passwords and email addresses, HTML format strings, a timeout, and per-environment URLs and
 * domains. The regexes are kept private and exposed through read-only getters. Each URL kind comes
 * in dev, QA, pref, prod-auth and unsuffixed variants, and several of these variants alias one
 * another.
 */
package com.priritra.landevia.core.remote.config

import java.util.regex.Pattern

object Constants {

    const val ProductOverviewDefaultPageSize: Int = 60
    const val ProductOverviewDefaultPrefetchDistance: Int = 30

    const val NameMinLength: Int = 2
    const val NameMaxLength: Int = 30
    /**
     * The class has no quantifier or anchors, so one match covers exactly one allowed character.
     */
    private val RegexNameValidation = "[a-zA-Z-'ßüöäÜÖÄŒĆŽšœžŸÀÁÂÃÅÆÇĘÈÉÊËÌÍÎÏÐŁÑŃÒÓÔÕØŚÙÚÛÝŻŹáâãåàąæćçęèéêëìíîïłðñńòóôõøśùúûýþźż ]".toRegex()
    const val PasswordMinLength: Int = 8
    const val PasswordMaxLength: Int = 30
    /**
     * These patterns are unanchored with {1,}, so a find succeeds as soon as the input holds one
     * such character. For example, "abc1" satisfies the letter and digit patterns but not the
     * capital-letter one.
     */
    private val RegexPasswordLetterValidation = "[a-zA-Z]{1,}".toRegex()
    private val RegexPasswordCapitalLettersValidation = "[A-Z]{1,}".toRegex()
    private val RegexPasswordDigitsValidation = "[0-9]{1,}".toRegex()
    private val RegexPasswordSpecialChars =
        "[!@€#$%&§()_+=|<>^?{}\\[~-°\\],.\\\\/;:'\"\\-]{1,}".toRegex()


    /**
     * These are getters rather than stored copies, so the email pattern declared below is already
     * initialised when they are read.
     */
    val regexNameValidation: Regex get() = RegexNameValidation
    val regexPasswordSpecialChars: Regex get() = RegexPasswordSpecialChars
    val regexPasswordDigitsValidation: Regex get() = RegexPasswordDigitsValidation
    val regexPasswordLetterValidation: Regex get() = RegexPasswordLetterValidation
    val regexPasswordCapitalLettersValidation: Regex get() = RegexPasswordCapitalLettersValidation
    val patternEmailValidation: Pattern get() = PatternEmailValidation

    private val PatternEmailValidation: Pattern = Pattern.compile(
        "^[a-zA-Z0-9_+-]+(\\.[a-zA-Z0-9_+-]+)*@[a-zA-Z0-9][a-zA-Z0-9-]*(?:\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,}$"
    )

    /**
     * Each format string has a single %s that the caller's text fills, wrapped in the shown tags.
     */
    const val UnderlinedColoredString = "<font color=\"#6D6660\"><u>%s</u></font>"
    const val ColoredUnderlinedString = "<font color=\"#C3002F\"><u>%s</u></font>"
    const val BoldString = "<b>%s</b>"

    const val WebsiteLoadingTimeout = 15000L

    const val LandeviaBaseUrlDev = "https://dev.shop.retailer.example"
    const val LandeviaBaseUrlQa = "https://qa.shop.retailer.example"
    const val LandeviaBaseUrlPref = "https://pref.shop.retailer.example"
    const val LandeviaBaseUrlProdAuth = "https://auth.retailer.example"
    const val LandeviaBaseUrl = "https://www.retailer.example"

    const val LandeviaDomainDev = "dev.shop.retailer.example"
    const val LandeviaDomainQa = "qa.shop.retailer.example"
    const val LandeviaDomainPref = "pref.shop.retailer.example"
    const val LandeviaDomainProdAuth = "prod-auth.retailer.example"
    const val LandeviaDomain = "retailer.example"

    const val CloudinaryAppUrlDev = "https://dev.shop.retailer.example/asset/raw/v1/static/app/"
    const val CloudinaryAppUrlQa = "https://qa.shop.retailer.example/asset/raw/v1/static/app/"
    const val CloudinaryAppUrlPref = "https://pref.shop.retailer.example/asset/raw/v1/static/app/"
    const val CloudinaryAppUrlProdAuth = "https://www.retailer.example/asset/raw/v1/static/app/"
    const val CloudinaryAppUrl = "https://www.retailer.example/asset/raw/v1/static/app/"

    /**
     * All five image CDN variants hold the same value.
     */
    const val LandeviaImageCdnBaseUrlDev = "https://www.retailer.example"
    const val LandeviaImageCdnBaseUrlQa = "https://www.retailer.example"
    const val LandeviaImageCdnBaseUrlPref = "https://www.retailer.example"
    const val LandeviaImageCdnBaseUrlProdAuth = "https://www.retailer.example"
    const val LandeviaImageCdnBaseUrl = "https://www.retailer.example"

    /**
     * The backend URLs reuse the base URLs, so changing a base URL also moves its backend.
     */
    const val LandeviaBackendUrlDev = LandeviaBaseUrlDev
    const val LandeviaBackendUrlQa = LandeviaBaseUrlQa
    const val LandeviaBackendUrlPref = LandeviaBaseUrlPref
    const val LandeviaBackendUrlProdAuth = LandeviaBaseUrlProdAuth
    const val LandeviaBackendUrl = LandeviaBaseUrl

    /**
     * Unlike the base URLs, these keep a trailing slash, so code that joins paths onto them must
     * allow for it.
     */
    const val LandeviaEsbBackendUrlDev = "https://mobile-app-xp-deve.backend.example/"
    const val LandeviaEsbBackendUrlQa = "https://mobile-app-xp-apps.backend.example/"
    const val LandeviaEsbBackendUrlPref = "https://mobile-app-xp-pref.backend.example/"
    const val LandeviaEsbBackendUrlProdAuth = "https://mobile-app-xp-prod.backend.example/"
    const val LandeviaEsbBackendUrl = LandeviaEsbBackendUrlProdAuth
}

/*
 * Nullable push-message fields with presence checks, where each check treats null and empty
 * strings alike.
 */
package com.priritra.landevia.domain.models.push

data class CustomDataFields(
    val categoryId: String?,
    val title: String?,
    val freeText: String?,
    val voucherCode: String?,
    val target: String?,
    val pageLink: String?,
) {
    /**
     * True when either categoryId or freeText is non-empty; false only if both are null or empty.
     */
    fun hasDeeplink(): Boolean = !(categoryId.isNullOrEmpty() && freeText.isNullOrEmpty())

    fun hasPageLink(): Boolean = !(pageLink.isNullOrEmpty())
    fun hasTitle(): Boolean = !(title.isNullOrEmpty())

    fun hasVoucherCode(): Boolean = !(voucherCode.isNullOrEmpty())

    fun hasTarget(): Boolean = !(target.isNullOrEmpty())
}

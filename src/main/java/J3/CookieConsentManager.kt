/*
 * Connects the headless consent SDK to the app's consent models. fetchTranslations starts the SDK
 * with the domain URL, domain id and language from the configuration manager, and turns its JSON
 * reply into display texts. getCookieConsentModels parses the SDK's group data into one model per
 * group. updateConsents writes the user's choices back. hasConsent is the one place where consent
 * status is read, and consentFlag and buildConsentString rely on it.
 */
package J3

import com.landevia.core.tracking.data.models.CookieConsentModel
import com.landevia.core.tracking.data.models.CookieConsentTranslations
import com.landevia.core.tracking.data.models.cookieconsent.DomainData
import com.landevia.core.tracking.data.models.cookieconsent.ResponseModel
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import kotlinx.coroutines.CompletableDeferred

class CookieConsentManager(
    private val otPublishersHeadlessSDK: OTPublishersHeadlessSDK,
    private val configManager: ConfigurationManager,
    val gson: Gson,
) {
    /**
     * Turns the consent check into 1 or 0. SDK status 1 gives 1, and any other status gives 0.
     */
    private fun consentFlag(id: String) =
        if (hasConsent(id)) 1 else 0

    suspend fun fetchTranslations() : CookieConsentTranslations {
        // The deferred turns the SDK callback into a suspend result. One of the two callbacks
        // completes it, and the await at the end suspends until then.
        val callback = CompletableDeferred<CookieConsentTranslations>()
        otPublishersHeadlessSDK.startSDK(
            configManager.applicationConfiguration.cookie_consent_config.domain_url,
            configManager.applicationConfiguration.cookie_consent_config.domain_id,
            configManager.languageIsoCode,
            OTSdkParams.SdkParamsBuilder.newInstance().build(),
            false,
            object : OTCallback {
                override fun onFailure(response: OTResponse) {
                    // Failure reaches the caller as an IllegalStateException carrying the SDK's
                    // message, which await rethrows.
                    callback.completeExceptionally(IllegalStateException(response.responseMessage))
                }

                override fun onSuccess(response: OTResponse) {
                    val consentTranslations =
                        gson.fromJson(response.responseData, ResponseModel::class.java)
                    callback.complete(
                        CookieConsentTranslations().apply {
                            // If culture or DomainData is null, the translations object is still
                            // returned with its default field values instead of failing.
                            consentTranslations.culture?.DomainData?.let { domainData ->
                                this.title =
                                    domainData.MainText
                                this.explanationText =
                                    domainData.AlertNoticeText
                                this.overviewInfoText =
                                    domainData.MainInfoText
                                this.acceptAllText =
                                    domainData.AlertAllowCookiesText
                                // The "accept selected" label comes from the preference-center
                                // confirm text.
                                this.acceptSelectedText =
                                    domainData.PreferenceCenterConfirmText
                                this.alwaysActiveText =
                                    domainData.AlwaysActiveText
                                this.cookieSettingButtonText =
                                    domainData.CookieSettingButtonText
                            }
                        },
                    )
                }
            },
        )
        return callback.await()
    }

    /**
     * Serialises the SDK's domain group data to a string and parses it as DomainData. Each group
     * becomes one model. A group whose Status is exactly "always active" is mandatory and counted
     * as set whatever its SDK status is. Other groups ask hasConsent.
     */
    fun getCookieConsentModels() : List<CookieConsentModel> {
        return gson.fromJson(
            otPublishersHeadlessSDK.domainGroupData.toString(),
            DomainData::class.java
        )
            .Groups.map { group ->
                val isAlwaysActive = group.Status == "always active"
                // For example, group C0002 with status "inactive" and SDK status 1 gives
                // isCookieSet true and isTracking true. The same group with SDK status 0 gives
                // isCookieSet false.
                CookieConsentModel(
                    id = group.OptanonGroupId,
                    title = group.GroupName,
                    description = group.GroupDescription,
                    isCookieSet = if (isAlwaysActive) true else hasConsent("${group.OptanonGroupId}"),
                    isMandatory = isAlwaysActive,
                    isTracking = group.OptanonGroupId == "C0002",
                    isMarketing = group.OptanonGroupId == "C0004"
                )
            }
    }

    // Only status 1 counts as consent given.
    fun hasConsent(id: String): Boolean {
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(id) == 1
    }

    /**
     * Duplicate ids are dropped. A null id throws at it!!. Flags always come from the SDK status,
     * even for always-active groups. For example, C0001 consented and C0002 not gives
     * "otConsentString=C0001:1,C0002:0".
     */
    fun buildConsentString() =
        "otConsentString=${getCookieConsentModels().map { it.id }.distinct()
            .joinToString(",") { "$it:${consentFlag(it!!)}" }}"

    /**
     * Mandatory groups are always sent as consented. Groups with a null id are skipped entirely.
     */
    fun updateConsents(groups: List<CookieConsentModel>) {
        groups.forEach { group ->
            group.id?.let { id ->
                otPublishersHeadlessSDK.updatePurposeConsent(
                    id,
                    group.isMandatory || group.isCookieSet
                )
                // This runs inside the loop, so consent is saved once after each group that has an
                // id, not once at the end.
                otPublishersHeadlessSDK.saveConsent("Preference Center - Confirm")
            }
        }
    }
}

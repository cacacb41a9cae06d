/*
 * Builds an AccountConfig from a response tree by walking the nested keys data, products and
 * syteapp. It then reads accountId, features and feed, falling back to a default wherever a level
 * is absent.
 */
package com.lantalio.ai.network

import c.d.d.j_2
import c.d.d.k_2
import c.d.d.l_2

import com.lantalio.ai.data.AccountConfig

import java.lang.reflect.Type

internal class AccountConfigResponseDeserializer : k_2<AccountConfig> {
    override fun deserialize(json: l_2?, type: Type?, context: j_2?): AccountConfig {
        val jsonObject = json?.h()
        val data = jsonObject?.z("data")?.h()
        val products = data?.z("products")?.h()
        val syteAppConfig = products?.z("syteapp")?.h()
        val featureNames = syteAppConfig?.z("features")?.h()

        // Any null step in the safe-call chain gives -1 here, an empty features array and an empty
        // feed string, so a missing section still produces a config.
        val accountId = data?.z("accountId")?.e() ?: -1
        val eligibleFeatures = featureNames?.B()?.toTypedArray() ?: emptyArray()
        val feed = syteAppConfig?.z("feed")?.j() ?: ""

        return AccountConfig(
            accountId,
            eligibleFeatures,
            feed
        )
    }
}

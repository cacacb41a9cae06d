/*
 * Describes one bound entry of an image, with an offer URL, label, gender, catalog and priority;
 * only label and products can be reassigned.
 */
package com.priritra.landevia.data.models.visualsearch

import com.lantalio.ai.data.OfferDetails

data class BoundDataModel(
    val offerUrl: String,
    var label:String,
    val gender: String,
    val center: List<Double> = emptyList(),
    val catalog: String,
    val b1: List<Double> = emptyList(),
    val b0: List<Double> = emptyList(),
    var products: OfferDetails? = null,
    val priority:Int
)

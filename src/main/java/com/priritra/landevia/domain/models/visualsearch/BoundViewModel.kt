/*
 * Serializable record for one bounded region of an image, with coordinate lists that default to
 * empty.
 */
package com.priritra.landevia.domain.models.visualsearch

import com.priritra.landevia.domain.models.product.Product
import java.io.Serializable

/**
 * Products is the only var, so it can be assigned after construction; Java serialization of this
 * object fails unless each Product is serializable.
 */
data class BoundViewModel(
    val image: String,
    val offerUrl: String,
    val label: String,
    val title: String,
    val gender: String,
    val center: List<Double> = listOf(),
    val catalog: String,
    val b1: List<Double> = listOf(),
    val b0: List<Double> = listOf(),
    var products: List<Product> = listOf()
) : Serializable

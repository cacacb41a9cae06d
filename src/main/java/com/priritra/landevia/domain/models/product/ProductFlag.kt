/*
 * Wraps the title style shown as a product's flag, kept Serializable with Product.
 */
package com.priritra.landevia.domain.models.product

import java.io.Serializable

data class ProductFlag(
    val style: ProductTitleStyle,
): Serializable

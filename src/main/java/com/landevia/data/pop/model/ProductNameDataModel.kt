/*
 * Holds a product name's value together with its type and variant strings.
 */
package com.landevia.data.pop.model

data class ProductNameDataModel(
    val type: String,
    val variant: String,
    val value: String
)

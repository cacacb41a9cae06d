/*
 * Holds a product name's value with its type and variant strings.
 */
package com.landevia.data.srp.model

data class ProductNameDataModel(
    val type: String,
    val variant: String,
    val value: String
)

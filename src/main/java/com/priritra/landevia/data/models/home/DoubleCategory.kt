/*
 * Pairs a left and a right variant model, each defaulting to a fresh empty instance.
 */
package com.priritra.landevia.data.models.home

data class DoubleCategory(
    val leftCategory: VariantDataModel = VariantDataModel(),
    val rightCategory: VariantDataModel = VariantDataModel()
)

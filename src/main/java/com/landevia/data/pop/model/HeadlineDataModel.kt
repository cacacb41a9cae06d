/*
 * Holds a headline's text and variant string; a product may carry no headline at all.
 */
package com.landevia.data.pop.model

data class HeadlineDataModel(
    val text: String,
    val variant: String
)

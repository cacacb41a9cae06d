/*
 * Pairs a piece of text with a flag that defaults to uncolored.
 */
package com.landevia.data.myaccount.model

data class ColoredText(
    val text: String,
    val isColored: Boolean = false,
)

/*
 * Holds a run of paragraph text with the formatting marks applied to it.
 */
package com.landevia.data.home.model.fromapi

data class TextElement(
    val value: String,
    val marks: Set<FormattingMark>
) : ParagraphContent

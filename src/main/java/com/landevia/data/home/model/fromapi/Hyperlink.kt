/*
 * Paragraph content that links a URI to the text element displayed for it.
 */
package com.landevia.data.home.model.fromapi

data class Hyperlink(
    val uri: String,
    val text: TextElement,
) : ParagraphContent

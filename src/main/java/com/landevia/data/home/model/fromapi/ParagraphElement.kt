/*
 * Holds one paragraph as an ordered list of paragraph content items.
 */
package com.landevia.data.home.model.fromapi

data class ParagraphElement(
    val paragraphContentList: List<ParagraphContent>
)

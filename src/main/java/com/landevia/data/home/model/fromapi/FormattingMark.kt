/*
 * Lists text formatting marks; Bold is its only value.
 */
package com.landevia.data.home.model.fromapi

enum class FormattingMark{
    Bold
}

/*
 * Marks types that may appear in a paragraph's content list, like TextElement.
 */
package com.landevia.data.home.model.fromapi

interface ParagraphContent

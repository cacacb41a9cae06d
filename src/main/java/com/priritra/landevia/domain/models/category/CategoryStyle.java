/*
 * The three label styles a category can have; CategoryViewModelMapper falls back to
 * CATEGORY_STYLE_NORMAL.
 */
package com.priritra.landevia.domain.models.category;

public enum CategoryStyle {
    CATEGORY_STYLE_NORMAL,
    CATEGORY_STYLE_LIGHT,
    CATEGORY_STYLE_BOLD
}

package app.category.tree

/**
 * The level of a category tree entry, which sets its height, insets and divider.
 */
sealed interface CategoryLevel {
    data object Bottom : CategoryLevel
    data object Middle : CategoryLevel
    data object Top : CategoryLevel
}

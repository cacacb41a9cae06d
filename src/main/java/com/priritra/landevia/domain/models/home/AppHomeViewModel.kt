/*
 * Wraps the home screen's widget list; isEmpty is computed once, at construction.
 */
package com.priritra.landevia.domain.models.home

data class AppHomeViewModel(
    val widgets: List<WidgetViewModel>
) {
    val isEmpty: Boolean = widgets.isEmpty()
}

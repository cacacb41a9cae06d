/*
 * Holds a home screen's id, name and widgets.
 */
package com.landevia.data.home.model.fromapi

data class AppHomeDataModel(
    var id: String,
    var name: String,
    val appHomeWidgets: List<HomeWidgetDataModel>) {
    companion object {
        /**
         * Returns a home with no widgets, whose id is "empty".
         */
        fun provideEmpty(): AppHomeDataModel {
            return AppHomeDataModel("empty","none", listOf())
        }
    }
}

/*
 * Builds a type label from the class name; for example, ESpotBarWidgetEntry becomes espotbar.
 */
package app.home.widget

import java.util.Locale

val WidgetEntry.widgetTypeName: String
    get() = (this::class.simpleName ?: "")
        .replace("WidgetEntry", "")
        .replace("Teaser", "")
        .lowercase(Locale.ROOT)

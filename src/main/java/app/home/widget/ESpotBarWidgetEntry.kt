/*
 * Home widget entry for the ESpotBar, carrying only optional text.
 */
package app.home.widget

data class ESpotBarWidgetEntry(val text: String?) : WidgetEntry

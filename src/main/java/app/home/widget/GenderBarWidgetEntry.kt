package app.home.widget

/**
 * A gender bar: one section of widgets per gender, shown one at a time.
 */
data class GenderBarWidgetEntry(val sections: List<GenderBarSectionEntry>) : WidgetEntry

package app.home.widget

/**
 * The widgets of the app home, in the order the server sends them.
 */
data class AppHomeUiModel(val widgets: List<WidgetEntry>)

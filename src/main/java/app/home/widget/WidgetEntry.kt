package app.home.widget

/**
 * One widget of the app home, as the home view draws it and the home tracker names it.
 */
interface WidgetEntry

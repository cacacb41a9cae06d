package app.terms

/** The title of the terms screen's bar. */
data class NavigationTitleData(val text: String)

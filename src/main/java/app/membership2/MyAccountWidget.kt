package app.membership2

/** A widget of the account tab, as the server sends them (see WidgetMapper). */
interface MyAccountWidget

/*
 * Logout widget data: a type name plus optional button label and widget id.
 */
package app.membership2

data class LogoutEntry(val typename: String,
                       val buttonLabel: String?,
                       val widgetId: String?
) : MyAccountWidget

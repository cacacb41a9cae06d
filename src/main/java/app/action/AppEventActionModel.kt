package app.action

/** Data class for app event actions. */
data class AppEventActionModel(
    val id: String,
    val title: String,
    val type: String,
    val name: String,
    val payload: Map<String, Any>?,
) : ActionModel()

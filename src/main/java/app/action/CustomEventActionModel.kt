package app.action

/** Data class for custom event actions. */
data class CustomEventActionModel(
    val id: String,
    val title: String,
    val type: String,
    val name: String,
    val payload: Map<String, Any>?,
) : ActionModel()

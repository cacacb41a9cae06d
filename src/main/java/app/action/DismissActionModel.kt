package app.action

/** Data class for dismiss actions. */
data class DismissActionModel(
    val id: String,
    val title: String,
    val type: String,
) : ActionModel()

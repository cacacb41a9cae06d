package app.action

import java.net.URL

/** Data class for actions that open an external URL. */
data class OpenExternalUrlActionModel(
    val id: String,
    val title: String,
    val type: String,
    val url: URL,
) : ActionModel()

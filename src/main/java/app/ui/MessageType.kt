package app.ui

/** The paged registration's name for a message's button style. */
typealias MessageType = ButtonStyle

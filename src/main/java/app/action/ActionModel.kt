package app.action

/** Base class for all action models. */
sealed class ActionModel

package app.intent

/** Defines expected callbacks for a confirm or cancel action */
interface ActionCallbacks {
  /**
   * Called when an action signalling positive confirmation is triggered.
   */
  fun onConfirm()

  /**
   * Called when an action signalling that the user has canceled is triggered.
   */
  fun onCancel()
}

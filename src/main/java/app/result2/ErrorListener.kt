package app.result2

/**
 * Takes any Throwable, so both exceptions and errors reach onError.
 */
interface ErrorListener {
  /**
   * Handles an error that occurred.
   */
  fun onError(error: Throwable)
}

package app.intent

import android.content.Intent

/**
 * Implemented by classes that decide whether they handle a given intent.
 */
interface IntentHandler {
  /**
   * Implementing classes should check the passed in intent against the assumptions they make and
   * return true if it should be handled.
   *
   * @param intent Intent that is going to be handled.
   */
  fun accepts(intent: Intent): Boolean
}

/*
 * Runs one request; the error listener may be null.
 */
package app.request2

import app.result2.ErrorListener

interface RequestExecutor {

    fun execute(completionListener: ErrorListener?)

}

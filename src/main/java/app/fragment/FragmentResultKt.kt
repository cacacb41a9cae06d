/*
 * Extension helpers that send and receive fragment results through the parent fragment manager, so
 * fragments sharing that manager exchange bundles under a request key.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

public fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    this.parentFragmentManager.setFragmentResult(requestKey, result)
}

public fun Fragment.setFragmentResultListener(requestKey: String, listener: (requestKey: String, result: Bundle) -> Unit) {
    // Passing this fragment as lifecycle owner ties the listener to its lifecycle, so results
    // arrive only while it is started and the listener is removed on destroy.
    this.parentFragmentManager.setFragmentResultListener(requestKey, this) { requestKey2, result ->
        invokeResultListener(listener, requestKey2, result)
    }
}

private fun invokeResultListener(listener: Function2<String, Bundle, Unit>, requestKey: String, result: Bundle) {
    listener.invoke(requestKey, result)
}

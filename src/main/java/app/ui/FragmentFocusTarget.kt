/*
 * An Event carrying a nullable focused view and the target fragment's class name.
 */
package app.ui

import android.view.View
import app.events.Event

class FragmentFocusTarget(val focusedView: View?, val targetFragmentClassName: String):Event()

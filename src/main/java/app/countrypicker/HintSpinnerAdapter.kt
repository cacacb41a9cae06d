/*
 * Adapts an array of texts to a spinner, with an optional hint row at position 0 when hintResId is
 * positive. Every position after the hint maps to values[position - 1], so getCount adds one and
 * both view methods shift the index. The hint shows dimmed in the closed spinner and is collapsed
 * out of the drop-down.
 */
package app.countrypicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class HintSpinnerAdapter(
    context: Context,
    private val viewLayoutId: Int,
    private val dropDownLayoutId: Int?,
    private val textViewId: Int,
    private val values: Array<CharSequence>,
    hintResId: Int = 0,
) : ArrayAdapter<CharSequence?>(context, viewLayoutId, textViewId, values) {
    private val hasHint = hintResId > 0
    private val hintText: String = if (hasHint)
        context.getString(hintResId)
    else
        ""

    override fun getCount(): Int {
        // Example: two values with a hint give a count of 3, and position 2 shows values[1].
        return super.getCount() + if (hasHint) 1 else 0
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val inflater = LayoutInflater.from(context)
        // A null dropDownLayoutId reuses the closed-spinner layout for drop-down rows.
        val view = inflater.inflate(dropDownLayoutId ?: viewLayoutId, parent, false)
        val textView = view.findViewById<TextView>(textViewId)
        if (position == 0 && hasHint) {
            //Hide the hint from the drop down
            view.layoutParams.height = 0
            view.setPadding(0, 0, 0, 0)
            textView.height = 0
            view.visibility = View.GONE
            view.isEnabled = false
        } else if (hasHint) {
            textView.text = values[position - 1]
        } else {
            textView.text = values[position]
        }
        return view
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view: View? = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(viewLayoutId, parent, false)
        }
        val text = if (hasHint && position == 0)
            hintText
        else if (hasHint)
            values[position - 1]
        else
            values[position]
        val textView = view.findViewById<TextView>(textViewId)
        if (position == 0 && this.hasHint) {
            // The hint is shown dimmed
            textView.alpha = 0.5f
        } else {
            // Views are reused through convertView, so the alpha is reset for ordinary rows after
            // a hint row has dimmed it.
            textView.alpha = 1f
        }
        textView.text = text
        return view
    }
}

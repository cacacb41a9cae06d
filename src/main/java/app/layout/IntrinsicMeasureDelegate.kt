/*
 * Answers intrinsic size queries for a LayoutNode by passing them to its current MeasurePolicy,
 * together with the node's measure scope and one of its two child lists. The min queries use
 * childMeasurables and the max queries use childLookaheadMeasurables. The measure* variants always
 * call the policy's max intrinsic methods, choosing the list by Min or Max. The policy can be
 * swapped at any time through setMeasurePolicy.
 */
package app.layout

import app.measure.MeasurePolicy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class IntrinsicMeasureDelegate(
    private val layoutNode: LayoutNode,
    measurePolicy: MeasurePolicy
) {
    /**
     * Kept in Compose snapshot state, so code that read the policy inside an observed scope is
     * notified when setMeasurePolicy replaces it.
     */
    private var policyState by mutableStateOf(measurePolicy)

    /**
     * Every query fetches the scope and the children from layoutNode again and caches nothing.
     */
    fun minIntrinsicWidth(width: Int): Int {
        return policyState.minIntrinsicWidth(layoutNode.measureScope(), layoutNode.childMeasurables(), width)
    }
    fun minIntrinsicHeight(height: Int): Int {
        return policyState.minIntrinsicHeight(layoutNode.measureScope(), layoutNode.childMeasurables(), height)
    }
    fun maxIntrinsicWidth(width: Int): Int {
        return policyState.maxIntrinsicWidth(layoutNode.measureScope(), layoutNode.childLookaheadMeasurables(), width)
    }
    fun maxIntrinsicHeight(height: Int): Int {
        return policyState.maxIntrinsicHeight(layoutNode.measureScope(), layoutNode.childLookaheadMeasurables(), height)
    }
    /**
     * Asks the policy for max intrinsic width over childMeasurables, so it differs from
     * maxIntrinsicWidth only in which child list it passes.
     */
    fun measureMinWidth(width: Int): Int {
        return policyState.maxIntrinsicWidth(layoutNode.measureScope(), layoutNode.childMeasurables(), width)
    }
    fun measureMinHeight(height: Int): Int {
        return policyState.maxIntrinsicHeight(layoutNode.measureScope(), layoutNode.childMeasurables(), height)
    }
    fun measureMaxWidth(width: Int): Int {
        return policyState.maxIntrinsicWidth(layoutNode.measureScope(), layoutNode.childLookaheadMeasurables(), width)
    }
    fun measureMaxHeight(height: Int): Int {
        return policyState.maxIntrinsicHeight(layoutNode.measureScope(), layoutNode.childLookaheadMeasurables(), height)
    }

    /**
     * Replaces the [measurePolicy] used for the [LayoutNode].
     */
    fun setMeasurePolicy(measurePolicy: MeasurePolicy) {
        policyState = measurePolicy
    }
}

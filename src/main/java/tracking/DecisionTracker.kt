/*
 * Single-method contract that reports one decision, identified by its string id.
 */
package tracking

interface DecisionTracker {
    fun trackDecision(decisionId: String)
}

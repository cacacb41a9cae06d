/*
 * Immutable request payload wrapping a single decision identifier.
 */
package com.landevia.core.tracking.data.models

data class DynamicYieldRequestBody(val decisionId: String)

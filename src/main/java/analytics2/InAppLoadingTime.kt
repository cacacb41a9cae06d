/*
 * Serializable value holding a start time and an end time as longs.
 */
package analytics2

import java.io.Serializable

data class InAppLoadingTime(val startTime: Long, val endTime: Long) : Serializable

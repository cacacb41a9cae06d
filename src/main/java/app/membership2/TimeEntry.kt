package app.membership2

/** A time of day of the opening times. */
data class TimeEntry(val hour: Int, val minute: Int)

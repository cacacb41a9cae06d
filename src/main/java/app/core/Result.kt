package app.core

/**
 * The outcome of a use case or repository call: its data, or the error that ended it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: Throwable) : Result<Nothing>() {
        /** The same throwable as [error], under the name some callers read. */
        val exception: Throwable
            get() = error
    }
}

package app.result2

/** A generic holder for either a result value or an error. */
class Result<T> (
    val value: T?,
    val error: Throwable?
) {
  /**
   * Factories never set both fields; success with a null result leaves both null.
   */
  companion object {

      fun <T> success(result: T): Result<T> {
          return Result(result, null)
      }

      fun <T> failure(error: Exception): Result<T>{
          return Result(null, error)
      }
  }
}

package app.result2

/** Defines a callback method for results */
interface ResultCallback<T> {
  /** [Result] callback. */
  fun onResult(result: T)
}

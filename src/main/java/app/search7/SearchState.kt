/*
 * Search is either idle or finished with a success state that carries an error flag and its text.
 */
package app.search7

sealed interface SearchState {

    data object Idling: SearchState

    data class Success (
        val hasError: Pair<Boolean, String>,
    ): SearchState
}

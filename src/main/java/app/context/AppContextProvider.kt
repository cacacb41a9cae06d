package app.context

import android.content.Context

/**
 * The application context for code that has no context of its own; the application sets it when it
 * starts.
 */
object AppContextProvider {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context = context
}

package app.di4

import Jh.y_2
import filter.api.FilterApi

object ApiServiceProvider {
    /**
     * Returns the FilterApi created through the passed retrofit object.
     */
    fun provideApiService(retrofit: y_2): FilterApi {
        return retrofit.b(FilterApi::class.java)
    }
}

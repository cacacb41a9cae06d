package app.modules

import javax.inject.Qualifier

/**
 * The Retrofit whose only converter is the scalars one: bodies come back as plain strings.
 * Unqualified, Retrofit is the API one (Gson converter); this and [GsonRetrofit] are the other two.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PlainRetrofit

/**
 * The second Gson Retrofit that NetworkModule builds.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class GsonRetrofit

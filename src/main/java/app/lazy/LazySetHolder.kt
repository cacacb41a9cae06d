/*
 * Declares a shared cachedSet whose initialiser block yields null.
 */
package app.lazy

import U.I0_2
import U.x_2

val cachedSet: I0_2<Set<CachedItem>?> = x_2.f { null }

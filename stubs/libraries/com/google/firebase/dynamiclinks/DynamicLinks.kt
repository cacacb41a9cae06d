// Stand-in for Firebase Dynamic Links (see FirebaseDynamicLinks): the Kotlin accessor.
package com.google.firebase.dynamiclinks

import com.google.firebase.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/*
 * Reports whether this app handles web links for the shop host, choosing the check by API level.
 * On API 31 and above it reads the user's domain verification state. Below 31 it resolves a sample
 * shop URL and looks for the app among the matching activities.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.verify.domain.DomainVerificationManager

class AppLinkVerifier {

    fun isAppLinkHandlingEnabled(context: Context): Boolean {

        return if (android.os.Build.VERSION.SDK_INT >= 31) {
            val manager = context.getSystemService<DomainVerificationManager>(DomainVerificationManager::class.java)
            val userState = manager.getDomainVerificationUserState(context.packageName)

            // Only the exact host key is kept, so a missing host or state 0 makes the map empty
            // and the result false.
            val mapFiltered = userState?.hostToStateMap
                ?.filterKeys { it == "www.shop.example" }
            // keep hosts the user selected (1) or that were verified (2)
            val mapFilteredByValue = mapFiltered?.filter { it.value == 2 || it.value == 1 }
            // Both conditions are needed: link handling must be allowed overall and the host must
            // be selected or verified.
            userState?.isLinkHandlingAllowed == true && (mapFilteredByValue?.isNotEmpty() == true)
        } else {

            // Flag 0 in the query below applies no extra filtering.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = android.net.Uri.parse("https://www.shop.example/*/*/shop")
            val mainResolver =
                context.packageManager.queryIntentActivities(
                    intent,
                    0
                )
            // The first matching resolver returns true. The package name and the activity class
            // name are each lowercased and checked for the fixed package string. An empty list
            // gives false.
            for (resolver in mainResolver) {
                if (resolver.activityInfo.packageName.lowercase()
                        .contains("com.example.storeapp")
                ) {
                    return true
                }
                if (resolver.activityInfo.name.lowercase()
                        .contains("com.example.storeapp")
                ) {
                    return true
                }
            }
            false
        }
    }
}

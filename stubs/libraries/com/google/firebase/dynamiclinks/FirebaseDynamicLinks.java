// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which no registry
// here serves: only the members the app calls, written from its callers.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /**
     * A long dynamic link carries its target in the "link" query parameter. A short one can only be
     * looked up by the Dynamic Links service, which this build has not, so its lookup fails.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        String link = dynamicLink.getQueryParameter("link");
        if (link == null) {
            return Tasks.forException(new IllegalStateException("No target in dynamic link " + dynamicLink));
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }
}

// Stand-in for the dynamic links service: builds links locally and reads the deep link back from an intent's
// data; short links resolve only in the process that made them.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    static final Map<String, Uri> longLinksByShortLink = new HashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        Uri longLink = data == null ? null : longLinksByShortLink.getOrDefault(data.toString(), data);
        String deepLink = longLink == null || longLink.isOpaque() ? null : longLink.getQueryParameter(DynamicLink.LINK);
        return Tasks.forResult(deepLink == null ? null : new PendingDynamicLinkData(Uri.parse(deepLink)));
    }
}

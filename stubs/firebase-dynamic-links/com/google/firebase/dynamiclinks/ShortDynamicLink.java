// Stand-in for the dynamic links service's shortening result; this stand-in reports no warnings.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class ShortDynamicLink {
    private final Uri shortLink;
    private final Uri previewLink;

    ShortDynamicLink(Uri shortLink, Uri previewLink) {
        this.shortLink = shortLink;
        this.previewLink = previewLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }

    public Uri getPreviewLink() {
        return previewLink;
    }

    public List<? extends Warning> getWarnings() {
        return Collections.emptyList();
    }

    public interface Warning {
    }
}

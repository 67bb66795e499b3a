// Stand-in for the dynamic links service's link: a long link carrying the deep link and the app parameters
// as query parameters of the domain prefix, and a short link derived from it.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {
    static final String LINK = "link";

    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private Uri link;
        private String domainUriPrefix;
        private Uri longLink;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;

        Builder() {
        }

        public Uri getLink() {
            return link;
        }

        public void setLink(Uri link) {
            this.link = link;
        }

        public String getDomainUriPrefix() {
            return domainUriPrefix;
        }

        public void setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
        }

        public void setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
        }

        public void setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder uri = Uri.parse(domainUriPrefix + "/").buildUpon()
                    .appendQueryParameter(LINK, String.valueOf(link));
            if (androidParameters != null) {
                uri.appendQueryParameter("android_package", androidParameters.packageName)
                        .appendQueryParameter("android_min_version", String.valueOf(androidParameters.minimumVersion));
            }
            if (iosParameters != null) {
                uri.appendQueryParameter("ios_bundle_id", iosParameters.bundleId);
                if (iosParameters.appStoreId != null) {
                    uri.appendQueryParameter("ios_app_store_id", iosParameters.appStoreId);
                }
            }
            return new DynamicLink(uri.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri longUri = longLink != null ? longLink : buildDynamicLink().getUri();
            String prefix = longUri.buildUpon().clearQuery().build().toString();
            if (!prefix.endsWith("/")) {
                prefix += "/";
            }
            Uri shortLink = Uri.parse(prefix + Long.toString(longUri.toString().hashCode() & 0xffffffffL, 36));
            FirebaseDynamicLinks.longLinksByShortLink.put(shortLink.toString(), longUri);
            return Tasks.forResult(new ShortDynamicLink(shortLink, shortLink.buildUpon().appendQueryParameter("preview", "1").build()));
        }
    }

    public static class AndroidParameters {
        final String packageName;
        final int minimumVersion;

        AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static class Builder {
            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public int getMinimumVersion() {
                return minimumVersion;
            }

            public void setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }

    public static class IosParameters {
        final String bundleId;
        final String appStoreId;

        IosParameters(String bundleId, String appStoreId) {
            this.bundleId = bundleId;
            this.appStoreId = appStoreId;
        }

        public static class Builder {
            private final String bundleId;
            private String appStoreId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public String getAppStoreId() {
                return appStoreId;
            }

            public void setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
            }

            public IosParameters build() {
                return new IosParameters(bundleId, appStoreId);
            }
        }
    }
}

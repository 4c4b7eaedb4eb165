// Stand-in for the ads SDK (not served by the project's registries): called members only, no network.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

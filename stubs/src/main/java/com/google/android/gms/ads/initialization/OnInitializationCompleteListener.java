// Stand-in for the ads SDK (not served by the project's registries): called members only, no network.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad, which is not rebuilt here: it fetches and shows
 * nothing, and b() reports the ad closed to its listener at once.
 */
public final class i {
    private a_2 listener;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad: there is nothing to fetch, so it counts as loaded. */
    public void a(d_2 request) {
    }

    /** Shows the ad. */
    public void b() {
        listener.a();
    }
}

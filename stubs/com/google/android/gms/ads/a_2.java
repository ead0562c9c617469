package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener base, which is not rebuilt here. a() is called when the ad
 * is closed.
 */
public abstract class a_2 {
    public void a() {
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request builder, which is not rebuilt here.
 */
public final class e_2 {
    public d_2 a() {
        return new d_2();
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request, which is not rebuilt here.
 */
public final class d_2 {
}

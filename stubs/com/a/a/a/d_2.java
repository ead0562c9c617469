package com.a.a.a;

import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

/**
 * Stand-in, under the short name the app calls, for the animation library's composer: c is the
 * duration in milliseconds and a(view) plays the animation on that view, through the served library.
 */
public final class d_2 {
    public long c;
    private final YoYo.AnimationComposer composer;

    d_2(YoYo.AnimationComposer composer) {
        this.composer = composer;
    }

    public void a(View view) {
        composer.duration(c).playOn(view);
    }
}

package com.a.a.a;

import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Stand-in, under the short name the app calls, for the animation library's entry point: a(technique)
 * picks the animation and a(listener) attaches its listener. Hands on to the served library (YoYo).
 */
public final class c_2 {
    private final b_2 technique;

    private c_2(b_2 technique) {
        this.technique = technique;
    }

    public static c_2 a(b_2 technique) {
        return new c_2(technique);
    }

    public d_2 a(Animator.AnimatorListener listener) {
        return new d_2(YoYo.with(Techniques.valueOf(technique.name())).withListener(listener));
    }
}

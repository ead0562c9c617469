package com.a.a.a;

/**
 * Stand-in, under the short name the app calls, for the animation library's list of techniques.
 * Each constant hands on to the served library's technique of the same name.
 */
public enum b_2 {
    BounceIn
}

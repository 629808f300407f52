package com.badlogic.gdx.math;

/** Stand-in for the engine's easing functions (shrunk name): apply a(t) maps 0..1 to 0..1. */
public abstract class d {
    /** apply */
    public abstract float a(float t);

    public static final d linear = new d() {
        public float a(float t) {
            return t;
        }
    };
    /** pow2Out */
    public static final d e = new d() {
        public float a(float t) {
            return 1 - (1 - t) * (1 - t);
        }
    };
    /** circle in and out */
    public static final d E = new d() {
        public float a(float t) {
            if (t <= 0.5f) {
                t *= 2;
                return (1 - (float) Math.sqrt(1 - t * t)) / 2;
            }
            t = (t - 1) * 2;
            return ((float) Math.sqrt(1 - t * t) + 1) / 2;
        }
    };
    /** circleOut */
    public static final d G = new d() {
        public float a(float t) {
            t--;
            return (float) Math.sqrt(1 - t * t);
        }
    };
    /** swingIn: winds back first */
    public static final d L = new d() {
        public float a(float t) {
            return t * t * (3 * t - 2);
        }
    };
    /** swingOut: overshoots, then settles */
    public static final d M = new d() {
        public float a(float t) {
            t--;
            return t * t * (3 * t + 2) + 1;
        }
    };
}

/*
 * Holds one int fixed at construction and returns it unchanged.
 */
package com.google.android.gms.internal.ads;

public final class l11 {
    public final int a;

    public l11(int value) {
        this.a = value;
    }

    public final int a() {
        return this.a;
    }
}

/*
 * Answers remote calls for the interface whose name is passed to the superclass, mapping each
 * transaction code onto one method call. For getters, zzbO writes the returned String, List,
 * double, Bundle or object into the reply. Actions write nothing beyond the no-exception header.
 * Code 15 is the one call that both takes an argument and returns a value.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzdq;

import java.util.List;

import com.google.android.gms.internal.ads.ObjectWrapper;

public abstract class o00 extends ho implements p00 {
    public o00() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
    }

    // Dispatches incoming binder transactions by code; unknown codes return false.
    @Override
    public final boolean zzbO(int code, Parcel parcel, Parcel reply, int flags) {
        // Codes 2 through 19 are handled; 0, 1, negative and larger codes reach the final else-if
        // and return false.
        if (code == 2) {
            ObjectWrapper objectWrapper = zzh();
            // The no-exception header is written before the result because the reading side checks
            // it first; this order repeats in every branch.
            reply.writeNoException();
            io.f(reply, objectWrapper);
        } else if (code == 3) {
            String s = zzk();
            reply.writeNoException();
            reply.writeString(s);
        } else if (code == 4) {
            List list = zzo();
            reply.writeNoException();
            reply.writeList(list);
        } else if (code == 5) {
            String s = zzi();
            reply.writeNoException();
            reply.writeString(s);
        } else if (code == 6) {
            zz image = zzf();
            reply.writeNoException();
            io.f(reply, image);
        } else if (code == 7) {
            String s = zzj();
            reply.writeNoException();
            reply.writeString(s);
        } else if (code == 8) {
            double value = zzb();
            reply.writeNoException();
            reply.writeDouble(value);
        } else if (code == 9) {
            String s = zzn();
            reply.writeNoException();
            reply.writeString(s);
        } else if (code == 10) {
            String s = zzm();
            reply.writeNoException();
            reply.writeString(s);
        } else if (code == 11) {
            Bundle bundle = zzc();
            reply.writeNoException();
            io.e(reply, bundle);
        } else if (code == 12) {
            // zzp returns nothing, so only the header is written.
            zzp();
            reply.writeNoException();
        } else if (code == 13) {
            zzdq videoController = zzd();
            reply.writeNoException();
            io.f(reply, videoController);
        } else if (code == 14) {
            // Codes 14, 15 and 16 are the only ones that read an argument, a Bundle taken from the
            // incoming parcel before the call.
            Bundle bundle = (Bundle) io.a(parcel, Bundle.CREATOR);
            io.c(parcel);
            D(bundle);
            reply.writeNoException();
        } else if (code == 15) {
            Bundle bundle = (Bundle) io.a(parcel, Bundle.CREATOR);
            io.c(parcel);
            boolean result = zzs(bundle);
            reply.writeNoException();
            // The boolean result travels as an int, 1 for true and 0 for false.
            reply.writeInt(result ? 1 : 0);
        } else if (code == 16) {
            Bundle bundle = (Bundle) io.a(parcel, Bundle.CREATOR);
            io.c(parcel);
            c0(bundle);
            reply.writeNoException();
        } else if (code == 17) {
            sz mediaContent = zze();
            reply.writeNoException();
            io.f(reply, mediaContent);
        } else if (code == 18) {
            ObjectWrapper objectWrapper = zzg();
            reply.writeNoException();
            io.f(reply, objectWrapper);
        } else if (code != 19) {
            return false;
        } else {
            String s = zzl();
            reply.writeNoException();
            reply.writeString(s);
        }
        return true;
    }
}

/*
 * Adapts a zzdq delegate and a ga0 source to the zzdp interface. zzf and zzg return the source's
 * zzg and zzh values, or 0.0f when the source is null. zzi and zzm pass through to the delegate
 * while holding lock r, and do nothing useful when the delegate is null. Every other override
 * throws RemoteException unconditionally, so only those four calls can succeed.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdp;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzdt;

public final class ll1 extends zzdp {
    public final zzdq s;
    public final ga0 t;
    /**
     * Monitor held around both delegate calls, so zzi and zzm never reach the delegate
     * concurrently through this wrapper.
     */
    public final Object r = new Object();

    public ll1(zzdq delegate, ga0 obj) {
        this.t = obj;
        this.s = delegate;
    }

    @Override
    public final float zze() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float zzf() throws RemoteException {
        ga0 source = this.t;
        return source != null ? source.zzg() : 0.0f;
    }

    @Override
    public final float zzg() throws RemoteException {
        ga0 source = this.t;
        return source != null ? source.zzh() : 0.0f;
    }

    @Override
    public final int zzh() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final zzdt zzi() throws RemoteException {
        synchronized (this.r) {
            zzdq delegate = this.s;
            // No delegate means no callbacks to report, so null is returned instead of throwing.
            if (delegate == null) {
                return null;
            }
            zzdt result = delegate.zzi();
            return result;
        }
    }

    @Override
    public final void zzj(boolean z) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void zzk() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void zzl() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void zzm(zzdt callbacks) throws RemoteException {
        synchronized (this.r) {
            zzdq delegate = this.s;
            // Without a delegate the callbacks are dropped silently.
            if (delegate != null) {
                delegate.zzm(callbacks);
            }
        }
    }

    @Override
    public final void zzn() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean zzo() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean zzp() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean zzq() throws RemoteException {
        throw new RemoteException();
    }
}

/*
 * Serves reads, seeks and slices from an in-memory ByteBuffer for the ge4 interface. It works on a
 * duplicate that shares the bytes but keeps its own position and limit.
 */
package com.google.android.gms.internal.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class oo0 implements ge4 {
    public final ByteBuffer r;

    public oo0(ByteBuffer byteBuffer) {
        this.r = byteBuffer.duplicate();
    }

    @Override
    public final void b(long position) {
        ((Buffer) this.r).position((int) position);
    }

    @Override
    public final int c0(ByteBuffer byteBuffer) {
        // Returns -1 only when this buffer is exhausted while the target still has room; with both
        // empty the result is 0.
        if (this.r.remaining() == 0 && byteBuffer.remaining() > 0) {
            return -1;
        }
        int min = Math.min(byteBuffer.remaining(), this.r.remaining());
        byte[] bytes = new byte[min];
        this.r.get(bytes);
        byteBuffer.put(bytes);
        return min;
    }

    @Override
    public final void close() {
    }

    @Override
    public final ByteBuffer e(long offset, long length) {
        ByteBuffer slice;
        ByteBuffer byteBuffer = this.r;
        // The current position is saved and restored so taking a slice does not disturb sequential
        // reads.
        int position = byteBuffer.position();
        ((Buffer) byteBuffer).position((int) offset);
        slice = this.r.slice();
        ((Buffer) slice).limit((int) length);
        ((Buffer) this.r).position(position);
        return slice;
    }

    @Override
    public final long zzb() {
        return (long) this.r.position();
    }

    @Override
    public final long zzc() {
        return (long) this.r.limit();
    }
}

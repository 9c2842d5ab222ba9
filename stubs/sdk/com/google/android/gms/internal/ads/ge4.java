// Stand-in for an internal interface of the Google Mobile Ads SDK (play-services-ads), which is not
// served here: a seekable byte source, with only the members that oo0 implements.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public interface ge4 {
    /** Moves the read position. */
    void b(long position);

    /** Reads into the buffer; -1 at the end. */
    int c0(ByteBuffer byteBuffer);

    void close();

    /** The bytes from offset, length long, without moving the read position. */
    ByteBuffer e(long offset, long length);

    /** The read position. */
    long zzb();

    /** The size. */
    long zzc();
}

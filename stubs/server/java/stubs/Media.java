// Stand-in for the media that the content and live servers (which can't be had here) link to: live
// streams, episode and highlight audio, and images. Each file is generated from its request, audio
// while it is sent.
package stubs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.imageio.ImageIO;

final class Media {
    private static final int RATE = 8000;

    private Media() {}

    /** The size of a WAV header, before the samples. */
    static final int HEADER_BYTES = 44;

    /** The data size of a live stream: as large as a WAV header can state, about 74 hours. */
    static final long ENDLESS = 0xFFFFFFFFL - 36 - 1;

    /** The data size of [seconds] of audio. */
    static long dataBytes(long seconds) {
        return seconds * RATE * 2;
    }

    /**
     * Writes bytes [from, to) of a 16-bit mono PCM WAV of a quiet tone with [dataBytes] of samples,
     * computing them as they are sent; the pitch follows the seed.
     */
    static void writeWav(OutputStream out, int seed, long dataBytes, long from, long to) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(HEADER_BYTES).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataBytes);
        double pitch = 220 + Math.floorMod(seed, 440);
        byte[] buffer = new byte[8192];
        for (long pos = from; pos < to; ) {
            int n = (int) Math.min(buffer.length, to - pos);
            for (int i = 0; i < n; i++, pos++) {
                if (pos < HEADER_BYTES) {
                    buffer[i] = header.get((int) pos);
                } else {
                    short sample = (short) (1500 * Math.sin(2 * Math.PI * pitch * ((pos - HEADER_BYTES) / 2) / RATE));
                    buffer[i] = (byte) ((pos - HEADER_BYTES) % 2 == 0 ? sample : sample >> 8);
                }
            }
            out.write(buffer, 0, n);
        }
    }

    /** A square PNG of the given size in one colour taken from the image's name. */
    static byte[] png(String name, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor(Math.floorMod(name.hashCode(), 360) / 360f, 0.55f, 0.75f);
        var g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

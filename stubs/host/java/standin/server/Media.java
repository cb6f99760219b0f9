// Media the stand-in for the app's server hands out: solid-colour PNGs, silent MP3s, a bare MP4, book archives.
package standin.server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {
    private Media() {
    }

    /** A 32x32 picture in one colour, the hue taken from its name so pictures tell apart. */
    static byte[] png(String name) {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * Silent MPEG-2 Layer III, mono 16 kHz at 8 kbit/s: 36-byte frames of 36 ms each (header FF F3 18 C0,
     * zero side info and data), as many as the seconds need.
     */
    static byte[] mp3(int seconds) {
        int frames = (int) Math.ceil(seconds / 0.036);
        byte[] bytes = new byte[frames * 36];
        for (int i = 0; i < bytes.length; i += 36) {
            bytes[i] = (byte) 0xFF;
            bytes[i + 1] = (byte) 0xF3;
            bytes[i + 2] = 0x18;
            bytes[i + 3] = (byte) 0xC0;
        }
        return bytes;
    }

    /** An MP4 shell: an "ftyp" box and an "mdat" box of zeros sized by the seconds. */
    static byte[] mp4(int seconds) {
        int mdat = 8 + seconds * 1000;
        ByteBuffer b = ByteBuffer.allocate(24 + mdat);
        b.putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp41".getBytes());
        b.putInt(mdat).put("mdat".getBytes());
        return b.array();
    }

    /** A zip holding each entry at its root, e.g. "60001.mp3". */
    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

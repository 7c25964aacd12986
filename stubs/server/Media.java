// Small working replacement for the vendor HTTP server (the real one can't be had): the files it
// serves (white-noise WAVs, covers, firmware), made by its own code.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * White-noise tracks (4 s mono 16-bit WAV), their covers (PNG) and firmware images, all made on
 * request from the id, so the same id always gives the same bytes.
 */
class Media {
    static final String[] TRACKS = {"White noise", "Rain", "Ocean waves", "Forest stream", "Fan"};
    // Per track: low-pass factor (0 = white) and loudness swell in Hz (0 = steady).
    private static final double[][] SHAPES = {{0, 0}, {0.6, 0}, {0.95, 0.25}, {0.8, 1.5}, {0.9, 0}};
    static final String FIRMWARE_VERSION = "1.0.1";
    /** The classic-link product (LH27 ANC): the app reads its version as the earphone's code. */
    private static final String CLASSIC_LINK_PID = "27";
    private static final int RATE = 8000;

    static byte[] wav(String id) {
        int i = index(id);
        if (i < 0) return null;
        int samples = RATE * 4;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        Random random = new Random(i);
        double a = SHAPES[i][0], swell = SHAPES[i][1], y = 0;
        for (int n = 0; n < samples; n++) {
            y = a * y + (1 - a) * (random.nextDouble() * 2 - 1);
            double gain = swell == 0 ? 1 : 0.6 + 0.4 * Math.sin(2 * Math.PI * swell * n / RATE);
            double v = y * gain * 0.3 / Math.sqrt((1 - a) / (1 + a)); // same loudness for every a
            b.putShort((short) Math.max(-32767, Math.min(32767, v * 32767)));
        }
        return b.array();
    }

    static byte[] png(String id) {
        int i = index(id);
        if (i < 0) return null;
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(i / (float) TRACKS.length, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The offered version in the form the app reads for the product's link: "101" for 1.0.1. */
    static String firmwareVersion(String pid) {
        return pid.equals(CLASSIC_LINK_PID) ? FIRMWARE_VERSION.replace(".", "") : FIRMWARE_VERSION;
    }

    /** 4 KB: a text header naming product and version, then bytes seeded by the product id. */
    static byte[] firmware(String pid) {
        byte[] data = new byte[4096];
        new Random(Long.parseLong(pid)).nextBytes(data);
        byte[] head = ("FW pid=" + pid + " version=" + FIRMWARE_VERSION + "\n").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, data, 0, head.length);
        return data;
    }

    private static int index(String id) {
        return id.matches("\\d+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= TRACKS.length ? Integer.parseInt(id) - 1 : -1;
    }
}

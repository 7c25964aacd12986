// Stand-in for the earphone itself (not rebuilt): one simulated device that keeps the state the app sets and answers on the link its chip speaks.
package earphone;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * One earphone (or speaker) at one Bluetooth address. Its state is plain fields; the three links
 * read and change them: the vendor RCSP SDK (chip RCSP), the classic SPP link with 5-byte headed
 * packets (chip CLASSIC) and the BLE client with FE-framed writes and notifications (chip BLE).
 */
public class Earphone {
    public enum Chip { RCSP, CLASSIC, BLE }

    public final String address;
    public final int productId;
    public final Chip chip;
    public String name;
    public String version = "1.0.0";
    public int versionCode = 100;

    // Which of the app's links are open to it.
    public boolean rcspConnected, linkOpen, bleConnected;

    public int batteryLeft = 80, batteryRight = 70, batteryCase = 50;
    /** 0 off, 1 noise cancelling, 2 transparency. */
    public int noiseMode;
    /** 0 or 1 normal, 1 or 2 game: the byte the app's link sends (classic 0/1, RCSP 1/2). */
    public int workMode;
    public boolean doubleConnection;
    public int eqMode;
    public byte[] eqGains = new byte[10];
    /** The band frequencies the app sent with its EQ over RCSP (none until then). */
    public int[] eqFreqs = new int[0];
    /** The function of each key: [ear 1 left, 2 right][gesture 1 click, 2 double, 3 triple, 4 long press]. */
    public final int[][] keys = {{}, {0, 5, 3, 2, 255}, {0, 5, 4, 2, 255}};
    /**
     * BLE settings by notification type: 0x03 on/off, 0x05 volume (0..15), 0x08 play, 0x0B light
     * {pattern, 0, r, g, b}, 0x0C source, 0x0D colour {r, g, b, brightness}, 0x0E voice prompt.
     */
    public final Map<Integer, byte[]> values = new HashMap<>();
    /** Where its BLE notifications go while the app listens (set by the BLE client), else null. */
    public Consumer<byte[]> bleListener;
    /** Where its classic-link packets go while that link is open (set by the link), else null. */
    public Consumer<byte[]> linkListener;
    /** What the app wrote last on any link, blank payloads included. */
    public final List<byte[]> received = new ArrayList<>();

    public Earphone(String address, int productId, Chip chip, String name) {
        this.address = address;
        this.productId = productId;
        this.chip = chip;
        this.name = name;
        if (chip == Chip.BLE) {
            // The BLE chips keep each gain plus 10: ten 10s are the flat curve.
            Arrays.fill(eqGains, (byte) 10);
        }
        values.put(0x03, new byte[]{1});
        values.put(0x05, new byte[]{8});
        values.put(0x08, new byte[]{0});
        values.put(0x0B, new byte[]{0, 0, (byte) 255, (byte) 255, (byte) 255});
        values.put(0x0C, new byte[]{0});
        values.put(0x0D, new byte[]{(byte) 255, (byte) 255, (byte) 255, 100});
        values.put(0x0E, new byte[]{0});
    }

    /**
     * The earphone's own controls (its buttons, its light cycling) change a BLE setting: it keeps
     * the value and notifies the app when the app listens.
     */
    public void press(int type, byte... value) {
        values.put(type, value);
        if (bleListener != null) {
            bleListener.accept(bleFrame(type, value));
        }
    }

    /** The notifications of its battery and every BLE setting, sent when the app starts listening. */
    public List<byte[]> bleReport() {
        List<byte[]> notes = new ArrayList<>();
        notes.add(bleFrame(0x01, bleValue(0x01)));
        for (Map.Entry<Integer, byte[]> v : new java.util.TreeMap<>(values).entrySet()) {
            notes.add(bleFrame(v.getKey(), v.getValue()));
        }
        return notes;
    }

    /**
     * Runs a firmware image sent by the vendor OTA: it starts with the line "FW pid=N version=V";
     * one for this product becomes the running version (code: 1.0.1 gives 101), another is refused.
     */
    public boolean upgrade(byte[] image) {
        String head = new String(image, 0, Math.min(image.length, 64), StandardCharsets.US_ASCII).split("\n")[0];
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("FW pid=(\\d+) version=(\\d+)\\.(\\d+)\\.(\\d+)").matcher(head);
        if (!m.matches() || Integer.parseInt(m.group(1)) != productId) {
            return false;
        }
        version = m.group(2) + "." + m.group(3) + "." + m.group(4);
        versionCode = Integer.parseInt(m.group(2)) * 100 + Integer.parseInt(m.group(3)) * 10 + Integer.parseInt(m.group(4));
        // Running it, it reports its new version on an open classic link.
        if (linkListener != null) {
            linkListener.accept(linkPacket(CMD_INFO, (byte) 0x80, info(0)));
        }
        return true;
    }

    // ---- classic link: header {sequence, command, type, flags, length} + payload ----
    public static final byte CMD_INFO = 1, CMD_ANC = 2, CMD_WORK = 3, CMD_NAME = 4, CMD_EQ = 5;
    private final Map<Byte, byte[]> partial = new HashMap<>();
    private byte replySequence;

    /** One packet from the app; the answers, when its last chunk has come. */
    public List<byte[]> onLinkPacket(byte[] packet) {
        received.add(packet);
        byte command = packet[1], type = packet[2];
        int flags = packet[3] & 0xFF;
        byte[] chunk = Arrays.copyOfRange(packet, 5, 5 + (packet[4] & 0xFF));
        byte[] payload = join(partial.remove(command), chunk);
        if ((flags & 0x0F) != flags >> 4) {
            partial.put(command, payload);
            return new ArrayList<>();
        }
        byte[] answer;
        switch (command) {
            case CMD_INFO:
                answer = info(payload.length == 0 ? 0 : payload[0]);
                break;
            case CMD_ANC:
                noiseMode = payload[0];
                answer = new byte[]{(byte) noiseMode};
                break;
            case CMD_WORK:
                workMode = payload[0];
                answer = new byte[]{(byte) workMode};
                break;
            case CMD_NAME:
                name = new String(payload, StandardCharsets.UTF_8);
                answer = new byte[]{0};
                break;
            case CMD_EQ:
                if (payload.length > 0) {
                    eqMode = payload[0];
                    // A preset (type 1) comes with its curve, a custom slot (type 2) with the gains.
                    if (payload.length >= 11) {
                        eqGains = Arrays.copyOfRange(payload, 1, 11);
                    }
                }
                answer = join(new byte[]{(byte) eqMode}, eqGains);
                break;
            default:
                answer = new byte[0];
        }
        List<byte[]> replies = new ArrayList<>();
        replies.add(linkPacket(command, (byte) (type | 0x80), answer));
        return replies;
    }

    private byte[] linkPacket(byte command, byte type, byte[] payload) {
        byte[] header = {replySequence, command, type, 0, (byte) payload.length};
        replySequence = (byte) ((replySequence + 1) & 0xF);
        return join(header, payload);
    }

    private byte[] info(int what) {
        switch (what) {
            case 1:
                return new byte[]{1, (byte) batteryLeft, (byte) batteryRight, (byte) batteryCase};
            case 8:
                return new byte[]{8, (byte) workMode};
            case 12:
                return new byte[]{12, (byte) noiseMode};
            default:
                return new byte[]{0, (byte) (versionCode >> 8), (byte) versionCode};
        }
    }

    // ---- BLE: frames FE type 00 00 length payload crc(2); an empty payload asks for the value ----
    /** One write from the app; the notifications it sends back. Blank or unframed writes change nothing. */
    public List<byte[]> onBleWrite(byte[] data) {
        received.add(data);
        List<byte[]> notes = new ArrayList<>();
        if (data.length < 7 || (data[0] & 0xFF) != 0xFE || data.length < 7 + (data[4] & 0xFF)) {
            return notes;
        }
        int type = data[1];
        byte[] payload = Arrays.copyOfRange(data, 5, 5 + (data[4] & 0xFF));
        if (payload.length > 0) {
            if (type == 0x02) {
                eqMode = payload[0];
                if (payload.length > 10) {
                    eqGains = Arrays.copyOfRange(payload, 1, 11);
                }
            } else {
                values.put(type, payload);
            }
        }
        byte[] value = bleValue(type);
        if (value != null) {
            notes.add(bleFrame(type, value));
        }
        return notes;
    }

    private byte[] bleValue(int type) {
        switch (type) {
            case 0x01:
                return new byte[]{(byte) batteryCase};
            case 0x02:
                return join(new byte[]{(byte) eqMode}, eqGains);
            default:
                return values.get(type);
        }
    }

    /** A notification frame: FE type 00 00 length value, then CRC-16/CCITT-FALSE high and low byte. */
    public static byte[] bleFrame(int type, byte[] value) {
        byte[] body = join(new byte[]{(byte) 0xFE, (byte) type, 0, 0, (byte) value.length}, value);
        int crc = 0xFFFF;
        for (byte b : body) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return join(body, new byte[]{(byte) (crc >> 8), (byte) crc});
    }

    private static byte[] join(byte[] a, byte[] b) {
        if (a == null) {
            return b;
        }
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}

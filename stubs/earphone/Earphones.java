// Stand-in for the earphones in range of the phone: the simulated devices a run or a test switches on.
package earphone;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The earphones that are on and in range, by Bluetooth address. The stand-in SDKs reach a device
 * only through here; what the phone itself reports of them (bonded, scan results) is the host's
 * part, set up by the run.
 */
public final class Earphones {
    private static final Map<String, Earphone> inRange = new ConcurrentHashMap<>();

    private Earphones() {
    }

    public static void add(Earphone earphone) {
        inRange.put(earphone.address, earphone);
    }

    public static void remove(String address) {
        inRange.remove(address);
    }

    public static void clear() {
        inRange.clear();
    }

    /** The earphone at this address, or null when none is in range. */
    public static Earphone find(String address) {
        return address == null ? null : inRange.get(address);
    }

    /** The earphone at this address when its chip speaks the given link, else null. */
    public static Earphone find(String address, Earphone.Chip chip) {
        Earphone e = find(address);
        return e != null && e.chip == chip ? e : null;
    }
}

/*
 * Runs request and reply exchanges with a BT product over one SppLink at a time. open() closes any
 * old link, then opens a new one whose packets go to onPacket. sendRequest() registers one Pending
 * per command byte with a three-second timeout and writes the packetized frames. onPacket
 * reassembles chunks per command. handleReply then parses each completed payload into the battery,
 * ANC or work-mode LiveData, the device version or the EQ holder, and only after that does the
 * waiting request's callback get the raw payload. Timeouts and not-connected failures run on the
 * main Handler.
 */
package com.galvozo.devicemanager;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.link.SppLink;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteDevice;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests and replies over the classic link of a "BT" product. Requests are framed by
 * CommandPacketizer; replies (same 5-byte header, possibly in chunks) are put back together and
 * parsed into the LiveData below. One request per command waits for its reply at a time.
 */
public class DeviceCommManager {
    public interface RequestCallback {
        void onComplete(Request request, Object result);

        void onTimeout(Request request);
    }

    public interface OpenCallback {
        void onResult(boolean opened);
    }

    /** The equalizer the device reported last, and its observers; one added later gets it at once. */
    public static class SettingsHolder {
        /**
         * Copy-on-write, so an observer may add or remove observers while post is iterating.
         */
        private final List<Observer<RemoteEqSetting>> observers = new CopyOnWriteArrayList<>();
        private RemoteEqSetting setting;

        public void addObserver(Observer<RemoteEqSetting> observer) {
            // A duplicate add is ignored and gets no replay.
            if (!observers.contains(observer)) {
                observers.add(observer);
                if (setting != null) {
                    observer.onChanged(setting);
                }
            }
        }

        public void removeObserver(Observer<RemoteEqSetting> observer) {
            observers.remove(observer);
        }

        private void post(RemoteEqSetting setting) {
            // Kept so that later observers receive it; open() sets it back to null for each new
            // link.
            this.setting = setting;
            for (Observer<RemoteEqSetting> o : observers) {
                o.onChanged(setting);
            }
        }
    }

    private static final long TIMEOUT_MS = 3000;

    /**
     * The one outstanding request for a command byte, together with the timeout runnable that can
     * cancel it.
     */
    private static class Pending {
        final Request request;
        final RequestCallback callback;
        Runnable timeout;

        Pending(Request request, RequestCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    private final CommandPacketizer packetizer = new CommandPacketizer();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MutableLiveData<DevicePower> batteryData = new MutableLiveData<>();
    private final MutableLiveData<Byte> ancModeData = new MutableLiveData<>();
    private final MutableLiveData<Byte> workModeData = new MutableLiveData<>();
    private final SettingsHolder settingsHolder = new SettingsHolder();
    /**
     * The payload gathered so far for each command byte while more chunks are expected.
     */
    private final Map<Byte, byte[]> partial = new HashMap<>();
    /**
     * Keyed by command byte, so a later request for the same command takes the place of an earlier
     * one.
     */
    private final Map<Byte, Pending> pending = new HashMap<>();
    private SppLink link;
    private RemoteDevice currentDevice;

    /** Opens the link to the device; onClosed runs when it closes later, by close() or from the device. */
    public void open(BluetoothDevice device, Runnable onClosed, OpenCallback callback) {
        // Closing first means at most one link is ever held.
        close();
        SppLink.open(device, new SppLink.Listener() {
            @Override
            public void onPacket(byte[] packet) {
                DeviceCommManager.this.onPacket(packet);
            }

            @Override
            public void onClosed() {
                onClosed.run();
            }
        }, opened -> {
            // A failed open leaves link null, so isConnected() returns false.
            link = opened;
            if (opened != null) {
                currentDevice = new RemoteDevice(opened.getAddress());
                // On a fresh link, sequence numbering restarts and the previous device's leftover
                // chunks and EQ are dropped, so they are neither joined to new chunks nor replayed
                // to new observers.
                packetizer.resetSequence();
                partial.clear();
                settingsHolder.setting = null;
            }
            callback.onResult(opened != null);
        });
    }

    public boolean isConnected() {
        return link != null && link.isOpen();
    }

    public void close() {
        SppLink closing = link;
        link = null;
        if (closing != null) {
            closing.close();
        }
    }

    /** The device at the other end of the last link, or null before any. */
    public RemoteDevice getCurrentDevice() {
        return currentDevice;
    }

    public LiveData<DevicePower> getBatteryData() {
        return batteryData;
    }

    public LiveData<Byte> getAncModeData() {
        return ancModeData;
    }

    public LiveData<Byte> getWorkModeData() {
        return workModeData;
    }

    public SettingsHolder getSettingsHolder() {
        return settingsHolder;
    }

    public void sendRequest(Request request) {
        sendRequest(request, null);
    }

    /** Sends the request; the callback gets the reply's payload, or a timeout when none comes in 3 s. */
    public void sendRequest(Request request, RequestCallback callback) {
        if (!isConnected()) {
            if (callback != null) {
                // Posted rather than called directly, so the caller receives the failure
                // asynchronously, just as with a real timeout.
                main.post(() -> callback.onTimeout(request));
            }
            return;
        }
        Pending p = new Pending(request, callback);
        p.timeout = () -> {
            // The two-argument remove succeeds only while this Pending still holds the slot, so a
            // timeout that fires after a newer request replaced it does nothing.
            if (pending.remove(request.getCommand(), p) && callback != null) {
                callback.onTimeout(request);
            }
        };
        Pending old = pending.put(request.getCommand(), p);
        // The replaced request's timeout is cancelled, and its callback is never called.
        if (old != null) {
            main.removeCallbacks(old.timeout);
        }
        main.postDelayed(p.timeout, TIMEOUT_MS);
        // A request may be split into several packets, and all of them are written in order.
        for (byte[] packet : packetizer.packetize(request)) {
            link.write(packet);
        }
    }

    private void onPacket(byte[] packet) {
        // Header layout: byte 1 is the command, byte 3 the chunk flags, byte 4 the payload length,
        // and the payload starts at byte 5.
        byte command = packet[1];
        int flags = packet[3] & 0xFF;
        byte[] chunk = Arrays.copyOfRange(packet, 5, 5 + (packet[4] & 0xFF));
        // Any earlier chunks are taken out and joined in front of this one, so the map only ever
        // holds an unfinished reply.
        byte[] before = partial.remove(command);
        byte[] payload = chunk;
        if (before != null) {
            payload = Arrays.copyOf(before, before.length + chunk.length);
            System.arraycopy(chunk, 0, payload, before.length, chunk.length);
        }
        // High nibble: the last chunk's index; low nibble: this chunk's.
        if ((flags & 0x0F) != flags >> 4) {
            // For example, flags 0x21 mean last index 2 and this chunk 1, so the joined bytes are
            // stored; a later chunk with 0x22 completes the reply, while a single-chunk reply has
            // 0x00.
            partial.put(command, payload);
            return;
        }
        // Parsed before the callback runs, so a callback that reads the LiveData or the device
        // already sees this reply.
        handleReply(command, payload);
        Pending p = pending.remove(command);
        if (p != null) {
            // Cancelling the timeout means the callback fires once, either here or as a timeout.
            main.removeCallbacks(p.timeout);
            if (p.callback != null) {
                p.callback.onComplete(p.request, payload);
            }
        }
    }

    private void handleReply(byte command, byte[] p) {
        // An empty payload updates nothing, but onPacket still completes the waiting request.
        if (p.length == 0) {
            return;
        }
        switch (command) {
            case Request.INFO:
                if (p[0] == 0 && p.length > 2 && currentDevice != null) {
                    // Two big-endian bytes; 0x01 followed by 0x02 gives a version code of 258.
                    currentDevice.setVersionCode((p[1] & 0xFF) << 8 | (p[2] & 0xFF));
                } else if (p[0] == 1 && p.length > 3) {
                    // Bytes 1 to 3 are passed to DevicePower in order.
                    batteryData.setValue(new DevicePower(p[1], p[2], p[3]));
                } else if (p[0] == 8 && p.length > 1) {
                    workModeData.setValue(p[1]);
                } else if (p[0] == 12 && p.length > 1) {
                    ancModeData.setValue(p[1]);
                }
                break;
            case Request.ANC_MODE:
                ancModeData.setValue(p[0]);
                break;
            case Request.WORK_MODE:
                workModeData.setValue(p[0]);
                break;
            case Request.EQ:
                // The first byte is passed on its own and the remaining bytes are copied as the
                // second argument.
                settingsHolder.post(new RemoteEqSetting(p[0], Arrays.copyOfRange(p, 1, p.length)));
                break;
            default:
                break;
        }
    }
}

// Stand-in for the BLE client library the app writes with (a renamed FastBle-shaped library; no registry serves it): the answer to one write (current packet, total packets, the bytes written).
package app.net;

public interface RequestCallback {
    void onSuccess(int current, int total, byte[] written);

    void onFailure(ResponseData error);
}

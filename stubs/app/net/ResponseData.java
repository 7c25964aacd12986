// Stand-in for the BLE client library the app writes with (a renamed FastBle-shaped library; no registry serves it): why a BLE operation failed.
package app.net;

public class ResponseData {
    private final int code;
    private final String message;

    public ResponseData(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResponseData " + code;
    }
}

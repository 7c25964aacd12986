package app.device2;

/**
 * 消息订阅接口
 * 供外部模块订阅设备状态事件
 */

public interface DeviceListener {

    public interface DeviceEventCallback {
        /**
         * The event is an untyped Object, so subscribers must check its type before use.
         */
        public void onEvent(Object event);
    }

    void setEventCallback(DeviceEventCallback callback);
}

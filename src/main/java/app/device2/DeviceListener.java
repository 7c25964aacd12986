package app.device2;

/**
 * 消息订阅接口
 * 供外部模块订阅设备状态事件
 */

public interface DeviceListener {

    public interface PopCallback {
        /**
         * The pop-up information is an untyped Object, so subscribers must check its type before use.
         */
        public void onPopInfo(Object popInfo);
    }

    void setPopCallback(PopCallback callback);
}

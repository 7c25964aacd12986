/*
 * Relays popup information from the pop repository to the UI. The first getPopInfoLive call
 * creates the LiveData and registers a callback that casts each report to DevicePopInfo and posts
 * it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.lenyes.data.DevicePopInfo;

import app.device2.DeviceListener;
import app.device2.DevicePopModelImpl;

/**
 * 设备弹框视图模型
 *
 */
public class DevicePopViewModel extends ViewModel {
    //仓库层  管理各个层间的调用  和 非业务时依赖
    public final DeviceListener popRepository = new DevicePopModelImpl();

    // 结果集 作用 LiveData
    public MutableLiveData<DevicePopInfo> popInfoLive;

    // 提取弹框信息转换方法
    private void postPopInfo(DevicePopInfo popInfo) {
        popInfoLive.postValue(popInfo);
    }

    /**
     * 获取弹框信息
     * @return 页面弹框信息
     */
    public MutableLiveData<DevicePopInfo> getPopInfoLive() {
        if (popInfoLive == null) {
            popInfoLive = new MutableLiveData<>();
            // Registered only on the first call, so later calls reuse the same callback and
            // LiveData.
            popRepository.setPopCallback(new DeviceListener.PopCallback() {

                @Override
                public void onPopInfo(Object popInfo) {
                    postPopInfo((DevicePopInfo) popInfo);
                }
            });
        }
        return popInfoLive;
    }
}

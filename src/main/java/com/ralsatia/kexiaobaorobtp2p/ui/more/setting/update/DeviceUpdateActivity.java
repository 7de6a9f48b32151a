package com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update;

/**
 * des:设备升级
 */
public class DeviceUpdateActivity {
}

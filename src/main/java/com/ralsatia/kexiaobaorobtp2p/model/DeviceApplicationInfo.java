package com.ralsatia.kexiaobaorobtp2p.model;

import java.io.Serializable;

/**
 * The robot's remote app settings (deviceApplicationVo of FindApplicationSetResponse); no caller reads a field.
 */
public class DeviceApplicationInfo implements Serializable {
}

package com.belritia.mqttserve.lan.discover;

/**
 * Tells the LAN discovery which found devices belong to the user: hadAddDevice returns the user's
 * own record of the device (null for a stranger's device), fillLandDevice completes the found bean
 * from that record.
 */
public interface LanDeviceBeanHandler {

    Object hadAddDevice(LanDeviceBean bean);

    void fillLandDevice(LanDeviceBean bean, Object device);
}

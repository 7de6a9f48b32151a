package com.belritia.mqttserve.lisenter;

import com.belritia.mqttserve.bean.ReceivedMessage;

public interface IReceivedMessageListener {

    void onMessageReceived(ReceivedMessage message);
}

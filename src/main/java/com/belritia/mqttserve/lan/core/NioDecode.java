package com.belritia.mqttserve.lan.core;

import java.io.IOException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SelectionKey;

/**
 * Reads one frame from a readable channel; null when the frame is unknown.
 */
public interface NioDecode<T> {

    T decode(SelectionKey key) throws IOException, NotYetConnectedException;
}

package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db;

/**
 * Told by {@link UserSettingsDbManager} that the settings of an account changed; id is that account.
 */
public interface OnDbChangeListener {
    void onChange(String id);
}

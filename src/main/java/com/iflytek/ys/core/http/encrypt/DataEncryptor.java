package com.iflytek.ys.core.http.encrypt;

/**
 * Encrypts request bodies and decrypts responses; the timestamp is the request's start time.
 */
public interface DataEncryptor
{
    void setTimestamp(long timestamp);

    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}

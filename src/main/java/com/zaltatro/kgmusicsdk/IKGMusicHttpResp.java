package com.zaltatro.kgmusicsdk;

import org.json.JSONObject;

/**
 * Answer of one music-login or music-catalog request: the server's JSON on success, its error text otherwise.
 */
public interface IKGMusicHttpResp {
    void onSuccess(JSONObject response);

    void onFail(String message);
}

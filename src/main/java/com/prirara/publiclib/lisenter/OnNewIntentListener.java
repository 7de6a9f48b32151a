package com.prirara.publiclib.lisenter;

import android.content.Intent;

/**
 * Receives the intents delivered to an activity's onNewIntent.
 */
public interface OnNewIntentListener {
    void onNewIntent(Intent intent);
}

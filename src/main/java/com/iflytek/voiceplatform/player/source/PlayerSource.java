package com.iflytek.voiceplatform.player.source;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Where a player's sound comes from: sets itself as the data source of a MediaPlayer.
 */
public interface PlayerSource {

    void setDataSource(Context context, MediaPlayer player) throws IOException;
}

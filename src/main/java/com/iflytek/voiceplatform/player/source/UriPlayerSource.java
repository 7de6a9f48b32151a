/*
 * Supplies a MediaPlayer with its data from a single Uri, and gives value equality on that Uri so
 * two sources for the same Uri compare equal and hash alike.
 */
package com.iflytek.voiceplatform.player.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * A player source backed by a {@link Uri}.
 */
public class UriPlayerSource implements PlayerSource {

    private Uri uri;

    public UriPlayerSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void setDataSource(Context context, MediaPlayer player) throws IOException {
        player.setDataSource(context, uri);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o instanceof UriPlayerSource) {
            final Uri uri1 = ((UriPlayerSource) o).uri;

            // Identical references, including both null, match here; the two null checks after
            // this keep a null uri from being dereferenced.
            if (uri == uri1)
                return true;
            if (uri == null)
                return false;
            if (uri1 == null)
                return false;
            else {
                return uri.equals(uri1);
            }

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 0;

        // A null uri hashes to 0, which agrees with equals treating two null uris as equal.
        if (uri != null)
            result += uri.hashCode();

        return result;
    }
}

package com.ralsatia.kexiaobaorobtp2p.ui.homepage.factory;

import android.content.Context;
import android.content.Intent;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.AlbumActivity;

/**
 * Picks the page a home page content item opens by its type; null for a type it does not know.
 */
public class Factory {
    /** Albums of a Ximalaya category searched by a keyword (bak1 = category id, bak2 = keyword). */
    public static final int TYPE_XIMALAYA_ALBUM = 1;

    public static JumpPage createInstance(int type) {
        switch (type) {
            case TYPE_XIMALAYA_ALBUM:
                return new AlbumPage();
            default:
                return null;
        }
    }

    private static class AlbumPage implements JumpPage {
        @Override
        public void PerformClick(Context context, ApkInfoResponse.ApkInfo.Data data) {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra(context.getString(R.string.ximalaya_key), data);
            context.startActivity(intent);
        }
    }
}

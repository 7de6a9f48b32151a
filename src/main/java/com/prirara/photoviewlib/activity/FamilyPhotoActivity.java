package com.prirara.photoviewlib.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prirara.photoviewlib.R;

/**
 * The family photo album: the family's moments, newest first, as the app's GalleryFragmentEx shows them (named
 * here, since the library is built without the app's classes).
 */
public class FamilyPhotoActivity extends BaseActivity {

    private static final String MOMENTS = "com.ralsatia.kexiaobaorobtp2p.ui.gallery.GalleryFragmentEx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_photo);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.family_photo_content, Fragment.instantiate(this, MOMENTS))
                    .commit();
        }
    }
}

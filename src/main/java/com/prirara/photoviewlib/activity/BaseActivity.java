package com.prirara.photoviewlib.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the photo library's screens, which set their content and wire their views themselves.
 */
public class BaseActivity extends AppCompatActivity {
}

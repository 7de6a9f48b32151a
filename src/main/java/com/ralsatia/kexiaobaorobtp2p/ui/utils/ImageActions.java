package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Intents to pick, shoot and crop a picture, and reading their results back. Shot pictures go to
 * files in the app's external Pictures folder, cropped ones to its cache; the other app gets them
 * through the FileProvider of authority package + ".imageActions". The intent returned keeps the
 * file's path, so it is passed back in to read the result.
 */
public class ImageActions {
    private static final String EXTRA_FILE = "image_actions_file";
    private static final String ACTION_CROP = "com.android.camera.action.CROP";

    public static Intent actionPickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static boolean isImageCaptureAvailable(Context context) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * @throws IOException when external storage can't hold the picture
     */
    public static Intent actionCapture(Context context) throws IOException {
        File file = newImageFile(context, "capture_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        putOutput(context, intent, file);
        return intent;
    }

    /**
     * The shot picture (a content uri the crop app may read), or null if the shot failed.
     */
    public static Uri capturedImage(Context context, Intent captureIntent, int resultCode, Intent result) {
        if (resultCode != Activity.RESULT_OK || captureIntent == null) {
            return null;
        }
        return captureIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    /**
     * Square crop of source, scaled to size x size pixels, written as JPEG.
     */
    public static Intent actionCrop(Context context, Uri source, int size) {
        File dir = new File(context.getCacheDir(), "crop");
        dir.mkdirs();
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        putOutput(context, intent, file);
        return intent;
    }

    /**
     * The cropped picture as a file uri (getPath is the file's path), or null if the crop failed.
     */
    public static Uri croppedImage(Context context, Intent cropIntent, int resultCode, Intent result) {
        if (resultCode != Activity.RESULT_OK || cropIntent == null) {
            return null;
        }
        return Uri.fromFile(new File(cropIntent.getStringExtra(EXTRA_FILE)));
    }

    private static File newImageFile(Context context, String prefix) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            throw new IOException("external storage not available");
        }
        return File.createTempFile(prefix, ".jpg", dir);
    }

    /**
     * The output goes in the clip data too, so the read and write grants reach it.
     */
    private static void putOutput(Context context, Intent intent, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".imageActions", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(EXTRA_FILE, file.getAbsolutePath());
        intent.setClipData(ClipData.newRawUri(null, uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
}

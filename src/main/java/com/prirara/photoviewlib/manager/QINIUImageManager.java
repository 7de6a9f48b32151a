package com.prirara.photoviewlib.manager;

import android.text.TextUtils;

import com.prirara.photoviewlib.entity.event.QINIUUploadEvent;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads photos to Qiniu one after another, each under its file name as key (so FileUtils.getDisposeList can
 * tell their addresses), and posts a QINIUUploadEvent after each. The first refused upload stops the rest.
 */
public class QINIUImageManager {

    private static QINIUImageManager instance;

    public static synchronized QINIUImageManager getInstance() {
        if (instance == null) {
            instance = new QINIUImageManager();
        }
        return instance;
    }

    /**
     * The SDK's configuration. The system property "ralsatia.qiniu.upload" (host:port) fixes the upload host,
     * reached over http; unset, the SDK finds its zone itself.
     */
    public static Configuration configuration() {
        Configuration.Builder builder = new Configuration.Builder();
        String host = System.getProperty("ralsatia.qiniu.upload");
        if (host != null) {
            builder.zone(new FixedZone(new String[]{host})).useHttps(false);
        }
        return builder.build();
    }

    /** Uploads the non-empty paths of list (the grid's empty "add" entry is skipped) with the upload token. */
    public void upLoadImageList(List<String> list, String token) {
        List<String> paths = new ArrayList<>();
        for (String path : list) {
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }
        upload(new UploadManager(configuration()), paths, 0, token);
    }

    private void upload(UploadManager manager, List<String> paths, int index, String token) {
        if (index >= paths.size()) {
            return;
        }
        String path = paths.get(index);
        manager.put(path, new File(path).getName(), token, (key, info, response) -> {
            // 614: a file is already stored under this key, which is this photo
            boolean uploaded = info.isOK() || info.statusCode == 614;
            int done = uploaded ? index + 1 : index;
            EventBus.getDefault().post(new QINIUUploadEvent(done, paths.size(), info.statusCode));
            if (uploaded) {
                upload(manager, paths, index + 1, token);
            }
        }, null);
    }
}

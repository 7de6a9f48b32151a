/*
 * Lets the user collect up to nine photos (passed in by the launching intent, taken with the
 * camera or picked from the gallery), choose an optional location and publish them. Photo paths
 * live in mList, which keeps one trailing empty entry that acts as the add tile at the last grid
 * position; count and the remaining-count label are recomputed after every list change. Publishing
 * runs in three stages. First a config request returns through EventBus, then QINIUImageManager
 * uploads the list and reports progress as QINIUUploadEvent, and finally ImageRequest.imageUpload
 * sends the resulting paths and location, with onCallback closing the screen and opening
 * FamilyPhotoActivity. One ProgressDialog, reused across the stages, shows progress.
 */
package com.prirara.photoviewlib.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.photoviewlib.R;
import com.prirara.photoviewlib.adapter.AddPhotoAdapter;
import com.prirara.photoviewlib.adapter.SharedLocationListAdapter;
import com.prirara.photoviewlib.config.ComConfigure;
import com.prirara.photoviewlib.customView.PhotoEditDialog;
import com.prirara.photoviewlib.entity.QINIUConfigEntity;
import com.prirara.photoviewlib.entity.event.QINIUUploadEvent;
import com.prirara.photoviewlib.listener.CallbackInfo;
import com.prirara.photoviewlib.manager.ImageRequest;
import com.prirara.photoviewlib.manager.QINIUImageManager;
import com.prirara.photoviewlib.service.LocationService;
import com.prirara.photoviewlib.utils.FileUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：分享界面
 *
 */
public class SharedPhotoActivity extends BaseActivity implements View.OnClickListener, CallbackInfo {

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell a camera result
     * from a gallery pick.
     */
    private static final int CAMERA_REQUEST_CODE = 22, IMAGE_REQUEST_CODE = 23, CAMERA_DISPOSE_CODE = 25;
    /**
     * Number of real photos in mList, always excluding the trailing placeholder; the label shows 9
     * minus this, and adding is blocked once it reaches 9.
     */
    private int count = 0;
    private ImageView bt_back;
    private TextView tv_location, tv_publish, tv_count;
    private LinearLayout layout_Location;
    private List<String> locationList;
    /**
     * QINIU_PATH holds the access URL taken from the upload config in upLoad; it is read only
     * after the last upload event, when the final path list is built.
     */
    private String address, QINIU_PATH = "";
    private RecyclerView photoRecyclerView;
    private List<String> mList;//用来存列表
    private SharedLocationListAdapter locationAdapter;
    private AddPhotoAdapter mPhotoAdapter;
    private PopupWindow popupWindow;
    /**
     * Created lazily on the first progress message and reused afterwards, so every stage updates
     * the same dialog.
     */
    private ProgressDialog mProgressDialog;

    // 使用指定的文件存储照片
    private String photo_path = "";
    private LocationService locationService;//位置服务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharedphoto);
        // Registration must happen before publishing can start, because both the config reply and
        // the upload progress reach this activity only as EventBus events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        initLayout();
        initRecyclerView();
        initPopupWindowView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initLayout() {
        bt_back = (ImageView) findViewById(R.id.bt_back);
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_location = (TextView) findViewById(R.id.tv_location);
        layout_Location = (LinearLayout) findViewById(R.id.layout_location);
        tv_publish.setOnClickListener(this);
        bt_back.setOnClickListener(this);
        layout_Location.setOnClickListener(this);
    }

    /**
     * 初始化地址数据表
     */
    private void initPopupWindowView() {
        View popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_location_list, null);
        ListView locationListView = (ListView) popupView.findViewById(R.id.locationList);
        locationAdapter = new SharedLocationListAdapter();
        locationListView.setAdapter(locationAdapter);
        locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 clears the location by setting an empty string; every other row sets the
                // adapter's text for that position.
                String destLocation = position == 0 ? "" : locationAdapter.getItemByPosition(position);
                tv_location.setText(destLocation);
                popupWindow.dismiss();
            }
        });
        createPopupWindow(popupView);
    }

    private void createPopupWindow(View popupView) {
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus a background drawable lets a touch outside the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable background = new ColorDrawable();
        background.setColor(Color.WHITE);
        popupWindow.setBackgroundDrawable(background);
    }

    /**
     * 初始化RecyclerView布局
     */

    private void initRecyclerView() {
        photoRecyclerView = (RecyclerView) findViewById(R.id.photoRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        photoRecyclerView.setLayoutManager(layoutManager);
        photoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        photoRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets a 20px gap on its left and bottom.
                outRect.left = 20;
                outRect.bottom = 20;
            }
        });
        mPhotoAdapter = new AddPhotoAdapter(getApplicationContext());
        photoRecyclerView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new AddPhotoAdapter.OnLocationClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last position is always the empty placeholder, so tapping it offers to add a
                // photo (only while fewer than 9 exist); tapping any other cell asks to delete
                // that photo.
                if (position == mList.size() - 1) {
                    if (count < 9)
                        addSelectDialog();
                } else
                    deleteDialog(position);
            }
        });
        getPhotoData();
    }

    private void getPhotoData() {
        Bundle data = getIntent().getExtras();
        if (data != null)
            mList = data.getStringArrayList("imgList");
        if (mList == null)
            mList = new ArrayList<>();
        // count is taken before the placeholder is appended. For example, an intent list of 3
        // paths gives count 3, mList size 4, and the label shows 6.
        count = mList.size();
        mList.add("");
        mPhotoAdapter.setList(mList);
        tv_count.setText(getString(R.string.string_canadd) + (9 - count) + getString(R.string.string_piece));
    }

    private void addSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{getString(R.string.string_takephoto), getString(R.string.string_selectfromphoto)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0)
                    photograph();
                else
                    getImageFromStorage();
            }
        });
        builder.create().show();
    }

    private void deleteDialog(final int position) {
        new PhotoEditDialog().deleteDialog(this, new PhotoEditDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick(Dialog dialog, String input, boolean isResponsibility) {
                dialog.dismiss();
                // A size of at least 2 means at least one real photo exists, so the placeholder
                // itself is never removed.
                if (mList != null && mList.size() > 1) {
                    mList.remove(position);
                    mPhotoAdapter.notifyDataSetChanged();
                    // For example, removing one of 3 photos leaves size 3 (2 photos plus the
                    // placeholder), so count becomes 2 and the label shows 7.
                    count = mList.size() - 1;
                    tv_count.setText(getString(R.string.string_canadd) + (9 - count) + getString(R.string.string_piece));
                }
            }
        });
    }

    /**
     * 所有的点击事件，包括发布，返回，修改位置
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.bt_back) {
            SharedPhotoActivity.this.finish();
        } else if (viewId == R.id.tv_publish) {
            String userid = Account.getUserId();
            String loginToken = Account.getLoginToken();
            // Publishing requires a non-empty user id; otherwise only a login prompt is shown and
            // no request is made.
            if (!TextUtils.isEmpty(userid)) {
                showProgressMessage(getString(R.string.uploading));
                // This result is not returned here; it arrives later as the
                // CallbackInfo<QINIUConfigEntity> event handled below.
                new ImageRequest().requestQINIUConfig(userid, loginToken, 1);//上传至七牛的这个接口状态
            } else {
                Toast.makeText(this, getString(R.string.please_login), Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.layout_location) {
            // The popup list is refreshed from the current location data each time it opens, then
            // anchored 20px to the right of the tapped row.
            locationAdapter.setList(locationList, address);
            popupWindow.showAsDropDown(view, 20, 0);
        }
    }

    /**
     * 启动相机拍照
     */
    private void photograph() {
        // The file name uses the current time to the second, and the path is stored in a field
        // because the camera result does not carry it back; onActivityResult reads it from here.
        photo_path = ComConfigure.TAKEPHOTO_PATH + DateUtils.getCurrentTime("yyyyMMddHHmmss") + ".jpg";
        File photo_file = FileUtils.createFile(photo_path);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定存放拍摄照片的位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo_file));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 启动相册获取图片
     */
    private void getImageFromStorage() {
        // 从相册选取图
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * 七牛配置返回内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(com.prirara.photoviewlib.entity.CallbackInfo<QINIUConfigEntity> info) {
        // Every failure branch hides the progress dialog shown at publish time, so the user is not
        // left with a spinner.
        if (info == null) {
            dismiss();
        } else {
            // The upload only goes ahead when the code is "0" and mList holds at least one real
            // photo (size above 1).
            if (info.getCode().equals("0") && mList.size() > 1) {
                QINIUConfigEntity entity = info.getData();
                if (entity != null)
                    upLoad(entity);
                else
                    dismiss();
            } else {
                dismiss();
            }
        }
    }

    /**
     * 返回七牛上传的结果
     */
    @Subscribe
    public void onEventMainThread(QINIUUploadEvent event) {
        // With no thread mode given, this handler runs on the posting thread, which is why
        // showProgressMessage and dismiss post to the UI thread. The text shows position and total
        // separated by a backslash, such as 2\5.
        showProgressMessage(getString(R.string.uploading) + event.currentPosition + "\\" + event.total);
        // 全部上传完成
        if (event.currentPosition == event.total) {
            dismiss();
            // Once every file is uploaded, the local paths are mapped against QINIU_PATH and sent
            // with the location text; this activity's onCallback receives the reply.
            List<String> disposeList = FileUtils.getDisposeList(mList, QINIU_PATH);
            ImageRequest request = new ImageRequest();
            request.imageUpload(Account.getUserId(), disposeList, tv_location.getText().toString(), this);
        }
        if (event.code != 200 && event.code != 614) {//200:上传成功  614：空间文件已存在
            dismiss();
        }
    }

    /**
     * 上传接口回调
     */
    @Override
    public void onCallback(final com.prirara.photoviewlib.entity.CallbackInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String showText;
                // A "404" code shows the server's own message, and any other code shows the
                // success text; in both cases the screen finishes and FamilyPhotoActivity opens.
                if (info.getCode().equals("404")) {
                    showText = info.getMessage();
                } else {
                    showText = getResources().getString(R.string.upload_success);
                }
                Toast.makeText(SharedPhotoActivity.this, showText, Toast.LENGTH_SHORT).show();
                SharedPhotoActivity.this.finish();
                Intent intent = new Intent(SharedPhotoActivity.this, FamilyPhotoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 上传图片
     */
    private void upLoad(QINIUConfigEntity entity) {
        if (entity != null) {
            // The first progress text starts at 1 and uses mList size minus 1 as the total, so the
            // placeholder is not counted; for 3 photos it reads 1\3.
            showProgressMessage(getResources().getString(R.string.uploading) + "1\\" + (mList.size() - 1));
            QINIU_PATH = entity.getAccessUrl();
            System.out.println("path--------------:" + QINIU_PATH);
            List<String> dataList = mList;
            QINIUImageManager manager = QINIUImageManager.getInstance();
            // Progress and completion for this batch come back as QINIUUploadEvent to the handler
            // above.
            manager.upLoadImageList(dataList, entity.getToken());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 取消拍照或选图时不添加图片
        if (resultCode != RESULT_OK) {
            // A cancelled camera or gallery activity returns early, leaving the list and count
            // unchanged.
            return;
        }
        // For the camera, photo_path was already set in photograph() and the image was written
        // there through EXTRA_OUTPUT, so nothing needs to be read from data.
        if (requestCode == CAMERA_REQUEST_CODE) {
            System.out.println("path: " + photo_path);
        } else if (requestCode == IMAGE_REQUEST_CODE && data != null) {
            // For the gallery, the picked content URI is resolved to a file path through
            // FileUtils; an empty result skips the insert below.
            photo_path = FileUtils.getPathFromCursor(data.getData(), getApplicationContext());
        }
        if (!TextUtils.isEmpty(photo_path)) {
            // A file URI is built from the path so the media scanner broadcast can add the new
            // image to the gallery.
            Uri uri = Uri.parse("file://" + photo_path);
            // 通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(scannerIntent);
            // Inserting at size minus 1 keeps the placeholder last. For example, ["a", ""] becomes
            // ["a", "b", ""], count becomes 2 and the label shows 7.
            mList.add(mList.size() - 1, photo_path);
            mPhotoAdapter.notifyDataSetChanged();
            count = mList.size() - 1;
            tv_count.setText(getString(R.string.string_canadd) + (9 - count) + getString(R.string.string_piece));
        }
    }

    /**
     * 生成压缩图片的文件路径
     */
    private void imageDispose(String path) {
        File file = new File(path);
        if (file.exists()) {
            String path1 = file.getParent() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg";
        }
    }

    private void showProgressMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ProgressDialog.show creates and shows the dialog on the first call; later calls
                // only replace the message and reshow it.
                if (mProgressDialog == null)
                    mProgressDialog = ProgressDialog.show(SharedPhotoActivity.this, "", message);
                else {
                    mProgressDialog.setMessage(message);
                    mProgressDialog.show();
                }
            }
        });
    }

    private void dismiss() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checking isShowing makes repeated calls harmless, since several failure paths
                // may each call dismiss.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides any visible progress dialog so it does not outlive the finishing activity.
        dismiss();
        finish();
    }
}

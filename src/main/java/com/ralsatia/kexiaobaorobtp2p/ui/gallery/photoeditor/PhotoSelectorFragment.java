/*
 * Lets the user collect up to nine photo paths from the camera or the gallery, show them in a
 * three-column grid, and publish them. mList holds the chosen paths followed by an empty trailing
 * entry, which the click handler treats as the add button. onActivityResult, the delete dialog and
 * getPhotoData keep that entry and the remaining-count text in step. Publishing runs as a chain:
 * requestQINIUConfig, then an EventBus config event that starts the batch upload, then progress
 * events, then imageUpload, whose onCallback closes the screen with COMPLETE_RESULT_CODE.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery.photoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.prirara.photoviewlib.adapter.AddPhotoAdapter;
import com.prirara.photoviewlib.config.ComConfigure;
import com.prirara.photoviewlib.customView.PhotoEditDialog;
import com.prirara.photoviewlib.entity.QINIUConfigEntity;
import com.prirara.photoviewlib.entity.event.QINIUUploadEvent;
import com.prirara.photoviewlib.listener.CallbackInfo;
import com.prirara.photoviewlib.manager.ImageRequest;
import com.prirara.photoviewlib.manager.QINIUImageManager;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.photoviewlib.utils.FileUtils;
import com.prirara.publiclib.base.BaseFragment;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_utils.DateUtils;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CallbackInfo so the fragment can be passed to imageUpload and receive the final
 * result in onCallback.
 */
public class PhotoSelectorFragment extends BaseFragment implements CallbackInfo {
    // 跳转拍照请求码
    private static final int CAMERA_REQUEST_CODE = 22;
    /**
     * A result with this request code skips both the result-code check and the path lookup, so it
     * adds whatever photo_path already holds.
     */
    private static final int CAMERA_DISPOSE_CODE = 25;

    /**
     * Request code for the gallery pick started by getImageFromStorage.
     */
    private static final int IMAGE_REQUEST_CODE = 23;

    /**
     * Result code set on the host activity in onCallback just before the screen goes back.
     */
    public static final int COMPLETE_RESULT_CODE = 21;

    @BindView(R.id.photo_select_num_tv)
    TextView mNumTv;
    @BindView(R.id.photo_select_recycle_view)
    RecyclerView mRecycleView;

    /**
     * Chosen photo paths, with an empty string at the end as the add cell; that entry is removed
     * once the list reaches ten entries, that is, nine photos.
     */
    private List<String> mList;
    private AddPhotoAdapter mPhotoAdapter;

    /**
     * Access URL from the upload config. It is set in upLoad and passed to getDisposeList once the
     * last image is reported.
     */
    private String QINIU_PATH = "";
    /**
     * Path of the current photo: set before the camera starts so onActivityResult can read it, or
     * filled in from the picked gallery item.
     */
    private String photo_path = "";
    /**
     * Holds the inflated view weakly, so a later onCreateView can return the same view instead of
     * inflating again.
     */
    private WeakReference<View> reference;
    /**
     * Created by the first showProgressMessage call and reused afterwards.
     */
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, EventBus registration and list loading run only when a new view is inflated. A
        // cached view that is still reachable is returned as is, keeping mList and the adapter.
        if(reference == null || reference.get() == null){
            View view = inflater.inflate(R.layout.fragment_photoselectot_home, container,false);
            // Must come before initRecyclerView, which uses mRecycleView and, through
            // getPhotoData, mNumTv.
            ButterKnife.bind(this,view);
            EventBus.getDefault().register(this);
            initRecyclerView();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CommonActivity)getActivity()).getImmersionTopView().setTitle(getResources().getString(R.string.home_photo_cloud_photos));
        ((CommonActivity) getActivity()).getImmersionTopView().setRightText(getResources().getString(R.string.home_photo_publish));
        ((CommonActivity) getActivity()).getImmersionTopView().setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String loginUserId = Account.getUserId();
                String token = Account.getLoginToken();
                if (!TextUtils.isEmpty(loginUserId)) {
                    // More than one entry means at least one photo besides the trailing add entry,
                    // or nine photos once that entry is removed.
                    if (mList != null && mList.size() > 1) {
                        showProgressMessage(getString(R.string.uploading));
                        ImageRequest request = new ImageRequest();
                        // Only asks for the upload config; the reply arrives as an EventBus event
                        // handled by the first onEventMainThread.
                        request.requestQINIUConfig(loginUserId, token, 1);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.please_add_photo), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.please_login), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  // handler request code
        super.onActivityResult(requestCode, resultCode, data);
        // For the camera, photo_path was already set in photograph, so only the result code is
        // checked.
        if (requestCode == CAMERA_REQUEST_CODE) {  // photograph
            System.out.println("path: " + photo_path);
            if (resultCode != Activity.RESULT_OK) {  // back fail
                return;
            }
        } else if (requestCode == IMAGE_REQUEST_CODE && data != null) {  // select local photo
            if (resultCode != Activity.RESULT_OK) {  // back fail
                return;
            }

            Uri contentURI = data.getData();
            // Resolves the content Uri returned by the picker to a file path.
            photo_path = FileUtils.getPathFromCursor(contentURI, getContext());
        } else {
            if (requestCode != CAMERA_DISPOSE_CODE) {
                return;
            }
        }

        if (!TextUtils.isEmpty(photo_path)) { // 相册中显示图片
            // Broadcasts a media scan so the file shows up in the phone's gallery.
            Uri localUri = Uri.parse("file://" + photo_path);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            getActivity().sendBroadcast(localIntent);

            // Inserts the path before the trailing add entry. Example: eight photos give nine
            // entries; the insert makes ten, the text reads 9 - 10 + 1 = 0 left, and the add entry
            // is then removed, leaving nine photos.
            mList.add(mList.size() - 1, photo_path);
            mNumTv.setText(getString(R.string.string_canadd) + (9 - mList.size() + 1) + getString(R.string.string_piece));
            if (mList.size() == 10){
                mList.remove(mList.size() - 1);
            }
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        // Three columns, and each item gets 15 dp of bottom spacing from the decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());  // 设置动画
        // 设置间距
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = UIUtils.dip2px(15);
            }
        });

        // The adapter must exist before getPhotoData runs, because getPhotoData hands it the list.
        mPhotoAdapter = new AddPhotoAdapter(getContext());
        mRecycleView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new AddPhotoAdapter.OnLocationClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only an empty last entry counts as the add cell. Every other tap asks to delete,
                // including a tap on the last photo when nine are held.
                if (position == mList.size() - 1 && TextUtils.isEmpty(mList.get(position))) {
                    addSelectDialog();
                } else {
                    deleteDialog(position);
                }
            }
        });

        getPhotoData();
    }

    private void getPhotoData() {
        if (getArguments() != null) {
            mList = getArguments().getStringArrayList("imgList");
        }

        if (mList == null) {
            mList = new ArrayList<>();
        }

        // Starts from the imgList argument or an empty list, then appends the add entry. Example:
        // three photos give four entries, and the text shows 9 - 4 + 1 = 6 more.
        mList.add("");
        mNumTv.setText(getString(R.string.string_canadd) + (9 - mList.size() + 1) + getString(R.string.string_piece));
        // Nine photos plus the add entry make ten, so the add entry is dropped and nothing more
        // can be added.
        if (mList.size() == 10) {
            mList.remove(mList.size() - 1);
        }
        mPhotoAdapter.setList(mList);
    }

    /**
     * 添加拍照弹窗
     */
    private void addSelectDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        alertDialog.setItems(new String[]{getString(R.string.string_takephoto), getString(R.string.string_selectfromphoto)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {  // 拍照
                    photograph();
                } else { // 从相册选图
                    getImageFromStorage();
                }
            }
        });
        alertDialog.create().show();
    }

    /**
     * 拍照
     */
    private void photograph() {

        // Timestamped file name, to the second, under the configured photo directory. The file is
        // created first and its Uri is given as EXTRA_OUTPUT so the camera writes the image there.
        photo_path = ComConfigure.TAKEPHOTO_PATH + DateUtils.getCurrentTime("yyyyMMddHHmmss") + ".jpg";
        File file = FileUtils.createFile(photo_path);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        /**  激活相机操作 **/
        Uri uri = Uri.fromFile(file);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // photo_path stays in the field so onActivityResult can read it.
        startActivityForResult(intent, CAMERA_REQUEST_CODE); // 跳转拍照
    }

    /**
     * 从手机相册选图
     */
    private void getImageFromStorage() {
        // 跳转至Gallery 选择图片
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * 删除提示框
     */
    private void deleteDialog(final int position) {
        PhotoEditDialog photoEditDialog = new PhotoEditDialog();
        photoEditDialog.deleteDialog(getContext(), new PhotoEditDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick(Dialog dialog, String inputText, boolean isCheckboxChecked) {
                DialogUtils.dismiss(dialog);
                // Removes the tapped entry. If the list was full, its last entry is now a photo,
                // so the add entry is appended again. Example: deleting one of nine photos leaves
                // eight plus the add entry, and the text shows 9 - 9 + 1 = 1.
                if (mList != null && mList.size() > 1) {
                    mList.remove(position);
                    if (!TextUtils.isEmpty(mList.get(mList.size() - 1))) {
                        mList.add("");
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                    mNumTv.setText(getString(R.string.string_canadd) + (9 - mList.size() + 1) + getString(R.string.string_piece));
                }
            }
        });
    }

    /**
     * EventBus picks the overload by event type; this one receives the upload config reply on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(com.prirara.photoviewlib.entity.CallbackInfo<QINIUConfigEntity> event) {
        if (event == null) {
            dismiss();
            return;
        }
        // Code "0", with at least one entry beyond the trailing one, starts the upload; any other
        // outcome just closes the progress dialog.
        if (event.getCode().equals("0") && mList.size() > 1) { // 提交七牛
            QINIUConfigEntity entity = event.getData();
            if (entity != null) {
                upLoad(entity);
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * The default thread mode delivers on the posting thread, which is why showing and closing the
     * dialog go through runOnUiThread.
     */
    @Subscribe
    public void onEventMainThread(QINIUUploadEvent entity){
        showProgressMessage(getString(R.string.uploading)+entity.currentPosition+"\\"+entity.total);
        // When the last image is reported, the local paths are mapped with the access URL and sent
        // to imageUpload, whose result comes back through onCallback.
        if (entity.currentPosition == entity.total){
            dismiss();
            List<String> list = FileUtils.getDisposeList(mList, QINIU_PATH);

            ImageRequest request = new ImageRequest();
            request.imageUpload(Account.getUserId(), list, "", this);
        }
        // Codes 200 and 614 keep the dialog open; any other code closes it.
        if (entity.code != 200 && entity.code != 614){  // 外面loading dismiss
            dismiss();
        }

    }

    /**
     * 七牛云上传结果回调
     *
     * @param info 上传结果对象
     */
    @Override
    public void onCallback(com.prirara.photoviewlib.entity.CallbackInfo info) {
        // The callback can arrive after the fragment is detached, in which case nothing is shown.
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = "";
                // Code "404" shows the server message, and any other code counts as success.
                // Either way the host gets COMPLETE_RESULT_CODE and the screen goes back.
                if (info.getCode().equals("404")) {
                    text = info.getMessage();
                } else {
                    text = getResources().getString(R.string.upload_success);
                }
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
                getActivity().setResult(COMPLETE_RESULT_CODE, new Intent());
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * 七牛云上传图片
     */
    private void upLoad(QINIUConfigEntity entity) {

        if (entity != null) {
            // The total shown is the list size minus one, leaving out the last entry.
            showProgressMessage(getResources().getString(R.string.uploading)+"1\\"+(mList.size()-1));
            QINIU_PATH = entity.getAccessUrl();
            System.out.println("path--------------:" + QINIU_PATH);
            // Starts the batch upload with the config token; progress arrives as QINIUUploadEvent.
            QINIUImageManager.getInstance().upLoadImageList(mList, entity.getToken());
        }

    }

    /**
     * Closes the progress dialog on the UI thread, and does nothing once the fragment has no
     * activity.
     */
    private void dismiss() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismiss(mProgressDialog);
            }
        });
    }

    private void showProgressMessage(final String message) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first call creates and shows the dialog; later calls change its text and
                // show it again.
                if (mProgressDialog == null) {
                    mProgressDialog = ProgressDialog.show(getContext(), "", message);
                } else {
                    mProgressDialog.setMessage(message);
                    mProgressDialog.show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open progress dialog and stops event delivery to this fragment.
        dismiss();
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Fragment that shows a camera area, a slide control that starts a video call and a two-column
 * grid of images saved on the device. onCreateView inflates and binds the layout once and keeps
 * the root in a WeakReference; initView then wires the listeners and fills the grid from the image
 * directory. A call is started through CommonActivity with action "videoCall", using either the
 * fragment's arguments when the slider opens or an intent received through onNewIntent. Tapping
 * the camera area resizes the host's view pager and the camera container to full display height
 * and records this in isLand.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ImageListInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.MyChronometer;
import com.ralsatia.kexiaobaorobtp2p.ui.videocall.VideoCallActivity;
import com.prirara.photoviewlib.activity.PhotoShowImagesActivity;
import com.prirara.publiclib.base.BaseFragment;
import com.prirara.publiclib.constants.Constants;
import com.prirara.publiclib.lisenter.OnNewIntentListener;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.NoSlideViewPager;
import com.prirara.publiclib.pub_customview.SlideSpeakView;
import com.prirara.publiclib.pub_utils.TimeUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ChatInteractionFragment extends BaseFragment implements OnNewIntentListener {
    @BindView(R.id.home_rl_camera)
    RelativeLayout mRlCamera;

    @BindView(R.id.home_video_control_rl)
    RelativeLayout mControlRl;

    @BindView(R.id.home_slide_speak)
    SlideSpeakView slideSpeak;
    @BindView(R.id.home_chat_message)
    ImageView chatMessage;
    @BindView(R.id.home_iv_video)
    ImageView mIvVideo;

    @BindView(R.id.home_chronometer)
    MyChronometer mChronometer;

    @BindView(R.id.image_list)
    RecyclerView mImageListRecycler;
    @BindView(R.id.top_view)
    ImmersionTopView immersionTopView;

    /**
     * The root view is held weakly. Once it has been collected, onCreateView inflates and binds a
     * new one.
     */
    private WeakReference<View> reference;
    /**
     * Set to true by fullSurfaceView so that a second tap does not expand the view again;
     * restoreSurfaceView sets it back to false.
     */
    private boolean isLand = false;
    private DeviceBean deviceBean;
    private CommonAdapter<ImageListInfo> mCommonAdapter;

    /**
     * Both codes go to startActivityForResult. REQUEST_CODE_SETTING is used for both the settings
     * screen and the message screen.
     */
    private static final int REQUEST_CODE_SETTING = 0x30;
    private static final int REQUEST_CODE_VIDEO_CALL = 0x40;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to both MainActivity and VideoCallActivity, so it must be an instance
        // of both types or a ClassCastException is thrown here.
        deviceBean = ((MainActivity) context).getDeviceBean();
        ((VideoCallActivity) context).setOnNewIntentListener(this);
        // At attach time immersionTopView is not bound yet, so this only stores the hint; the top
        // bar is configured later.
        setUserVisibleHint(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only when no cached root is still reachable, so listeners and
        // grid data are set up once for each view.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_chat_interaction, container, false);
            ButterKnife.bind(this, view);
            initView();
            // The stored hint is sent again now that immersionTopView is bound, so the top bar is
            // configured on the first creation.
            setUserVisibleHint(getUserVisibleHint());
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The top bar is set only when the fragment becomes visible while attached, and
        // immersionTopView must already be bound; onCreateView applies it once bound.
        if (isVisibleToUser && getActivity() != null && immersionTopView != null) {
            immersionTopView.setRightImageVisibility(true);
            immersionTopView.setRightBackground(ContextCompat.getDrawable(getContext(), R.drawable.home_video_set));
            immersionTopView.setTitle(getResources().getString(R.string.home_chat_interaction));
            immersionTopView.setRightImageOnClickListener(v -> {
                // The settings screen receives action "setting" and the current deviceBean; its
                // result is not handled.
                startActivityForResult(new Intent(getContext(), CommonActivity.class).putExtra("action", "setting").putExtra("deviceBean", deviceBean), REQUEST_CODE_SETTING);
            });
        }
    }

    private void initView() {

        // Only a true value from the slider starts a call; false is ignored.
        slideSpeak.setOnOpenListener(value -> {
            if (value) {
                startCall();
            }
        });

        mImageListRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mImageListRecycler.setHasFixedSize(true);
        mImageListRecycler.setItemAnimator(new DefaultItemAnimator());
        // Each cell decodes its image file from disk every time it is bound.
        // BitmapFactory.decodeFile returns null for a file it cannot decode.
        mCommonAdapter = new CommonAdapter<ImageListInfo>(getContext(), new ArrayList<>(), R.layout.item_image_list) {
            @Override
            public void convert(CommonViewHolder holder, ImageListInfo listInfo) {
                Bitmap bitmap = BitmapFactory.decodeFile(listInfo.imageUrl);
                holder.setImageBitmap(R.id.image_view, bitmap);
                holder.setText(R.id.date_tv, listInfo.date);
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<ImageListInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable ImageListInfo bean, int position) {
                // The viewer gets the path of every image in adapter order, and position indexes
                // into that list, so paging starts at the tapped image.
                List<String> list = new ArrayList<>();
                for (ImageListInfo info : mCommonAdapter.getDatas()) {
                    list.add(info.imageUrl);
                }
                Intent intent = new Intent(getContext(), PhotoShowImagesActivity.class);
                // The cast holds because the list was created as an ArrayList two lines above.
                intent.putStringArrayListExtra("child_list", (ArrayList<String>) list);
                intent.putExtra("img_position", position);
                intent.putExtra("local_image", true);
                intent.putExtra("showBottomLayout", true);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable ImageListInfo bean, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        mImageListRecycler.setAdapter(mCommonAdapter);
        // The grid is filled once, when the view is created. Images saved later appear only after
        // the view is created again.
        mCommonAdapter.setList(getCaptureImage());
    }

    /**
     * With no intents, the fragment's arguments become the extras, and nothing is launched if
     * there are none. With exactly one intent, its extras are copied. With two or more, the method
     * returns without launching.
     */
    private void startCall(Intent... intents) {
        Intent intent = new Intent(getContext(), CommonActivity.class);
        intent.putExtra("action", "videoCall");

        if (intents.length == 0) {
            if (getArguments() == null) return;
            intent.putExtras(getArguments());
        } else if (intents.length == 1) {
            intent.putExtras(intents[0]);
        } else {
            return;
        }
        startActivityForResult(intent, REQUEST_CODE_VIDEO_CALL);
        // The slider is reset only when a call is actually launched; the early returns leave it as
        // it is.
        slideSpeak.reset();
    }

    private List<ImageListInfo> getCaptureImage() {
        List<ImageListInfo> list = new ArrayList<>();
        // Drops the last character of Constants.IMAGE_PATH before using the path as a directory.
        String path = Constants.IMAGE_PATH.substring(0, Constants.IMAGE_PATH.length() - 1);
        File file = new File(path);
        File[] files = file.listFiles();
        // 目录不存在或不可读时没有图片
        if (files == null) {
            return list;
        }
        // Only the direct children of the directory are checked, in the order listFiles returns
        // them.
        for (int i = 0; i < files.length; i++) {
            File file2 = files[i];
            if (checkIsImageFile(file2.getName())) {
                ImageListInfo info = new ImageListInfo();
                info.imageUrl = file2.getPath();
                // The date shown is the file's last-modified time.
                info.date = TimeUtils.dateFormat(file2.lastModified(), null);
                list.add(info);
            }
        }
        return list;
    }

    /**
     * The lint warning is suppressed because toLowerCase uses the default locale.
     */
    @SuppressLint("DefaultLocale")
    private boolean checkIsImageFile(String fName) {
        boolean isImageFile = false;
        // 获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif")
                || FileEnd.equals("jpeg") || FileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }

    @OnClick({R.id.home_rl_camera,
            R.id.home_chat_message
    })
    public void onClick(View view) {
        // A tap on the camera area only expands the view; nothing happens if it is already
        // full-screen.
        if (view.getId() == R.id.home_rl_camera) {
            if (!isLand) {
                fullSurfaceView();
            }
        } else if (view.getId() == R.id.home_chat_message) {
            // The message screen reuses REQUEST_CODE_SETTING.
            startActivityForResult(new Intent(getContext(), MessageActivity.class).putExtra("action", "message").putExtra("deviceBean", deviceBean), REQUEST_CODE_SETTING);
        }
    }

    /**
     * The toast is posted to the UI thread, so this can be called from a background thread. The
     * message is dropped when the fragment is detached.
     */
    public void showMsg(String msg) {
        if (null == getActivity()) {
            return;
        }
        getActivity().runOnUiThread(
                () -> {
                    ToastUtils.showToastInThread(getActivity(), msg);
                }
        );
    }

    public void showMsg(@StringRes int id) {
        if (null == getActivity()) {
            return;
        }
        getActivity().runOnUiThread(
                () -> {
                    ToastUtils.showToastInThread(getActivity(), getResources().getString(id));
                }
        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is handled here, so results from the settings, message and call screens
        // are ignored.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The extras of the received intent become the extras of the call.
        startCall(intent);
    }

    /**
     * 全屏视频界面
     */
    private void fullSurfaceView() {
        // Hides the controls and the host's bottom bar, switches the host to landscape and makes
        // its top bar transparent.
        mControlRl.setVisibility(View.GONE);
        ((MainActivity) getActivity()).getMainBottomView().setVisibility(View.GONE);
        ((VideoCallActivity) getActivity()).setActivityLandscape();
        ((VideoCallActivity) getActivity()).getTopView().setBackgGround(R.color.public_color_transparent);
        ((VideoCallActivity) getActivity()).getTopView().whitegroundAble(false);

        // The same LayoutParams object, with the display height in pixels and zero margins, is set
        // on both the view pager and the camera container.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        NoSlideViewPager mViewPager = ((MainActivity) getActivity()).getViewPager();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params.setMargins(0, 0, 0, 0);
        mViewPager.setLayoutParams(params);
        mRlCamera.setLayoutParams(params);
        isLand = true;
    }

    /**
     * 恢复竖屏视频界面
     */
    private void restoreSurfaceView() {
        ((VideoCallActivity) getActivity()).getTopView().setBackgGround(R.drawable.title_top);
        ((VideoCallActivity) getActivity()).getTopView().whitegroundAble(false);
        ((VideoCallActivity) getActivity()).setActivityPortrait();
        ((MainActivity) getActivity()).getViewPager();
        // Only the camera container's height is set back, to 300dp converted by UIUtils.dip2px;
        // the view pager keeps the layout params it was given.
        mControlRl.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(300));
        mRlCamera.setLayoutParams(params);
        isLand = false;
    }
}

/*
 * Screen for composing a robot dance routine. The user picks a background track from a list the
 * presenter fetches, then builds a sequence of at most one head action and up to eight foot
 * actions. The user then names the routine in a DanceDialog, and the presenter adds or modifies it
 * depending on the "newOrEdit" mode. A ViewFlipper holds three stages (0 start, 1 music list, 2
 * action editor), and the choose-music button moves between them. The fields dance, headAction and
 * footActions are kept in step, and actionBeanList is rebuilt from them for display. Presenter
 * results arrive through the IView callbacks, which close the loading dialog opened before each
 * request.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.programing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.adapter.MusicAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.adapter.MusicalAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.BaseDialog;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.ActionBean;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.DanceBean;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.MusicBean;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.dialog.DanceDialog;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.MusicalManager;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ProgramingActivity extends MvpAppCompatActivity implements IProgramingContract.IView {

    @BindView(R.id.lvProgramingMusicList)
    ListView lvProgramingMusicList;

    @BindView(R.id.lvProgramingChooseList)
    ListView lvProgramingChooseList;

    @BindView(R.id.ivProgramingTitleLeft)
    ImageView ivProgramingTitleLeft;

    @BindView(R.id.tvProgramingTitleCenter)
    TextView tvProgramingTitleCenter;

    @BindView(R.id.tvProgramingTitleTry)
    TextView tvProgramingTitleTry;


    @BindView(R.id.vfProgramingSwitch)
    ViewFlipper vfProgramingSwitch;


    @BindView(R.id.tvProgramingMusicName)
    TextView tvProgramingMusicName;


    @BindView(R.id.tvProgramingChooseMusic)
    TextView tvProgramingChooseMusic;


    @BindView(R.id.tvProgramingTitleRight)
    TextView tvProgramingTitleRight;


    @BindView(R.id.btProgramingActionLeft90)
    Button btProgramingAction90;


    @BindView(R.id.btProgramingActionRight90)
    Button btProgramingAction180;

    @BindView(R.id.btProgramingActionBefore1)
    Button btProgramingActionBefore1;

    @BindView(R.id.btProgramingActionBefore2)
    Button btProgramingActionBefore2;

    @BindView(R.id.btProgramingActionRear1)
    Button btProgramingActionRear1;

    @BindView(R.id.btProgramingActionRear2)
    Button btProgramingActionRear2;


    @BindView(R.id.btProgramingActionLeft1)
    Button btProgramingActionLeft1;


    @BindView(R.id.btProgramingActionLeft2)
    Button btProgramingActionLeft2;


    @BindView(R.id.btProgramingActionRight1)
    Button btProgramingActionRight1;


    @BindView(R.id.btProgramingActionRight2)
    Button btProgramingActionRight2;


    @BindView(R.id.btProgramingActionRotate)
    Button btProgramingActionRotate;

    @BindView(R.id.llProgramingAction)
    LinearLayout llProgramingAction;


    @BindView(R.id.givProgramingTips)
    GifImageView givProgramingTips;

    private MusicAdapter musicAdapter;

    private MusicalAdapter musicalAdapter;

    private List<MusicBean> musicBeanList;

    private List<ActionBean> actionBeanList;

    /**
     * Routine being composed. It is replaced by MusicalManager's routine in edit mode and by a
     * fresh DanceBean after a successful add.
     */
    private DanceBean dance = new DanceBean();

    private BaseDialog loadDialog;

    private ProgramingPresenterImpl presenter;

    /**
     * Mode from the "newOrEdit" extra: 1 creates a routine, 2 edits one. The confirm listener uses
     * it to pick add or modify.
     */
    private int type;

    private DanceDialog dialog;

    /**
     * Null when no head move is chosen. Pressing a head button replaces it rather than adding a
     * second one.
     */
    private ActionBean headAction;

    /**
     * Foot moves in order, capped at eight by addFootActions. In edit mode it is taken from the
     * loaded routine.
     */
    private List<ActionBean> footActions = new ArrayList<>();


    /**
     * Passes this activity as the view, so presenter results come back through the IView methods
     * below.
     */
    protected ProgramingPresenterImpl initPresenter() {
        return new ProgramingPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programing);
        ButterKnife.bind(this);
        presenter = initPresenter();
        initTitle();
        // initView must run before the mode switch, because edit mode calls dialog.setStepName and
        // the dialog is created there.
        initView();
        // 1: 新建舞步, 2: 编辑已有舞步
        type = getIntent().getIntExtra("newOrEdit", 1);
        switch (type) {
            case 1:
                initFirstView();
                break;
            case 2:
                dance = MusicalManager.getsInstance().getMusical();
                // A head action of type 0 counts as "no head move", matching the type check in
                // refreshActionList.
                if (dance.getActionHead().getType() != 0) {
                    headAction = dance.getActionHead();
                }
                footActions = dance.getActionFoots();
                // Pre-fills the name dialog so that confirming an edit keeps the existing name
                // unless the user changes it.
                dialog.setStepName(dance.getStepName());
                initProgramingView();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The presenter is unregistered from MQTT before the activity tears down; the name dialog
        // is dismissed afterwards.
        presenter.requestUnregisterMQTT();
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected void initTitle() {
        ivProgramingTitleLeft.setOnClickListener(view -> onBackPressed());
        tvProgramingTitleTry.setOnClickListener(view -> {});
        tvProgramingTitleRight.setOnClickListener(view -> {
            // Refuses to open the save dialog until at least one head or foot action exists.
            if (headAction == null && footActions.size() == 0) {
                Toast.makeText(this, "亲，你还没有选择舞蹈动作呢!", Toast.LENGTH_SHORT).show();
                return;
            }

            dialog.show();
        });
    }


    protected void initView() {
        musicBeanList = new ArrayList<>();
        actionBeanList = new ArrayList<>();
        musicAdapter = new MusicAdapter(this);
        musicAdapter.setList(musicBeanList);
        musicAdapter.setOnItemCheckChangeListener(onItemCheckChangeListener);

        musicalAdapter = new MusicalAdapter(this);
        musicalAdapter.setList(actionBeanList);
        musicalAdapter.setDeleteClickListener(onDeleteItemClickListener);

        lvProgramingMusicList.setAdapter(musicAdapter);
        lvProgramingMusicList.setDividerHeight(0);
        lvProgramingMusicList.setOnItemClickListener(itemClickListener);

        lvProgramingChooseList.setAdapter(musicalAdapter);
        lvProgramingChooseList.setDividerHeight(5);
        lvProgramingChooseList.setDivider(null);
        vfProgramingSwitch.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.left_in));
        vfProgramingSwitch.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.left_out));
        dialog = new DanceDialog(this);
        // Cancel only closes the dialog; the routine is kept for further editing.
        dialog.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        dialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String stepName = dialog.getStepName();
                // With an empty name it returns before any request or dismiss, so nothing is sent.
                if (stepName.equals("")) {
                    ToastUtils.showToast(ProgramingActivity.this, "请输入舞步名称！");
                    return;
                }
                dance.setStepName(stepName);
                switch (type) {
                    case 1:
                        presenter.requestAddAndSendDance(dance);
                        break;
                    case 2:
                        presenter.requestModifyAndSendDance(dance);
                        break;
                }
                dialogInterface.dismiss();
                // This loading dialog is closed later by onUpdateMQTTMessage or
                // onUpdateDanceListSuccessful.
                showDialog("正在更新舞曲列表...");
            }
        });
    }

    /**
     * Stage 0: the action panel, the save button and the try button are hidden.
     */
    private void initFirstView() {
        vfProgramingSwitch.setDisplayedChild(0);
        tvProgramingTitleRight.setVisibility(View.GONE);
        tvProgramingTitleTry.setVisibility(View.GONE);
        llProgramingAction.setVisibility(View.GONE);
    }

    private void initMusicView() {
        vfProgramingSwitch.setDisplayedChild(1);
        tvProgramingChooseMusic.setText("确定");
        tvProgramingTitleRight.setVisibility(View.GONE);
        tvProgramingTitleTry.setVisibility(View.GONE);
        llProgramingAction.setVisibility(View.GONE);
        // The song list arrives in onUpdateMusicList, which closes the loading dialog shown next.
        presenter.requestSongList(this);
        showDialog("正在获取舞曲列表...");
    }

    /**
     * Stage 2 shows the chosen track and rebuilds the action list from the current head and foot
     * actions.
     */
    private void initProgramingView() {
        vfProgramingSwitch.setDisplayedChild(2);
        tvProgramingChooseMusic.setText("重新选择");
        tvProgramingTitleRight.setVisibility(View.VISIBLE);
        tvProgramingTitleTry.setVisibility(View.VISIBLE);
        llProgramingAction.setVisibility(View.VISIBLE);
        tvProgramingMusicName.setText(dance.getMusicName());
        refreshActionList();
    }


    /**
     * Tapping a row stores its track name in the routine, and the adapter highlights the row
     * matching that name.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            MusicBean bean = musicAdapter.getList().get(i);
            dance.setMusicName(bean.getMusicName());
            musicAdapter.setSelected(dance.getMusicName());
        }
    };

    /**
     * Position last started for listening; -1 means none yet.
     */
    private int currentPosition = -1;

    /**
     * A checked row at a new position starts listening; anything else sends pause. Example:
     * checking row 3 listens and records 3, and unchecking row 3 pauses it. Checking row 3 again
     * also pauses, because 3 is still recorded.
     */
    MusicAdapter.OnItemCheckedChangeListener onItemCheckChangeListener = (isChecked, musicBean, position) -> {
        if (isChecked && currentPosition != position) {
            presenter.requestControlMusic(musicBean.getMusicName(), "listen_backMusic ");
            currentPosition = position;
        } else {
            presenter.requestControlMusic(musicBean.getMusicName(), "pause_backMusic");
        }
    };


    MusicalAdapter.OnDeleteItemClickListener onDeleteItemClickListener = new MusicalAdapter.OnDeleteItemClickListener() {
        @Override
        public void onClick(ActionBean bean, int position) {
            // level 1、2 为头部动作，其余为脚步动作
            if (bean.getLevel() > 2) {
                footActions.remove(bean);
                dance.setActionFoots(footActions);
            } else {
                headAction = null;
                dance.setActionHead(null);
            }
            // The display row is removed by position directly, rather than by rebuilding the list
            // from headAction and footActions.
            actionBeanList.remove(position);
            musicalAdapter.setList(actionBeanList);
        }
    };

    @Override
    public void onUpdateMusicList(List<MusicBean> musicBeanList) {
        // Closes the loading dialog opened by initMusicView. The adapter is updated on the UI
        // thread.
        dismissDialog();
        this.musicBeanList = musicBeanList;
        runOnUiThread(() -> musicAdapter.setList(this.musicBeanList));
    }


    @Override
    public void onUpdateMQTTMessage(String message) {
        // Reports the presenter's text, for example a failure, after closing any pending loading
        // dialog.
        dismissDialog();
        ToastUtils.showToast(ProgramingActivity.this, message);
    }

    @Override
    public void onUpdateFinishActivity() {
        finish();
    }

    @Override
    public void onUpdateDanceListSuccessful(int type) {
        // called on PRClien's thread, like onUpdateMusicList: the views change on the UI thread
        runOnUiThread(() -> {
        dismissDialog();
        switch (type) {
            case 1:
                ToastUtils.showToast(ProgramingActivity.this, "添加舞步成功！");
                // After an add, all routine state is reset and the screen returns to music
                // selection. That stage fetches the song list again and shows a new loading
                // dialog.
                dance = new DanceBean();
                headAction = null;
                footActions = new ArrayList<>();
                initMusicView();
                break;

            case 2:
                ToastUtils.showToast(ProgramingActivity.this, "修改舞步成功！");
                // In edit mode the screen stays on the current routine.
                break;
        }
        });
    }

    @OnClick({R.id.ivProgramingTitleLeft, R.id.tvProgramingTitleRight, R.id.tvProgramingTitleTry,
            R.id.tvProgramingChooseMusic, R.id.btProgramingActionLeft90, R.id.btProgramingActionRight90,
            R.id.btProgramingActionBefore1, R.id.btProgramingActionBefore2,
            R.id.btProgramingActionRear1, R.id.btProgramingActionRear2,
            R.id.btProgramingActionLeft1, R.id.btProgramingActionLeft2,
            R.id.btProgramingActionRight1, R.id.btProgramingActionRight2,
            R.id.btProgramingActionRotate})
    public void onClick(View view) {
        // Head buttons replace headAction with type and level 1 (left 90°) or 2 (right 90°). Foot
        // buttons pass types 1 to 9 to addFootActions.
        switch (view.getId()) {
            case R.id.btProgramingActionLeft90:  //左旋90度
                headAction = new ActionBean();
                headAction.setType(1);
                headAction.setLevel(1);
                dance.setActionHead(headAction);
                refreshActionList();
                break;
            case R.id.btProgramingActionRight90:  //右旋90度
                headAction = new ActionBean();
                headAction.setType(2);
                headAction.setLevel(2);
                dance.setActionHead(headAction);
                refreshActionList();
                break;
            case R.id.btProgramingActionBefore1:
                addFootActions(1);
                break;
            case R.id.btProgramingActionBefore2:
                addFootActions(2);
                break;
            case R.id.btProgramingActionRear1:
                addFootActions(3);
                break;
            case R.id.btProgramingActionRear2:
                addFootActions(4);
                break;
            case R.id.btProgramingActionLeft1:  //向左走1步
                addFootActions(5);
                break;
            case R.id.btProgramingActionLeft2:  //向左走2步
                addFootActions(6);
                break;
            case R.id.btProgramingActionRight1:  //向右走1步
                addFootActions(7);
                break;
            case R.id.btProgramingActionRight2:  //向右走2步
                addFootActions(8);
                break;
            case R.id.btProgramingActionRotate:  //原地旋转
                addFootActions(9);
                break;
            case R.id.tvProgramingChooseMusic:
                // The same button acts by stage. From 0 it opens the music list. From 1 it
                // confirms the choice and opens the editor. From 2, labelled "重新选择", it returns to
                // the music list.
                switch (vfProgramingSwitch.getDisplayedChild()) {
                    case 0:
                        initMusicView();
                        break;
                    case 1:
                        // Blocks entering the editor until a track has been tapped, whether the
                        // name is null or empty.
                        if (dance.getMusicName() == null || dance.getMusicName().equals("")) {
                            Toast.makeText(this, "亲，你还没有选择音乐呢!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        initProgramingView();
                        break;

                    case 2:
                        initMusicView();
                        break;
                }
                break;
        }
    }

    /**
     * Level is type + 2. For example, rotate (type 9) gets level 11, and step forward 1 (type 1)
     * gets level 3. This keeps foot levels above the head levels 1 and 2 that the delete listener
     * checks.
     */
    private void addFootActions(int type) {
        ActionBean bean = new ActionBean();
        // 最多 8 个脚步动作
        if (footActions.size() >= 8) {
            return;
        }
        bean.setType(type);
        bean.setLevel(type + 2);
        footActions.add(bean);
        dance.setActionFoots(footActions);
        refreshActionList();
    }

    /**
     * Rebuilds the shared display list in place: the head move comes first (if any), then the foot
     * moves in the order they were added.
     */
    private void refreshActionList() {
        actionBeanList.clear();

        if (headAction != null && headAction.getType() != 0) {
            actionBeanList.add(headAction);
        }
        if (footActions.size() > 0) {
            actionBeanList.addAll(footActions);
        }
        musicalAdapter.setList(actionBeanList);
    }

    /**
     * The dialog is built only when none exists, so the text is set only when it is created. While
     * one is open, a later call shows that same dialog without changing its text.
     */
    private void showDialog(String name) {
        if (loadDialog == null) {
            loadDialog = new BaseDialog.Builder(this).setContentView(R.layout.dialog_loading)
                    .setText(R.id.tvLoadingContent, name)
                    .setCanceledOrTouchOutside(false).create();
        }
        DialogUtils.show(loadDialog);
    }

    /**
     * Clearing the reference makes the next showDialog build a new dialog with its own text.
     */
    private void dismissDialog() {
        DialogUtils.dismiss(loadDialog);
        loadDialog = null;
    }
}

/*
 * Shows the robot's dance-step list and lets the user start, pause, edit or delete entries through
 * a swipe menu, or add new ones from a pop-up menu. The screen delegates every robot and server
 * request to MusicalDancePresenterImpl. The presenter answers through the IView callbacks, which
 * replace the list, show a toast or close the screen. Each onResume shows a loading dialog and
 * asks for the list again. Any callback that ends a request dismisses the dialog.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.TitleLayout;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.adapter.StepsAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.BaseDialog;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.BasePopWindow;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.DanceBean;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.MusicalManager;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.PageJumpUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.UnitUtil;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:音乐舞步主页面
 *
 */
public class MusicalDanceActivity extends MvpAppCompatActivity implements IMusicalDanceContract.IView {

    @BindView(R.id.tlTitle)
    TitleLayout title;
    @BindView(R.id.lvMusicList)
    SwipeMenuListView lvMusicList;

    private StepsAdapter stepsAdapter;
    /**
     * Starts as the adapter's empty list. onUpdateDanceList replaces it with the presenter's list,
     * so click positions index the same rows the adapter shows.
     */
    private List<DanceBean> list;
    private BaseDialog loadDialog;
    /**
     * Position of the row last started, or -1 when none is. A second tap on the same row pauses it
     * and resets this to -1. A tap on another row starts that row instead.
     */
    private int currentPosition = -1;
    private MusicalDancePresenterImpl presenter;

    private MusicalDancePresenterImpl initPresenter(){
        return new MusicalDancePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musical_dance);
        // Must run before initTitle and initView, which use the bound title and lvMusicList
        // fields.
        ButterKnife.bind(this);
        presenter = initPresenter();//初始化MVP
        initTitle();//初始化界面
        initView();
    }

    protected void initTitle() {
        title.setTitle("音乐舞步");
        title.setLeftBack(this);
        title.setLeftOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View view) {
                // The step id is empty here, so the stop command names no particular dance.
                presenter.requestControlDance("", "stop_dance");//停止舞曲
                onBackPressed();
            }
        });
        title.setRightBackground(R.drawable.icon_add_device);//弹窗菜单
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu(view);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, such as coming back from the programming page, so
        // added or edited dances show up.
        showDialog();
        presenter.requestGetDanceList(this);//请求舞曲列表
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so the presenter stops getting MQTT callbacks for this
        // activity.
        presenter.requestUnregisterMQTT();//销毁MQTT
        super.onDestroy();
        dismissDialog();
    }

    private void initView(){
        list = new ArrayList<>();
        stepsAdapter = new StepsAdapter(this);
        // The adapter gets an empty list so the view can be shown before the server reply arrives.
        stepsAdapter.setList(list);

        lvMusicList.setMenuCreator(creator);
        lvMusicList.setAdapter(stepsAdapter);
        lvMusicList.setDividerHeight(0);

        lvMusicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                stepsAdapter.setOnItemClick(i);
                if (currentPosition == i){//开始、暂停舞曲
                    presenter.requestControlDance(list.get(i).getStepId(), "pause_dance");
                    currentPosition = -1;
                }else{
                    presenter.requestControlDance(list.get(i).getStepId(), "begin_dance");
                    currentPosition = i;
                }
            }
        });

        lvMusicList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The presenter always puts its six built-in dances first, at positions 0–5. For
                // example, position 5 is the last built-in and is ignored, while position 6 is the
                // first dance from the server.
                if (position <= 5) return false;//前六首为内置舞曲，不可编辑、删除
                switch (index) {
                    case 0://编辑
                        // The dance is handed to the MusicalManager singleton, and the programming
                        // page opens with mode 2. The add action in showMenu uses mode 1.
                        MusicalManager.getsInstance().setMusical((DanceBean) stepsAdapter.getItem(position));
                        PageJumpUtil.startProgramingActivity(MusicalDanceActivity.this, 2);
                        break;
                    case 1://删除
                        // The step id is read before the row is removed, so the delete request
                        // names the swiped dance. The row disappears at once, whether or not the
                        // server later reports success.
                        String stepId = list.get(position).getStepId();
                        stepsAdapter.removeItem(position);
                        presenter.requestDeleteDance(stepId);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 显示舞步列表
     * @param list 舞步列表
     */
    @Override
    public void onUpdateDanceList(final List<DanceBean> list) {
        // The dialog is dismissed on the calling thread, but the adapter update is posted to the
        // UI thread so it works whichever thread the presenter calls from.
        dismissDialog();
        this.list = list;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stepsAdapter.setList(list);
            }
        });
    }

    @Override
    public void onUpdateMQTTMessage(String string) {
        // Ends the loading dialog as well, since error replies and network failures come through
        // here.
        dismissDialog();
        ToastUtils.showToast(this, string);
    }

    @Override
    public void onUpdateFinishActivity() {
        finish();
    }

    /**
     * Builds two items for each row. Their order decides the index passed to onMenuItemClick: 0 is
     * edit and 1 is delete.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
            editItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x80, 0x00)));
            // Each item is 90 dp wide, converted to pixels for this screen.
            editItem.setWidth(UnitUtil.dipToPx(MusicalDanceActivity.this, 90));
            editItem.setTitle("编辑");
            editItem.setTitleSize(16);
            editItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(editItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
            deleteItem.setWidth(UnitUtil.dipToPx(MusicalDanceActivity.this, 90));
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(16);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * 展开菜单
     * @param v
     */
    private void showMenu(View v){
        final BasePopWindow popWindow = new BasePopWindow.Builder(this)
                .setView(R.layout.popupwindow_music_menu)
                .setOutsideTouchable(false)
                .create();
        popWindow.showAsDropDown(v);
        popWindow.findViewById(R.id.llMusicMenuAddMusical).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumpUtil.startProgramingActivity(MusicalDanceActivity.this, 1);//添加模式
                popWindow.dissmiss();
            }
        });
        popWindow.findViewById(R.id.llMusicMenuAddMusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumpUtil.startMusicActivity(MusicalDanceActivity.this);//添加音乐
                popWindow.dissmiss();
            }
        });
    }

    private void showDialog(){
        // The dialog is built lazily. dismissDialog sets the field back to null, so the next
        // onResume builds a fresh dialog.
        if (null == loadDialog){
            loadDialog = new BaseDialog.Builder(this)
                    .setContentView(R.layout.dialog_loading)
                    .setText(R.id.tvLoadingContent, "正在获取舞曲列表...")
                    .setCanceledOrTouchOutside(false)
                    .create();
        }
        DialogUtils.show(loadDialog);
    }

    private void dismissDialog(){
        DialogUtils.dismiss(loadDialog);
        loadDialog = null;
    }
}

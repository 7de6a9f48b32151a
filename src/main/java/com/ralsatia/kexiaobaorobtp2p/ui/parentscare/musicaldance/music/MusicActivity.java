/*
 * Screen that lists local songs, lets the user preview one with each row's check control, and lets
 * the user pick one to send to the paired device. onCreate binds the views, builds the presenter
 * and then asks it for the song list, which comes back through onUpdateList. A row click stores
 * the chosen song in music, and the title's right button passes that song to requestSyncMusic.
 * Transfer progress returns as showSendDialog, dimissSendDialog or showError, and onDestroy hands
 * cleanup to the presenter.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.music;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.TitleLayout;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.adapter.SongAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.BaseDialog;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.SongBean;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends MvpAppCompatActivity implements IMusicContract.IView {
    @BindView(R.id.lvChooseMusicList)
    ListView lvChooseMusicList;
    @BindView(R.id.tlTitle)
    TitleLayout tlTitle;
    private SongAdapter songAdapter;
    private List<SongBean> list;
    /**
     * Song last tapped in the list; it stays null until a row is clicked.
     */
    private SongBean music;//音乐
    private MusicPresenterImpl presenter;
    /**
     * Transfer dialog; it is null whenever no dialog exists, so the next showSendDialog builds a
     * new one.
     */
    private BaseDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_music);
        // Views must be bound before initTitle and initView use them. initView must create the
        // list and adapter before initItem, because the songs are delivered straight back into
        // them.
        ButterKnife.bind(this);
        presenter = initPresenter();
        initTitle();
        initView();
        initItem();
    }

    protected MusicPresenterImpl initPresenter() {
        return new MusicPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the player, the UDP manager and the client observer before
        // the activity goes away.
        presenter.requestRelease();
        super.onDestroy();
    }

    @Override
    public void onUpdateList(List<SongBean> songList) {
        // The same batch goes into the activity's list and to the adapter; row clicks read songs
        // back through songAdapter.getList().
        this.list.addAll(songList);
        songAdapter.addList(songList);
    }

    @Override
    public void onUpdateEndOfPlay(SongBean songBean) {
        // Runs when a preview finishes: deletes the entry keyed by the song's id from the
        // adapter's map, then redraws the rows.
        songAdapter.map.delete(songBean.getId());
        songAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateFinisActivity() {
        this.finish();
    }

    @Override
    public void showSendDialog() {
        Log.d("PR_SEND_MSG_VIEW", "showSendDialog: 显示对话框！");
        // The dialog is built once and reused while a transfer runs, so repeated progress messages
        // do not stack dialogs; back presses and outside touches cannot close it.
        if(loadDialog == null) {
            loadDialog = new BaseDialog.Builder(this)
                    .setContentView(R.layout.dialog_loading)
                    .setText(R.id.tvLoadingContent, "正在传输歌曲...")
                    .setCanceledOrTouchOutside(false).create();
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void dimissSendDialog() {
        Log.d("PR_SEND_MSG_VIEW", "dimissSendDialog: 关闭对话框！");
        DialogUtils.dismiss(loadDialog);
        // Cleared so the next transfer builds a fresh dialog.
        loadDialog = null;
        Toast.makeText(this, "传输成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
        Log.d("PR_SEND_MSG_VIEW", "showError: 发送出错！");
        DialogUtils.dismiss(loadDialog);
        loadDialog = null;
        Toast.makeText(this, "传输歌曲失败，请重新传输！", Toast.LENGTH_SHORT).show();
    }

    protected void initTitle() {
        this.tlTitle.setLeftBack(this);
        this.tlTitle.setTitle("导入音乐");
        this.tlTitle.setRight("确定");
        this.tlTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs a row to have been tapped first; otherwise only a hint is shown.
                if(music == null){
                    ToastUtils.showToast(MusicActivity.this, "亲，你还没选择要导入的音乐呢！");
                    return;
                }
                presenter.requestSyncMusic(music);
            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        songAdapter = new SongAdapter(this);
        songAdapter.setList(list);
        lvChooseMusicList.setDividerHeight(0);
        lvChooseMusicList.setAdapter(songAdapter);
        lvChooseMusicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's list, which onUpdateList fills.
                music = (SongBean) songAdapter.getList().get(position);
                songAdapter.setSelected(music.getMusicName());
            }
        });
        songAdapter.setOnItemCheckChangeListener(new SongAdapter.OnItemCheckChangeListener() {
            @Override
            public void onItemChecked(boolean isChecked, SongBean songBean) {
                // Checking a row starts a preview of that song, replacing any song already
                // playing; unchecking stops playback.
                if (isChecked) {
                    presenter.requestPlayMusic(songBean);
                } else {
                    presenter.requestStopMusic();
                }
            }
        });
    }

    private void initItem() {
        presenter.requestSongList(this);
    }
}

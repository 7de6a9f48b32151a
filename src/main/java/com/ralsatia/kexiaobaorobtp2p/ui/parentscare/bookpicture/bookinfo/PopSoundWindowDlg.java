/*
 * A popup at the bottom of the screen that lists the sound choices passed in by BookInfoActivity.
 * The constructor inflates the layout, sizes the window to the full display width and the height
 * of its content, and fills a RecyclerView with the given strings. Tapping an entry passes its
 * string back through setmSound and closes the popup. showPopupWindow opens the popup or, if it is
 * already showing, closes it.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择声音的弹出框
 */

public class PopSoundWindowDlg extends PopupWindow {

    private View conentView;
    private RecyclerView mRecycleView;  // 声音列表
    private CommonAdapter<String> mCommonAdapter;
    /**
     * The constructor casts its Activity to this type, so only a BookInfoActivity can create the
     * popup; any other activity throws ClassCastException.
     */
    private BookInfoActivity mainActivity; // Context
    List<String> soundList=new ArrayList<>();
    private List<String> list = new ArrayList<>();
    @SuppressLint("InflateParams")
    public PopSoundWindowDlg(final Activity context , List<String> mList) {
        mainActivity = (BookInfoActivity) context;
        this.soundList=mList;
        LayoutInflater inflater2 = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater2.inflate(R.layout.popupwindowdlg_layout, null);
        // 获得conentView后，才能setAlpha
        conentView.getBackground().setAlpha(235);

        // The window spans the full display width, and its height follows the list content.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w );
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With the window focusable and outside-touchable, a tap outside it closes the popup.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_pop_bottombar);
        // The list is built after the content view is set. The layout's add-device text is then
        // hidden.
        initRecycleView(context);
        conentView.findViewById(R.id.add_device_text).setVisibility(View.GONE);
    }
    private void initRecycleView(Context context){
        mRecycleView=conentView.findViewById(R.id.device_list_item);
        if (mRecycleView!=null){
            mRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRecycleView.setHasFixedSize(true);
            // The adapter starts empty, and setList below replaces its data with the passed list.
            mCommonAdapter=new CommonAdapter<String>(context,new ArrayList<>(),R.layout.sound_list_item) {
                @Override
                public void convert(CommonViewHolder holder, String  mItem) {
                    // The entry robot is shown with the fixed label 原声 (original voice) but keeps
                    // robot as its value, so selecting it still passes robot to setmSound.
                    if (mItem.equals("robot")){
                        holder.setText(R.id.device_name,"原声");
                    }else{
                        holder.setText(R.id.device_name,mItem);
                    }

                    // The current-item marker in the row layout is always hidden here.
                    holder.getView(R.id.is_current_device).setVisibility(View.GONE);
                }
            };
            mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View itemView, CommonViewHolder holder, @Nullable String data, int position) {
                    // data is the string stored for that row, for example robot for the 原声 row.
                    mainActivity.setmSound(data);
                    dismiss();
                }

                @Override
                public boolean onItemLongClick(View itemView, CommonViewHolder holder, @Nullable String data, int position) {

                    return false;
                }
            });
            mRecycleView.setAdapter(mCommonAdapter);
            mCommonAdapter.setList(soundList);
            mCommonAdapter.notifyDataSetChanged();
        }
    }
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Shown at the bottom centre of parent's window, raised from the bottom edge by
            // parent's height. Calling this again while it is showing closes it instead.
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, parent.getHeight());
        }else {
            dismiss();
        }
    }

    @SuppressLint("InflateParams")
    private void initdata() {
        if(list==null){
            list=new ArrayList<>();
        }
        for(int i=0;i<2;i++){
            if(i==0){
                list.add("爸爸的声音");
            }else if(i==1){
                list.add("妈妈的声音");
            }
        }
    }
}

/*
 * Custom dialog that shows one line of text with confirm and cancel buttons and reports which
 * button was pressed through SettingDialogCallBack. Callers set content, dim amount, size, offset
 * and callback through the public setters before the dialog is first shown. This order matters
 * because onCreate reads those fields once to fill the text, dim the background, size the root
 * layout and position the window. Neither button closes the dialog itself; the callback receives
 * BN_ENTER or BN_CANCEL and decides what happens next.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.dia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;

public class ConfirmDialog extends Dialog {
    private Button confirmBtn = null;
    private Button cancelBtn = null;
    private TextView contentTv = null;
    private String content;
    public static final int BN_ENTER = 1;   //按下确定
    public static final int BN_CANCEL = 0;  //按下取消
    /**
     * Used as the window's dimAmount, so 0 leaves the screen behind undimmed and 1 makes it fully
     * dark.
     */
    private float alpha = 0.5f;             //对话框透明度，大于0小于1
    /**
     * Width and height are raw pixels applied to the root layout, not dp.
     */
    private int width = 800;
    private int height = 800;
    private int x = 0;
    private int y = 0;
    /**
     * Must be set before a button is clicked, because both click listeners call it without a null
     * check.
     */
    private SettingDialogCallBack settingDialogCallBack;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain title_dlg_text, enter_btn, cancel_btn and linearlayout_whole;
        // initUI and setSize look these ids up.
        setContentView(R.layout.alilo_dlg_layout);
        initUI();
        setAlpha();
        setSize();
        setLocation();
    }

    public void setSettingDialogCallBack(SettingDialogCallBack callBack) {
        settingDialogCallBack = callBack;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private void initUI() {
        contentTv = (TextView) findViewById(R.id.title_dlg_text);
        contentTv.setText(content);
        confirmBtn = (Button) findViewById(R.id.enter_btn);
        confirmBtn.setText("确定");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialogCallBack.onActionClick(BN_ENTER);
            }
        });
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialogCallBack.onActionClick(BN_CANCEL);
            }
        });
    }

    //设置透明度
    private void setAlpha() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // FLAG_DIM_BEHIND below is what makes dimAmount take effect.
        lp.dimAmount = alpha;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //设置尺寸
    private void setSize() {
        RelativeLayout whole = (RelativeLayout) findViewById(R.id.linearlayout_whole);
        ViewGroup.LayoutParams lp = whole.getLayoutParams();
        // Changes the root's existing layout params in place, so the new size is picked up when
        // the dialog is first laid out.
        lp.height = height;
        lp.width = width;
    }

    //设置位置
    private void setLocation() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is centred, offset by x and y.
        window.setGravity(Gravity.CENTER);
        // With CENTER gravity, x and y shift the window from the screen centre; the default 0,0
        // keeps it centred.
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }

    //接口
    public interface SettingDialogCallBack {
        /**
         * buttonID is BN_ENTER (1) for confirm or BN_CANCEL (0) for cancel.
         */
        public void onActionClick(int buttonID);

    }
}

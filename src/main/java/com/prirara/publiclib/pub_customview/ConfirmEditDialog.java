/*
 * A dialog with a title, a ClearEditText and one or two buttons, built by the one-argument
 * constructor; the caller reads the typed value through getEditContent. The back key cannot cancel
 * it, so it closes only through its buttons or the listeners that replace theirs. setContent
 * preloads the text with the cursor at the end, and setEditLimitLen caps the length.
 */
package com.prirara.publiclib.pub_customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirara.publiclib.R;

public class ConfirmEditDialog extends Dialog {
    private TextView dialog_title_tv;
    private TextView btn_cancle, btn_yes;
    private ClearEditText editText;
    private Context context;

    /**
     * Only this constructor sets context and builds the views; dialogs made by the other
     * constructors have null view fields.
     */
    public ConfirmEditDialog(Context context) {
        super(context, R.style.comm_load_dialog);
        this.context = context;
        initEditDialog();
    }

    public ConfirmEditDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ConfirmEditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * 获取编辑框内的值
     */
    public String getEditContent() {
        // Returns the text exactly as typed, untrimmed. No spacing is added because the
        // ClearEditText's showType defaults to false.
        return editText.getText().toString();
    }

    public void initEditDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_confirm_edit_layout, null);
        dialog_title_tv = (TextView) layout.findViewById(R.id.dialog_edit_title_tv);
        editText = (ClearEditText) layout.findViewById(R.id.dialog_edit_content_tv);
        btn_cancle = (TextView) layout.findViewById(R.id.btn_edit_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConfirmEditDialog.this.dismiss();
            }
        });
        btn_yes = (TextView) layout.findViewById(R.id.btn_edit_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConfirmEditDialog.this.dismiss();
            }
        });
        setContentView(layout);
        // The back key does not cancel this dialog.
        setCancelable(false);
    }


    /**
     * Non-empty text is shown as given, and null or empty text falls back to the device-name
     * string. Both branches request focus and place the cursor after the last character.
     */
    public void setContent(String msg) {
        if (msg != null && msg.length() > 0) {
            editText.setText(msg);
            editText.requestFocus();
            editText.setSelection(msg.length());//初始化时候光标显示在编辑框尾部
        } else {
            editText.setText(getContext().getResources().getString(R.string.device_name));
            editText.requestFocus();
            editText.setSelection(editText.getText().length());//初始化时候光标显示在编辑框尾部
        }
    }

    public void setEditLimitLen(int length) {
        // Replaces all existing input filters with a single length cap. Filters also apply to
        // later setText calls, so calling this before setContent cuts a longer preset text. Text
        // already present when this is called is not shortened.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setTitle(String title) {
        if (title != null && title.length() > 0) {
            dialog_title_tv.setText(title);
        } else {
            dialog_title_tv.setText(getContext().getResources().getString(R.string.public_reminder));
        }
    }

    /**
     * 设置单按钮，还是双按钮
     */
    public void setSingleSelection(boolean singleSelection) {
        if (singleSelection) {
            btn_cancle.setVisibility(View.GONE);
            btn_yes.setVisibility(View.VISIBLE);
        } else {
            btn_cancle.setVisibility(View.VISIBLE);
            btn_yes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确定的按钮的点击事件
     */
    public void yesClickListener(View.OnClickListener onClickListenerTemp) {
        if (onClickListenerTemp != null) {
            // Replaces the default dismiss, so the listener must close the dialog itself if that
            // is wanted. A null argument is ignored.
            btn_yes.setOnClickListener(onClickListenerTemp);
        }
    }
    /**
     * 取消的按钮的点击事件
     */
    public void cancleClickListener(View.OnClickListener onClickListenerTemp) {
        if (onClickListenerTemp != null) {
            btn_cancle.setOnClickListener(onClickListenerTemp);
        }
    }
}

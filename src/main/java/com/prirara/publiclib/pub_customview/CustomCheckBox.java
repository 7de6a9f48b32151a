/*
 * A checkbox that tells its listener whether each change of checked state came from the user or
 * from code. The private mFromUser flag is set by the two setChecked overloads and read by the
 * internal framework listener when the state changes. That listener resets the flag to true after
 * each report. All three run under the same object lock.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 自定义CheckBox
 */
public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
        initListener();
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListener();
    }

    /**
     * 重写 OnCheckedChangeListener
     */
    public interface OnCheckChangeFromListener {
        public void onCheckedChange(CompoundButton buttonView, boolean isChecked, boolean fromUser);
    }

    /**
     * 是否由用户操作控件
     */
    private boolean mFromUser = true;
    /**
     * 监听
     */
    private OnCheckChangeFromListener mOnCheckChangeFromListener;

    /**
     * 初始化监听
     */
    public void initListener() {
        // This fills the framework listener slot. Calling the framework's
        // setOnCheckedChangeListener from outside replaces it and stops the onCheckedChange
        // reports.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                synchronized (CustomCheckBox.this) {
                    if (mOnCheckChangeFromListener != null) {
                        mOnCheckChangeFromListener.onCheckedChange(buttonView, isChecked, mFromUser);
                    }
                    // After the reset, any later change not made through setChecked(checked,
                    // false) is reported as coming from the user.
                    mFromUser = true;
                }
            }
        });
    }

    /**
     * 设置被选中的状态
     *
     * @param checked  是否选中
     * @param fromUser 是否用户操作
     */
    public synchronized void setChecked(boolean checked, boolean fromUser) {
        mFromUser = fromUser;
        // When the state changes, super.setChecked calls the listener synchronously, so the flag
        // is read before this method returns.
        super.setChecked(checked);
    }

    @Override
    public synchronized void setChecked(boolean checked) {
        // Used both by plain setChecked calls and by toggle on a tap, so both report fromUser as
        // true.
        mFromUser = true;
        super.setChecked(checked);
    }


    /**
     * 监听事发源
     */
    public void setOnCheckedChangeListener(OnCheckChangeFromListener mOnCheckChangeFromListener) {
        this.mOnCheckChangeFromListener = mOnCheckChangeFromListener;
    }
}

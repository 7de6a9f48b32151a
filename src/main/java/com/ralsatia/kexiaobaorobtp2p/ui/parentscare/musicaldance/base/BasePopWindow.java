package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 描述 通用弹窗: a PopupWindow around a layout, built with BasePopWindow.Builder.
 */
public class BasePopWindow {

    private final PopupWindow popupWindow;
    private final View contentView;

    private BasePopWindow(View contentView, boolean outsideTouchable) {
        this.contentView = contentView;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(outsideTouchable);
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public View findViewById(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public BasePopWindow create() {
            return new BasePopWindow(LayoutInflater.from(context).inflate(layoutResId, null), outsideTouchable);
        }
    }
}

package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 描述 动态加载布局工具类
 */
class DialogViewHelper {
    /**
     * 布局view
     */
    private View mContentView = null;
    /**
     * Views are held weakly so the cache does not keep them alive. A cleared entry is simply
     * looked up again.
     */
    private SparseArray<WeakReference<View>> mViews = new SparseArray<>();

    public DialogViewHelper() {

    }

    /**
     * 初始化布局
     *
     * @param context      上下文
     * @param layoutResId  布局id
     */
    public DialogViewHelper(Context context, int layoutResId) {
        this();
        // Inflating with a null parent drops the root element's layout parameters.
        mContentView = LayoutInflater.from(context).inflate(layoutResId, null);
    }

    /**
     * 设置view中的内容显示
     *
     * @param viewId view id
     * @param text   内容
     */
    public void setText(int viewId, CharSequence text) {
        TextView textview = getViewById(viewId);
        if (null != textview) {
            textview.setText(text);
        }
    }

    /**
     * 获取点击监听
     *
     * @param dialog        dialog
     * @param viewId        view id
     * @param onClickListener 点击监听
     */
    public void setOnClickListener(final BaseDialog dialog, int viewId, final DialogInterface.OnClickListener onClickListener) {
        View view = getViewById(viewId);
        if (null != view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's id is passed as the "which" argument, so listeners should
                    // compare it with view ids.
                    onClickListener.onClick(dialog, v.getId());
                }
            });
        }
    }

    /**
     * 设置view是否显示
     *
     * @param view Viewid
     * @param v    v the visibility to be applied to this view.
     *             It can be {@link View#VISIBLE},{@link View#INVISIBLE} or {@link View#GONE}.
     */
    public void setViewVisible(int view, int v) {
        View result = getViewById(view);
        if (null != result)
            result.setVisibility(v);
    }

    /**
     * 获取view
     *
     * @param viewId view id
     */
    public <V extends View> V getViewById(int viewId) {
        // The no-arg constructor leaves the content view null, so setContentView must be called
        // before any lookup.
        WeakReference<View> viewweak = mViews.get(viewId);
        View view = null;
        if (null != viewweak) {
            view = viewweak.get();
        }
        if (null == view) {
            view = mContentView.findViewById(viewId);
            if (null != view) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        return (V) view;
    }

    /**
     * Cached entries are not cleared here. While they are alive, ids already looked up still
     * return views from the previous content.
     */
    public void setContentView(View view) {
        mContentView = view;
    }

    public View getContentView() {
        return mContentView;
    }
}

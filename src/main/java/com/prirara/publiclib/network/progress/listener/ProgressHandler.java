/*
 * Delivers transfer progress to a UI listener on the main thread. A message with what set to
 * UPDATE, START or FINISH carries a ProgressModel in obj. handleMessage unpacks its current bytes,
 * content length and done flag and passes them to the matching progress, start or finish method
 * that a subclass implements. The listener is held only by a weak reference, so once it has been
 * collected every such message is dropped without a callback.
 */
package com.prirara.publiclib.network.progress.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirara.publiclib.network.progress.model.ProgressModel;

import java.lang.ref.WeakReference;

/**
 * 进度管理
 */

public abstract class ProgressHandler extends Handler {

    /**
     * These three codes select the callback in handleMessage, and any other code falls through to
     * the base Handler.
     */
    public final static int UPDATE = 0X01;
    public final static int START = 0X02;
    public final static int FINISH = 0X03;
    private final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;

    public ProgressHandler(UIProgressListener mUIProgressListenerWeakReference) {
        // Binding to the main looper makes handleMessage run on the UI thread whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        // The weak reference keeps this handler from holding a screen's listener in memory after
        // it is gone.
        this.mUIProgressListenerWeakReference = new WeakReference<>(mUIProgressListenerWeakReference);

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE: {
                UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
                //further judgment, in order to avoid hitting the memory after the release of memory leaks
                if (uiProgressListener != null) {

                    //此处回调progress方法，更新进度条
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    // obj must be a ProgressModel; a message of one of these codes carrying
                    // anything else fails with ClassCastException on the main thread.
                    progress(uiProgressListener, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
                break;
            }
            case START: {
                UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
                if (uiProgressListener != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    start(uiProgressListener, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
                break;
            }
            case FINISH: {
                UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
                if (uiProgressListener != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    finish(uiProgressListener, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
                break;
            }
            default:
                // Codes other than the three above get the default Handler handling, so no
                // abstract callback is called for them.
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * 开始时的回调
     *
     * @param UiProgressListener 回调监听器
     * @param currentBytes       返回当前进度
     * @param contentLength      返回总大小
     * @param done               是否完成
     */
    public abstract void start(UIProgressListener UiProgressListener, long currentBytes, long contentLength, boolean done);

    /**
     * 过程中的回调
     *
     * @param UiProgressListener 回调监听器
     * @param currentBytes       返回当前进度
     * @param contentLength      返回总大小
     * @param done               是否完成
     */
    public abstract void progress(UIProgressListener UiProgressListener, long currentBytes, long contentLength, boolean done);

    /**
     * 结束时的回调
     *
     * @param UiProgressListener 回调监听器
     * @param currentBytes       返回当前进度
     * @param contentLength      返回总大小
     * @param done               是否完成
     */
    public abstract void finish(UIProgressListener UiProgressListener, long currentBytes, long contentLength, boolean done);


}

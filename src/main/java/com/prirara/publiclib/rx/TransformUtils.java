/*
 * Builds reusable compose() transformers that run subscription work on the io scheduler and
 * deliver results on the Android main thread. The two default ones also pass errors through the
 * shared error transformer before switching threads.
 */
package com.prirara.publiclib.rx;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransformUtils {

    /**
     * compose 简化线程
     */
    public static <T> ObservableTransformer<T, T> defaultSchedulers() {
        // Error mapping comes before observeOn, so subscribers get the mapped exception on the
        // main thread.
        return upstream -> upstream.unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .compose(ErrorTransformer.getInstance())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * compose 简化线程
     */
    public static <T> FlowableTransformer<T, T> defaultFlowableSchedulers() {
        // This is the Flowable version, using ErrorTransformerFlowable's shared instance.
        return upstream -> upstream.unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .compose(ErrorTransformerFlowable.getInstance())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * compose 简化线程
     */
    public static <T> ObservableTransformer<T, T> toMain() {
        // Only switches threads; errors reach subscribers unmapped.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
}

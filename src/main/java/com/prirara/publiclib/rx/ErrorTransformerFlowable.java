/*
 * Passes every upstream error of a Flowable chain through ExceptionHandle.handleException and
 * emits the result as the new error, while items go through unchanged. create() builds a new
 * instance and getInstance() returns one shared instance built on first use; the transformer keeps
 * no per-call state, so one instance can serve any chain.
 */
package com.prirara.publiclib.rx;

import com.prirara.publiclib.exception.ExceptionHandle;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class ErrorTransformerFlowable<T> implements FlowableTransformer<T, T> {
    public static <T> ErrorTransformerFlowable<T> create() {
        return new ErrorTransformerFlowable<>();
    }

    /**
     * volatile is needed for the double-checked lock in getInstance, so another thread never sees
     * a half-built instance.
     */
    private static volatile ErrorTransformerFlowable instance;

    private ErrorTransformerFlowable() {

    }

    /**
     * Returns the raw shared instance, unchecked, as any T; this works because apply never depends
     * on the element type.
     */
    public static <T> ErrorTransformerFlowable<T> getInstance() {
        if (instance == null) {
            synchronized (ErrorTransformerFlowable.class) {
                if (instance == null) {
                    instance = new ErrorTransformerFlowable<>();
                }
            }
        }
        return instance;
    }


    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends T>>() {
                    @Override
                    public Publisher<? extends T> apply(Throwable throwable) throws Exception {
                        // The failure is turned into a new error, not into a fallback item, so
                        // subscribers still get onError, but with the mapped exception.
                        return Flowable.error(ExceptionHandle.handleException(throwable));
                    }
                });
    }
}

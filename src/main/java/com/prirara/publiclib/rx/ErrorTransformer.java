package com.prirara.publiclib.rx;

import com.prirara.publiclib.exception.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Replaces any upstream error with the result of ExceptionHandle.handleException; the Observable
 * counterpart of ErrorTransformerFlowable.
 */
public class ErrorTransformer<T> implements ObservableTransformer<T, T> {

    private static volatile ErrorTransformer instance;

    private ErrorTransformer() {
    }

    public static <T> ErrorTransformer<T> getInstance() {
        if (instance == null) {
            synchronized (ErrorTransformer.class) {
                if (instance == null) {
                    instance = new ErrorTransformer<>();
                }
            }
        }
        return instance;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.onErrorResumeNext((Throwable throwable) ->
                Observable.error(ExceptionHandle.handleException(throwable)));
    }
}

/*
 * Rx helpers that read and write JSON cache entries through ACache or SharedUtils, plus a
 * countdown timer and dispose helpers that accept null. The readers emit one decoded value or
 * complete with no item, so callers can chain a fallback such as switchIfEmpty. The writers are
 * transformers that serialize each item as it passes and turn any upstream error into plain
 * completion.
 */
package com.prirara.publiclib.rx;

import android.support.annotation.NonNull;

import com.belritia.mqttserve.utils.GsonUtils;
import com.google.gson.Gson;
import com.prirara.publiclib.model.cache.ACache;
import com.prirara.publiclib.pub_utils.Check;
import com.prirara.publiclib.pub_utils.SharedUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RxUtils {
    /**
     * 从缓存表查询数据
     */
    public static <T> Observable<T> fromCache(String tableName, final Class<T> clazz) {

        // subscribeOn(io) below makes the cache read and the Gson parse run off the calling
        // thread.
        return Observable.just(tableName)
                .flatMap(new Function<String, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull String tableName) throws Exception {
                        // Gson returns null for a null or empty string, which becomes an empty
                        // Observable below.
                        T object = new Gson().fromJson(ACache.getInstance().getString(tableName), clazz);
                        if (object == null) {
                            return Observable.empty();
                        }
                        return Observable.just(object);
                    }
                })
                .subscribeOn(Schedulers.io());
    }


    /**
     * There is no subscribeOn here, so the SharedUtils read runs on whatever thread subscribes.
     */
    public static <T> Observable<List<T>> getCacheFromSP(@NonNull String key, Class<T> tClass) {
        return Observable.just(key)
                .flatMap(new Function<String, ObservableSource<List<T>>>() {
                    @Override
                    public ObservableSource<List<T>> apply(String s) throws Exception {
                        String json = SharedUtils.getString(s);
                        if (!Check.isEmpty(json)) {
                            // The list is emitted only when the stored JSON is non-empty and the
                            // decoded list passes Check.isNull; otherwise the stream completes
                            // with no item.
                            List<T> result = GsonUtils.getBeanList(json, tClass);
                            if (!Check.isNull(result)) {
                                return Observable.just(result);
                            }
                        }
                        return Observable.empty();
                    }
                });
    }

    public static <T> ObservableTransformer<T, T> setCacheOnSP(String key) {
        // Each item overwrites the same key, so the last emitted item is what stays stored, and
        // any error, including one from serializing, ends the stream as a normal completion.
        return upstream -> upstream.doOnNext(o -> SharedUtils.putString(key, new Gson().toJson(o, o.getClass())))
                .onErrorResumeNext((Throwable throwable) -> Observable.empty());
    }

    /**
     * 数据缓存
     *
     * @param key table name
     */
    public static <T> ObservableTransformer<T, T> cache(String key, boolean cache) {


        // When cache is false items pass through unstored, but errors are still swallowed into
        // completion.
        return upstream -> upstream.doOnNext(o -> {
            if (cache) {
                Gson gson = new Gson();
                String json = gson.toJson(o, o.getClass());
                ACache.getInstance().put(key, json);
            }
        })
                .onErrorResumeNext((Throwable throwable) ->

                        Observable.empty());
    }


    /**
     * 倒计时计数器
     */
    public static Observable<Integer> countdown(int countTime) {
        // A negative count is clamped, so the stream emits a single 0.
        if (countTime < 0) {
            countTime = 0;
        }
        final int countSecond = countTime;
        // The first tick fires at once. For countTime 3, interval gives 0,1,2,3, map turns these
        // into 3,2,1,0, and take(4) completes after 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> countSecond - aLong.intValue())
                .take(countSecond + 1);
    }


    /**
     * dispose Disposable
     */
    public static void dispose(Disposable disposable) {
        // The null and isDisposed checks let callers pass any field without guarding it first.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * dispose CompositeDisposable
     */
    public static void dispose(CompositeDisposable disposable) {
        if (disposable != null) {
            // A disposed CompositeDisposable also disposes anything added to it later, so it
            // cannot be reused after this call.
            disposable.dispose();
        }
    }
}

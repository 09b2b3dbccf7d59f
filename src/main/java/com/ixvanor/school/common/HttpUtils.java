/*
 * Builds a Retrofit client for the Api interface and runs its RxJava requests. getApi keeps one
 * cached Api and rebuilds it only when Config.getNetworkPath returns a base URL different from the
 * one last used. toSubscribe runs a request on the io scheduler, unwraps each HttpResult through
 * HttpResultFunc, and delivers the data on the Android main thread. The cached fields mApi and
 * mBaseUrl are shared state, read and written only inside the synchronized getApi.
 */
package com.ixvanor.school.common;

import com.ixvanor.school.model.HttpResult;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求: Retrofit + RxJava
 */
public class HttpUtils {

    /**
     * Cached client; it is always written together with mBaseUrl, so both describe the same
     * Retrofit instance.
     */
    private static Api mApi;
    private static String mBaseUrl;

    private HttpUtils() {
    }

    /**
     * 接口地址改变后 (Config.setNetworkPath) 重新创建 Retrofit
     */
    public static synchronized Api getApi() {
        String baseUrl = Config.getNetworkPath();
        // Repeated calls with an unchanged path reuse the cached client. After the path changes,
        // the next call builds a new client against the new base URL.
        if (mApi == null || !baseUrl.equals(mBaseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mApi = retrofit.create(Api.class);
            mBaseUrl = baseUrl;
        }
        return mApi;
    }

    /**
     * io 线程请求, 主线程回调; 成功时把 data 交给 subscriber.onNext, 失败时以 msg 走 onError
     */
    public static <T> void toSubscribe(Observable<HttpResult<T>> observable, Subscriber<T> subscriber) {
        // The map step runs on the io thread after the response arrives. An exception thrown there
        // reaches the subscriber as onError, after observeOn has switched to the main thread.
        observable.subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<T>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 取出 HttpResult 中的 data
     */
    private static class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
        @Override
        public T call(HttpResult<T> result) {
            if (!result.isSuccess()) {
                // The server message becomes the exception message; RxJava turns an exception
                // thrown inside map into the subscriber's onError.
                throw new RuntimeException(result.getMsg());
            }
            return result.getData();
        }
    }
}

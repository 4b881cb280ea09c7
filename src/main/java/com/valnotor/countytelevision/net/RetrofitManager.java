/*
 * A lazily built, process-wide Retrofit setup: one OkHttpClient with the Constant timeouts in
 * seconds, Gson conversion and RxJava2 call adapters, rooted at Constant.BASE_API. Callers get
 * service interfaces from create and pass the Observables they return to toSubscribe. toSubscribe
 * subscribes on the io scheduler, delivers to the observer on the main thread, and ends the chain
 * at the matching lifecycle event of the given provider.
 */
package com.valnotor.countytelevision.net;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.valnotor.countytelevision.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：Retrofit（Constant.BASE_API）+ RxJava，结果回到主线程并随界面生命周期结束
 */
public class RetrofitManager {
    private static RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constant.CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(Constant.WRITE_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constant.READ_TIME_OUT, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_API)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls still build a single instance; later calls also
     * take the lock.
     */
    public static synchronized RetrofitManager getInstace() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Each call asks Retrofit for a proxy of the interface; all proxies share the one client and
     * base URL.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * provider must not be null; a BaseActivity, being an RxAppCompatActivity, can serve as one.
     */
    public <T> void toSubscribe(Observable<T> observable, Observer<T> observer, LifecycleProvider<?> provider) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.<T>bindToLifecycle())
                .subscribe(observer);
    }
}

package com.norvizo.zdm.net;

import com.norvizo.zdm.net.api.Api;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.LoginUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>描述：Retrofit 管理,请求在 io 线程执行,结果回到主线程</p>
 */
public class RetrofitManager {
    /**
     * Shared with HttpManager: sends the stored token in the "token" header and keeps any
     * "token" header the server answers with.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request.Builder request = chain.request().newBuilder();
        if (LoginUtils.isLogin()) {
            // Sent only while logged in; logged-out requests carry no token header.
            request.header("token", LoginUtils.getToken());
        }
        okhttp3.Response response = chain.proceed(request.build());
        String token = response.header("token");
        if (token != null) {
            // Any response with the header replaces the stored token, error responses included.
            LoginUtils.saveToken(token);
        }
        return response;
    }).build();
    /**
     * Must stay below CLIENT: static fields initialize in order, and the constructor's
     * newBuilder() needs CLIENT already set.
     */
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private final Retrofit mRetrofit = newBuilder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    /**
     * Base URL (the system property zdm.base_url, else Api.BASE_URL), shared client and Gson; the
     * caller adds its call adapter.
     */
    public static Retrofit.Builder newBuilder() {
        // Retrofit requires the base URL to end with a slash, whichever source it comes from.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("zdm.base_url", Api.BASE_URL))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create());
    }

    public <S> S createService(Class<S> service) {
        return mRetrofit.create(service);
    }

    public <T> Disposable request(Observable<T> observable, BaseObserver<T> observer) {
        // subscribeWith returns the observer itself as the Disposable, ready for RxManager.add.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}

/*
 * Builds a second Retrofit from RetrofitManager's shared builder and adds a call adapter that
 * turns service methods declared as LiveData into asynchronous calls. Each call is enqueued as
 * soon as the method is invoked. Its one result, either the parsed envelope or an ApiResponse
 * built from the failure, is posted to the LiveData. A singleton holds this Retrofit, and
 * createService hands out service proxies.
 */
package com.norvizo.zdm.http;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norvizo.zdm.data.misc.ApiResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * <p>描述：返回 LiveData&lt;ApiResponse&lt;T&gt;&gt; 的 Retrofit,与 RetrofitManager 共用客户端和地址</p>
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private final Retrofit mRetrofit = RetrofitManager.newBuilder().addCallAdapterFactory(new LiveDataCallAdapterFactory()).build();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public <S> S createService(Class<S> service) {
        return mRetrofit.create(service);
    }

    /**
     * Each call gives a LiveData that gets one ApiResponse: the envelope, or the failure's code and
     * message as BaseObserver reads them.
     */
    private static class LiveDataCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit ask the next adapter factory, so methods with other
            // return types are left to those factories.
            if (getRawType(returnType) != LiveData.class) {
                return null;
            }
            // For LiveData<ApiResponse<Foo>> this yields ApiResponse<Foo>, the type the converter
            // parses the body into.
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<ApiResponse<Object>, LiveData<ApiResponse<Object>>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public LiveData<ApiResponse<Object>> adapt(Call<ApiResponse<Object>> call) {
                    // postValue works from any thread, so this does not depend on which thread
                    // runs the callback.
                    MutableLiveData<ApiResponse<Object>> result = new MutableLiveData<>();
                    call.enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            // A non-2xx answer is wrapped in an HttpException so that toNetError
                            // can read the envelope from the error body. A 2xx body is posted as
                            // is, even when its own code marks a failure.
                            result.postValue(response.isSuccessful() ? response.body()
                                    : ApiResponse.error(BaseObserver.toNetError(new HttpException(response))));
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            // Network and parse failures become NETWORK_ERROR or JSON_PARSE_ERROR
                            // codes through the same mapping BaseObserver uses.
                            result.postValue(ApiResponse.error(BaseObserver.toNetError(t)));
                        }
                    });
                    return result;
                }
            };
        }
    }
}

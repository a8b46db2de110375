package com.norvizo.zdm.net.observer;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvizo.zdm.MyApplication;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.data.misc.ServerCode;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * <p>描述：请求回调,成功走 onSuccess,失败统一转为 NetErrorBean 走 onError</p>
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private IBaseView mView;

    public BaseObserver() {
    }

    /**
     * With a view, a 401 ends the session through view.loginInvalid() instead of a toast.
     */
    public BaseObserver(IBaseView view) {
        mView = view;
    }

    public abstract void onSuccess(T response);

    /**
     * An answer whose envelope code is not 200 is an error even with HTTP 200.
     */
    @Override
    public void onNext(T response) {
        // Only BaseResponse bodies are checked; any other type goes straight to onSuccess.
        if (response instanceof BaseResponse && ((BaseResponse) response).getCode() != ServerCode.SUCCESS) {
            BaseResponse body = (BaseResponse) response;
            // Called inside onNext, so the Rx stream is not ended by this error.
            onError(new NetErrorBean(body.getCode(), body.getMessage()));
        } else {
            onSuccess(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(toNetError(e));
    }

    public void onError(NetErrorBean error) {
        // Without a view, an invalid token only shows the toast.
        if (error.getCode() == ServerCode.ERROR_TOKEN_INVALID && mView != null) {
            mView.loginInvalid();
        } else {
            ToastUtil.showToast(MyApplication.getContext(), error.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * An HTTP error carries the envelope in its body; other failures get the client's own codes
     * (see ServerCode): JSON_PARSE_ERROR for an unreadable answer, NETWORK_ERROR for a network failure.
     */
    public static NetErrorBean toNetError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            try {
                // Any failure here, such as a missing, empty or non-JSON body, falls back to the
                // HTTP status and reason below.
                BaseResponse body = new Gson().fromJson(http.response().errorBody().string(), BaseResponse.class);
                return new NetErrorBean(body.getCode(), body.getMessage());
            } catch (Exception notEnvelope) {
                return new NetErrorBean(http.code(), http.message());
            }
        }
        // Checked after HttpException; every other throwable, timeouts included, is reported as a
        // network failure.
        if (e instanceof JsonParseException) {
            return new NetErrorBean(ServerCode.JSON_PARSE_ERROR, "数据解析失败");
        }
        return new NetErrorBean(ServerCode.NETWORK_ERROR, "网络连接失败，请检查网络");
    }
}

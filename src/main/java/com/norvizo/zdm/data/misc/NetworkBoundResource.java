/*
 * Drives one load as a LiveData of Response: the constructor emits LOADING, observes loadFromDb,
 * and its first value goes to shouldFetch, which chooses between showing the cache as SUCCESS and
 * fetching. A fetch shows cache values as LOADING until the first createCall result, then either
 * saves it on diskIO and re-observes loadFromDb as SUCCESS, or calls onFetchFailed and emits ERROR
 * with the cached data. result is the only state the steps share.
 */
package com.norvizo.zdm.data.misc;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.norvizo.zdm.AppExecutors;
import com.norvizo.zdm.MyApplication;
import com.norvizo.zdm.data.Response;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.AppManager;
import com.norvizo.zdm.util.ToastUtil;

/**
 * <ResultType>：表示对应的业务需求的数据
 * <RequestType>：表示接口中封装的数据
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    // MediatorLiveData：可以观察其它LiveData对象并对其事件做出相应
    private MediatorLiveData<Response<ResultType>> result = new MediatorLiveData<>();

    private AppExecutors mAppExecutors;

    /**
     * init() runs inside the constructor, so a subclass's loadFromDb runs before that subclass's
     * field initializers; construction must happen on the main thread because init() calls
     * LiveData.setValue.
     */
    public NetworkBoundResource(AppExecutors appExecutors){
        this.mAppExecutors = appExecutors;
        init();
    }

    // LiveData是一种可观察的数据存储类，与常规的可观察类不同，LiveData可以识别感知Activity、Fragment、Service等组件的生命周期
    public LiveData<Response<ResultType>> asLiveData(){
        return result;
    }

    private void setValue(Response<ResultType> newValue) {
        // Compares references, so it only skips re-setting the very same Response instance; each
        // factory call makes a new one.
        if (result.getValue() != newValue){
            result.setValue(newValue);
        }
    }

    // 首先，执行初始化
    private void init() {
        // 在init初始化时，视图状态为 LOADING
        result.setValue(Response.loading());
        // 然后加载本地缓存（数据库）
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, cachedData -> {
            // Removing the source first means only the first cached value decides shouldFetch, and
            // it lets the same LiveData be re-added with a new observer, which MediatorLiveData
            // refuses while it is still a source.
            result.removeSource(dbSource);
            if (shouldFetch(cachedData)) {
                fetchFromNetwork(dbSource);
            } else {
                result.addSource(dbSource, newData -> setValue(Response.success(newData)));
            }
        });
    }

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);
    @MainThread
    protected abstract LiveData<ApiResponse<RequestType>> createCall();
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();
    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    protected RequestType processResponse(ApiResponse<RequestType> response) {
        //专门处理返回的数据
        return response.getData();
    }

    protected void onFetchFailed(ApiResponse response) {
        // For ServerCode.ERROR_TOKEN_INVALID (401) the activity stack is cleared and login opens
        // as a new task; any other failure only shows the server message as a toast.
        if (response.getCode() == ServerCode.ERROR_TOKEN_INVALID) {
            AppManager.getAppManager().finishAllActivity();
            ActivityManagers.startLoginNewTask(MyApplication.getContext());
        } else {
            ToastUtil.showToast(MyApplication.getContext(), response.getMessage());
        }
    }

    // 若本地缓存不可以，则通过网络请求获取数据，然后把请求来的数据更新到本地缓存中
    // 最后，把从本地缓存获取的数据，通过 result 返回给 UI
    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        // 拿到一个 LiveData
        final LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        // 给UI界面返回个加载状态 loading
        result.addSource(dbSource, newData -> setValue(Response.loading(newData)));
        // 对 LiveData 对象设置观察者，得到返回值
        result.addSource(apiResponse, response -> {
            //移除网络数据来源
            result.removeSource(apiResponse);
            //移除本地数据来源
            result.removeSource(dbSource);
            // 根据不同的返回值，进行不同的处理，如成功、失败
            if (response.success()) {
                // 对返回的数据进行处理，因为从服务器上返回的数据，不一定是和需求的数据相同
                // 所以对返回的数据进行转换
                mAppExecutors.diskIO().execute(() -> {
                    // Runs on diskIO because saveCallResult is a worker-thread hook; with the
                    // default processResponse the saved item is response.getData().
                    saveCallResult(processResponse(response));
                    // Returns to the main thread because addSource and setValue must run there.
                    mAppExecutors.mainThread().execute(() ->
                            // 重新从本地缓存加载数据并返回给 UI
                            result.addSource(loadFromDb(), newData -> setValue(Response.success(newData)))

                    );
                });
            } else {
                onFetchFailed(response);
                // Example: server code 403 becomes Response.Status.ERROR_NO_TOKEN (5), and the
                // cached value still goes along as data.
                result.addSource(dbSource, newData -> setValue(Response.error(ServerCode.convertServerCode(response.getCode()), response.getMessage(), newData)));
            }
        });
    }
}

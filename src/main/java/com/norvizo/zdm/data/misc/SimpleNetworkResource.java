package com.norvizo.zdm.data.misc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norvizo.zdm.AppExecutors;

/**
 * Network-only resource: the "database" is an in-memory LiveData that starts null, so every
 * instance always fetches.
 */
public abstract class SimpleNetworkResource<ResultType> extends NetworkBoundResource<ResultType, ResultType> {

    private MutableLiveData<ResultType> dbResult = new MutableLiveData<>();

    public SimpleNetworkResource(AppExecutors appExecutors) {
        super(appExecutors);
    }

    @Override
    protected LiveData<ResultType> loadFromDb() {
        // Starting from null makes shouldFetch return true on the first check.
        dbResult.setValue(null);
        return dbResult;
    }

    @Override
    protected void saveCallResult(@NonNull ResultType item) {
        // postValue, because this is called from the disk thread.
        dbResult.postValue(item);
    }

    @Override
    protected boolean shouldFetch(@Nullable ResultType data) {
        return data == null;
    }
}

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

    private MutableLiveData<ResultType> dbResult;

    public SimpleNetworkResource(AppExecutors appExecutors) {
        super(appExecutors);
    }

    @Override
    protected LiveData<ResultType> loadFromDb() {
        // Made on the first call, from the parent constructor (before this class's fields are set).
        // Starting from null makes shouldFetch return true on the first check; later calls keep
        // the saved answer.
        if (dbResult == null) {
            dbResult = new MutableLiveData<>();
            dbResult.setValue(null);
        }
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

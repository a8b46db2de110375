/*
 * Static access point for the repositories: getUserRepo and getWithdrawRepo both go through
 * getInstance(), and each repo is built by a Lazy holder's create() inside the provider held by
 * INSTANCE.
 */
package com.norvizo.zdm.data;

import com.norvizo.zdm.MyApplication;
import com.norvizo.zdm.data.user.UserRepo;
import com.norvizo.zdm.data.withdraw.WithdrawRepo;
import com.norvizo.zdm.util.Lazy;

public class DataProvider {
    private static final Lazy<DataProvider> INSTANCE = new Lazy<DataProvider>() {
        @Override
        protected DataProvider create() throws Exception {
            return new DataProvider();
        }
    };

    private final Lazy<UserRepo> mUserRepo = new Lazy<UserRepo>() {
        @Override
        protected UserRepo create() throws Exception {
            return new UserRepo();
        }
    };

    private final Lazy<WithdrawRepo> mWithdrawRepo = new Lazy<WithdrawRepo>() {
        @Override
        protected WithdrawRepo create() throws Exception {
            // WithdrawRepo gets the application's AppExecutors, which it passes to every resource
            // it creates for disk and main-thread work.
            return new WithdrawRepo(MyApplication.getAppExecutors());
        }
    };

    public static DataProvider getInstance() {
        return INSTANCE.get();
    }

    public static UserRepo getUserRepo() {
        return getInstance().mUserRepo.get();
    }

    public static WithdrawRepo getWithdrawRepo() {
        return getInstance().mWithdrawRepo.get();
    }
}

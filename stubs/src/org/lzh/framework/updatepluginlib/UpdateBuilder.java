// Stand-in for UpdatePlugin's UpdateBuilder, written from its callers: asks the configured URL for
// the version on offer, parses it with the app's parser and, when it is newer than the installed
// one, hands it to the strategy, the callbacks and the notifiers; downloads the package over HTTP.
// Installing is a device's work: the package is handed to the system installer with a plain intent.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Nothing here falls back on a default. A callback, notifier, file creator or strategy that is not
 * set on the builder stays null. UpdatePlugin, by contrast, takes the one set globally in
 * UpdateConfig or its own default. So in this stub, each of them must be set before check()
 * reaches the step that uses it.
 */
public class UpdateBuilder {
    private final UpdateConfig mConfig = UpdateConfig.getConfig();
    private CheckCallback mCheckCallback;
    private DownloadCallback mDownloadCallback;
    private CheckNotifier mCheckNotifier;
    private DownloadNotifier mDownloadNotifier;
    private InstallNotifier mInstallNotifier;
    private FileCreator mFileCreator;
    private UpdateStrategy mStrategy;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setCheckCallback(CheckCallback callback) {
        mCheckCallback = callback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCallback callback) {
        mDownloadCallback = callback;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier notifier) {
        mCheckNotifier = notifier;
        return this;
    }

    public UpdateBuilder setDownloadNotifier(DownloadNotifier notifier) {
        mDownloadNotifier = notifier;
        return this;
    }

    public UpdateBuilder setInstallNotifier(InstallNotifier notifier) {
        mInstallNotifier = notifier;
        return this;
    }

    public UpdateBuilder setFileCreator(FileCreator creator) {
        mFileCreator = creator;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy strategy) {
        mStrategy = strategy;
        return this;
    }

    public void check() {
        Observable.fromCallable(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(mConfig.mUrl).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                return mConfig.mParser.parse(response.body().string());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChecked, mCheckCallback::onCheckError);
    }

    @SuppressWarnings("deprecation")
    private void onChecked(Update update) throws Exception {
        int installed = mConfig.mApp.getPackageManager().getPackageInfo(mConfig.mApp.getPackageName(), 0).versionCode;
        if (update.getVersionCode() <= installed) {
            mCheckCallback.noUpdate();
            return;
        }
        mCheckCallback.hasUpdate(update);
        Activity activity = mConfig.topActivity();
        if (!mStrategy.isShowUpdateDialog(update)) {
            download(update);
        } else if (activity != null) {
            mCheckNotifier.bind(update, () -> download(update), mCheckCallback::onUserCancel);
            mCheckNotifier.create(activity).show();
        }
    }

    private void download(Update update) {
        Activity activity = mConfig.topActivity();
        List<DownloadCallback> callbacks = new ArrayList<>();
        callbacks.add(mDownloadCallback);
        if (mStrategy.isShowDownloadDialog() && activity != null) {
            callbacks.add(mDownloadNotifier.create(update, activity));
        }
        File file = mFileCreator.create(mConfig.mApp, update.getVersionName());
        for (DownloadCallback c : callbacks) c.onDownloadStart();
        Observable.<long[]>create(emitter -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(update.getUpdateUrl()).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        emitter.onNext(new long[]{done, body.contentLength()});
                    }
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                p -> {
                    for (DownloadCallback c : callbacks) c.onDownloadProgress(p[0], p[1]);
                },
                t -> {
                    for (DownloadCallback c : callbacks) c.onDownloadError(t);
                },
                () -> {
                    for (DownloadCallback c : callbacks) c.onDownloadComplete(file);
                    Activity front = mConfig.topActivity();
                    if (mStrategy.isAutoInstall()) {
                        install(file);
                    } else if (front != null) {
                        mInstallNotifier.bind(update, () -> install(file));
                        mInstallNotifier.create(front).show();
                    }
                });
    }

    private void install(File file) {
        mConfig.mApp.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

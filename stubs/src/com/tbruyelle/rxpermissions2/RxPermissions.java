// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from its callers: asks the
// system for permissions through a headless Fragment of the activity and emits the combined answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * In this stub, the permission request is sent as soon as requestEachCombined is called, whereas
 * RxPermissions waits until the returned Observable is subscribed. The answer comes through a
 * PublishSubject, so only an observer that is already subscribed when the system replies receives
 * it.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /** One Permission for all: granted when every one is granted, rationale when any denied one wants it. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(new Permission(true, false));
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Permission> subject = PublishSubject.create();
        fragment.mSubject = subject;
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return subject;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Permission> mSubject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = permissions.length > 0;
            boolean rationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            if (mSubject != null) {
                mSubject.onNext(new Permission(granted, rationale));
                mSubject.onComplete();
            }
        }
    }
}

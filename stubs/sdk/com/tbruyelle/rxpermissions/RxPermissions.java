// Stand-in for RxPermissions (the RxJava 1 version). It asks Android: request(..) emits true at once
// when every permission is already granted (ContextCompat.checkSelfPermission); otherwise it asks
// through the activity (a headless fragment) and emits whether all were granted in the answer.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                boolean granted = true;
                for (String p : permissions) {
                    granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    return Observable.just(true);
                }
                if (!(activity instanceof FragmentActivity)) {
                    return Observable.just(false);
                }
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(fragment, null).commitAllowingStateLoss();
                return fragment.result;
            }
        });
    }

    /** Headless fragment that asks for the permissions and reports the answer. */
    public static class RequestFragment extends Fragment {
        final AsyncSubject<Boolean> result = AsyncSubject.create();
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) { // re-created after a restart: nobody waits for this one
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grants) {
            boolean granted = grants.length > 0;
            for (int g : grants) {
                granted &= g == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onCompleted();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

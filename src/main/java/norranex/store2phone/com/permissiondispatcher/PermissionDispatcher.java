/*
 * Requests Android runtime permissions as RxJava streams and reports each one as a
 * PermissionResult. Each name is first checked for whether it is dangerous and declared in the
 * manifest. On Android M and later, only names that are both go to RxPermissions for the system
 * dialog, while the rest are emitted as they were checked. request folds the results into one
 * granted-or-not Boolean, requestReport wraps them in a PermissionsReport, and requestEach streams
 * them one by one. A single instance is kept, holding the application context through a weak
 * reference.
 */
package norranex.store2phone.com.permissiondispatcher;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class PermissionDispatcher {

    public static final String TAG = PermissionDispatcher.class.getSimpleName();
    private static PermissionDispatcher instance;
    private WeakReference<Context> contextRef;

    public static PermissionDispatcher getInstance(Context context) {
        // The first caller's application context is kept; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new PermissionDispatcher(context.getApplicationContext());
        }
        return instance;
    }

    PermissionDispatcher(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public Observable<Boolean> request(String... permissions) {
        // Gathers all the results into one list, an empty one when there are no permissions.
        return requestEach(permissions)
                .toList()
                .concatMap(new Func1<List<PermissionResult>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<PermissionResult> permissions) {
                        // With no permissions, the stream completes without emitting anything.
                        // Otherwise one refused result decides it: for granted, denied, granted,
                        // the first false is returned and the rest are not looked at.
                        if (!permissions.isEmpty()) {
                            for (PermissionResult p : permissions) {
                                if (!p.isGranted()) {
                                    return Observable.just(false);
                                }
                            }
                            return Observable.just(true);
                        }
                        return Observable.empty();
                    }
                });
    }

    public Observable<PermissionResult> requestEach(String... permissions) {
        List<String> permissionNameList = Arrays.asList(permissions);
        return requestPermissionsEach(permissionNameList);
    }

    public Observable<PermissionsReport> requestReport(String... permissions) {
        return requestEach(permissions)
                .toList()
                .concatMap(new Func1<List<PermissionResult>, Observable<? extends PermissionsReport>>() {
                    @Override
                    public Observable<? extends PermissionsReport> call(List<PermissionResult> permissionResults) {
                        // The report is built once, from the full list, after every result has
                        // arrived.
                        return Observable.just(new PermissionsReport(permissionResults));
                    }
                });
    }

    private Observable<PermissionResult> checkPermissionEach(final List<String> permissions) {
        return Observable.create(
                new Observable.OnSubscribe<PermissionResult>() {
                    @Override
                    public void call(Subscriber<? super PermissionResult> subscriber) {
                        // Any exception while checking stops the remaining names and goes to
                        // onError instead of completing.
                        try {
                            for (String permission : permissions) {
                                boolean isDangerous = isDangerousPermission(permission);
                                boolean isContainsInManifest = checkInManifest(permission);

                                PermissionResult result = new PermissionResult(permission, isDangerous,
                                        isContainsInManifest);
                                subscriber.onNext(result);
                            }
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }
        );
    }

    public Observable<PermissionResult> requestPermissionsEach(final List<String> permissions) {
        // toList waits for every check before the split below, since the names are sent to
        // RxPermissions as one batch.
        return checkPermissionEach(permissions)
                .toList()
                .concatMap(new Func1<List<PermissionResult>, Observable<PermissionResult>>() {
                    @Override
                    public Observable<PermissionResult> call(List<PermissionResult> permissionResults) {
                        Observable<PermissionResult> permissionObservable;
                        // Below Android M, runtime permissions are not asked for, so the checked
                        // results are emitted unchanged and in order.
                        if (!shouldAskPermission()) {
                            permissionObservable = Observable.from(permissionResults);
                        } else {
                            List<String> requestPermission = new ArrayList<>();
                            List<PermissionResult> othersPermission = new ArrayList<>();
                            for (PermissionResult permission : permissionResults) {
                                // A name goes to the dialog only if it is both declared and
                                // dangerous. For example, a declared camera permission is asked
                                // for, while an undeclared one is emitted as checked, without
                                // asking.
                                if (permission.isContainsInManifest() && permission.isDangerous()) {
                                    requestPermission.add(permission.getName());
                                } else {
                                    othersPermission.add(permission);
                                }
                            }
                            permissionObservable = Observable.from(othersPermission);
                            // When nothing needs asking, only the pass-through results are
                            // emitted. Otherwise the dialog results are merged with them, so the
                            // output order need not follow the order of the names given.
                            if (!requestPermission.isEmpty()) {
                                permissionObservable = requestPermission(requestPermission)
                                        .concatMap(new Func1<Permission, Observable<PermissionResult>>() {
                                            @Override
                                            public Observable<PermissionResult> call(Permission permission) {
                                                // Dialog results are marked dangerous and declared,
                                                // matching the filter above, and carry the granted
                                                // flag that RxPermissions reported.
                                                return Observable.just(new PermissionResult(permission.name, true, true, permission.granted));
                                            }
                                        })
                                        .mergeWith(permissionObservable);
                            }
                        }
                        return permissionObservable;
                    }
                });
    }

    protected Observable<Permission> requestPermission(List<String> permission) {
        return RxPermissions.getInstance(contextRef.get())
                .requestEach(permission.toArray(new String[permission.size()]));
    }

    /**
     * True from Android M (API 23) on, the level where runtime permission requests apply.
     */
    protected boolean shouldAskPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    protected boolean isDangerousPermission(String permission) {
        // Always false below M, whatever the name.
        return shouldAskPermission() && PermissionUtils.isDangerous(permission);
    }

    protected boolean checkInManifest(String permission) {
        // Both conditions must hold: the permission exists at the running SDK level, and the app's
        // manifest requests it.
        return PermissionUtils.permissionExists(permission) &&
                PermissionUtils.hasPermission(contextRef.get(), permission);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

}

/*
 * Stand-in for RxPermissions, which no registry here serves. In place of the system's permission
 * dialog it answers each permission with its current state on the device.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import rx.Observable;
import rx.functions.Func1;

public class RxPermissions {

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        // New each call here; the real instance is shared.
        return new RxPermissions(context);
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.from(permissions).map(new Func1<String, Permission>() {
            @Override
            public Permission call(String name) {
                return new Permission(name, context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED);
            }
        });
    }
}

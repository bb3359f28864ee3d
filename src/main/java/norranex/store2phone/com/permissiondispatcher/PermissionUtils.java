/*
 * Answers three static questions about a permission name for PermissionDispatcher: whether it
 * exists at the running SDK level, whether the app's manifest requests it, and whether it is in a
 * fixed set of dangerous permissions. Each lookup is an exact string match against one of two
 * tables built once in static initializers, or against the package's requested permissions.
 */
package norranex.store2phone.com.permissiondispatcher;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

class PermissionUtils {

    public static final String TAG = PermissionUtils.class.getSimpleName();

    private PermissionUtils() {
    }

    // Permissions that only exist from a given SDK level on
    private static final SimpleArrayMap<String, Integer> MIN_SDK_PERMISSIONS =
            new SimpleArrayMap<String, Integer>(8);

    static {
        // Names not put here count as existing at every level; the stored values are compared
        // against SDK_INT in permissionExists.
        MIN_SDK_PERMISSIONS.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
        MIN_SDK_PERMISSIONS.put("android.permission.BODY_SENSORS", 20);
        MIN_SDK_PERMISSIONS.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        MIN_SDK_PERMISSIONS.put("android.permission.USE_SIP", 9);
        MIN_SDK_PERMISSIONS.put("android.permission.READ_CALL_LOG", 16);
        MIN_SDK_PERMISSIONS.put("android.permission.WRITE_CALL_LOG", 16);
        MIN_SDK_PERMISSIONS.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
        MIN_SDK_PERMISSIONS.put("android.permission.WRITE_SETTINGS", 23);
    }

    private static final Set<String> DANGEROUS_PERMISSIONS;

    static {
        // isDangerous uses exact, case-sensitive matches against these constants, so a name
        // spelled any other way counts as not dangerous.
        DANGEROUS_PERMISSIONS = new HashSet<>(23);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.READ_CALENDAR);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.WRITE_CALENDAR);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.CAMERA);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.READ_CONTACTS);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.WRITE_CONTACTS);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.GET_ACCOUNTS);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.RECORD_AUDIO);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.READ_PHONE_STATE);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.CALL_PHONE);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.READ_CALL_LOG);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.WRITE_CALL_LOG);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.ADD_VOICEMAIL);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.USE_SIP);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.BODY_SENSORS);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.SEND_SMS);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.RECEIVE_SMS);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.READ_SMS);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.RECEIVE_WAP_PUSH);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.RECEIVE_MMS);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        DANGEROUS_PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // Whether the permission exists on the current SDK level
    static boolean permissionExists(String permission) {
        Integer minVersion = MIN_SDK_PERMISSIONS.get(permission);
        // A name with no entry passes. For a name with an entry, such as BODY_SENSORS mapped to
        // 20, a device at SDK 19 gets false and one at 20 or above gets true.
        return ((minVersion == null) || (Build.VERSION.SDK_INT >= minVersion));
    }

    // Check if the permission has been declared in the manifest
    static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        try {
            PackageManager pm = context.getPackageManager();
            // GET_PERMISSIONS fills requestedPermissions with the uses-permission entries of this
            // app's own package.
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = pInfo.requestedPermissions;
            // The array is null when the manifest requests no permissions, which leaves the result
            // false.
            if (requestedPermissions != null) {
                for (String requestedPermission : requestedPermissions) {
                    if (requestedPermission.equals(permission)) {
                        hasPermission = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as the package not being found, is logged, and the method answers
            // false.
            Log.e(TAG, e.getMessage(), e);
        }
        return hasPermission;
    }

    static boolean isDangerous(String permission) {
        return DANGEROUS_PERMISSIONS.contains(permission);
    }

}

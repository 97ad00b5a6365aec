/*
 * Wraps the support-library permission calls for a single permission. checkPermission sorts the
 * current state into one of three callbacks, requestPermission starts the system prompt, and
 * isPermissionRequestSuccess reads the result array.
 */
package com.FenviRen.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and asks for a runtime permission.
 */
public class PermissionUtils {

    public interface PermissionCheckCallBack {
        void onHasPermission();

        /** The user refused before: explain, then ask again. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** Not asked yet, or refused with "don't ask again". */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * Exactly one callback runs, synchronously. A grant is checked first, and the rationale flag
     * decides between the other two.
     */
    public static void checkPermission(Activity activity, String permission, PermissionCheckCallBack callBack) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onHasPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callBack.onUserHasAlreadyTurnedDown(permission);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
        }
    }

    /**
     * The answer arrives later in the activity's onRequestPermissionsResult, carrying this
     * requestCode.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty array passes the loop, so the length test makes it count as failure.
        return grantResults.length > 0;
    }
}

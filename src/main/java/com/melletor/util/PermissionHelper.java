/*
 * Asks at runtime for the two external storage permissions and shows a toast when they are denied.
 * checkPermission requests every one still missing under request code 124; the activity must pass
 * its permission result to onRequestPermissionsResult, which checks both storage permissions.
 * showMessageOKCancel shows a prompt whose confirm button asks again for the list the last
 * checkPermission call collected.
 */
package com.melletor.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.talnora.msg.se.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static and shared. Each checkPermission call overwrites activity and both lists,
 * and the later dialog and toasts use them.
 */
public class PermissionHelper {

    public static final int REQ_PERMISSION_CODE = 18;
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * The only request code used for requests here and the only one onRequestPermissionsResult
     * acts on.
     */
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * permissionsList holds every checked permission not yet granted; permissionsNeeded holds the
     * subset for which the system would show no rationale.
     */
    public static List<String> permissionsList = new ArrayList<>();
    public static List<String> permissionsNeeded = new ArrayList<>();

    public static  Activity activity = null;
    public static String[] getPermission2Check(){
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Returns true only below API 23 or when the array is null or empty; on API 23 and above with
     * any entry it returns false, whether or not a request was made.
     */
    public static boolean checkPermission(Activity context, String[] permissions) {
        activity = context;
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions==null || permissions.length <= 0) {
                return  hasPermission;
            }
            permissionsList.clear();
            permissionsNeeded.clear();

            for (String p : permissions) {
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(p);
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after the user has chosen not to be asked again.
                    if(!activity.shouldShowRequestPermissionRationale(p)){
                        permissionsNeeded.add(p);
                    }
                }
            }

            // The answer arrives later through onRequestPermissionsResult; this method does not
            // wait for it.
            if (permissionsList.size() > 0) {
            activity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            hasPermission = false;
        }
        return hasPermission;
    }
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
            {

                // Both permissions default to granted, so one missing from the results counts as
                // granted; results granting READ but denying WRITE leave WRITE denied and show the
                // toast.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user; an interrupted request delivers no results
                if (grantResults.length > 0) {
                    // Pairs each permission with the result at the same index, relying on the two
                    // arrays having equal length.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // Check for both storage permissions
                    if (!(perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        // Permission Denied
                        Toast.makeText(activity, R.string.tips_Permission_denied_message, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Uses the activity stored by the last checkPermission call. Cancel only shows the denial
     * toast; confirm requests permissionsList again, and below API 23 confirm does nothing.
     */
    public static void showMessageOKCancel(String message) {
        new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(message)
                .setNegativeButton(R.string.tips_Permission_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, R.string.tips_Permission_denied_message, Toast.LENGTH_LONG).show();
                    }
                })
                .setPositiveButton(R.string.tips_Permission_Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                        }
                    }
                })
                .create()
                .show();
    }
}

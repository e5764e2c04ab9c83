/*
 * Checks whether this app's own package holds a given permission, using the package manager of the
 * application singleton. Callers choose between a variant that reports a lost system-service
 * connection as false and one that throws.
 */
package com.soltetia.cartoon.module.xfad;

import android.content.pm.PackageManager;
import android.os.DeadObjectException;

import com.soltetia.cartoon.base.ManhuarenApplication;

public class PermissionUtil {


	/**
	 * 检测是否有权限
	 * @param permission 权限名称
	 * @return 是否有权限
	 */
	public static boolean isPermissionGranted(String permission) {
		// Starts as false, so a DeadObjectException yields "not granted"; any other exception
		// still propagates to the caller.
		boolean isPermissionGranted = false;
		try {
			isPermissionGranted = isPermissionGrantedOrThrow(permission);
		} catch (DeadObjectException e) {
            e.printStackTrace();
        }
		return isPermissionGranted;
	}


	/**
	 * 检测是否有权限
	 * @param permission 权限名称
	 * @return 是否有权限
	 * @throws DeadObjectException 系统服务连接已断开
	 */
	public static boolean isPermissionGrantedOrThrow(String permission) throws DeadObjectException {
		// Compares against PERMISSION_GRANTED, so every other result, including denied, counts as
		// false.
		return ManhuarenApplication.getInstance().getPackageManager().checkPermission(
				permission,
				ManhuarenApplication.getInstance().getPackageName())
				== PackageManager.PERMISSION_GRANTED;
	}


}

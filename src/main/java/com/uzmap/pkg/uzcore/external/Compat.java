/*
 * Exposes the SDK level and a process-wide hardware-acceleration flag, true until switched off.
 */
package com.uzmap.pkg.uzcore.external;

import android.os.Build;

public class Compat {
	public static final int sdkInt = Build.VERSION.SDK_INT;
	public static boolean hardwareAccelerated = true;

	public static void setHardwareAccelerated(boolean on) {
		hardwareAccelerated = on;
	}
}

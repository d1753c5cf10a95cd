/*
 * Lazily creates one shared instance that records the system display height in pixels when it is
 * first requested.
 */
package com.uzmap.pkg.uzcore;

import android.content.res.Resources;

public class GlobalState {
	private static GlobalState instance;
	public int displayHeight;

	private GlobalState() {
		displayHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static synchronized GlobalState getInstance() {
		if (instance == null) {
			instance = new GlobalState();
		}
		return instance;
	}
}

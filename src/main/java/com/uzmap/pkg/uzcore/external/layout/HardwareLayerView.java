/*
 * A FrameLayout that reports its own size in pixels or dips, caching the measured values, and can
 * switch the root view to a software layer and back. On construction it checks the device brand
 * and model against a static rule list; on a match it forces the root view to software rendering
 * and turns off hardware acceleration through Compat. enableSoftwareLayer saves the layer type
 * that restoreLayerType reapplies, so calls should pair in that order.
 */
package com.uzmap.pkg.uzcore.external.layout;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzcore.GlobalState;
import com.uzmap.pkg.uzcore.external.Compat;

import java.util.ArrayList;
import java.util.List;

public class HardwareLayerView extends FrameLayout {
	// Devices that need the root view forced to a software layer
	private static final List<DeviceRule> layerDevices = new ArrayList<DeviceRule>();
	private int cachedHeight;
	private int cachedWidth;
	private float density;
	
	private Paint layerPaint;
	
	private int savedLayerType;
	
	static {
		layerDevices.add(new DeviceRule("huawei", "p6"));
		layerDevices.add(new DeviceRule("huawei", "p7"));
	}
	
	public HardwareLayerView(Context context) {
		super(context);
		cachedHeight = -1;
		cachedWidth = -1;
		init(context);
	}
	
	private void init(Context ctx) {
		layerPaint = new Paint();
		density = getResources().getDisplayMetrics().density;
		applyDeviceLayerFix(ctx);
	}
	
	/**
	 * A cached value is used only when positive, so a zero size read before layout is stored but
	 * recomputed on the next call. With dip, 1920 px at density 3.0 gives (int)(640 + 0.5) = 640.
	 */
	public int measureHeight(boolean dip) {
		int ret;
		if (cachedHeight > 0) {
			ret = cachedHeight;
		} else {
			ret = (int) (getBottom() - getTop() + 0.5f);
			cachedHeight = ret;
		}
		if (dip) {
			ret = (int) (ret / density + 0.5f);
		}
		return ret;
	}

	public int measureWidth(boolean dip) {
		int ret;
		if (cachedWidth > 0) {
			ret = cachedWidth;
		} else {
			ret = (int) (getRight() - getLeft() + 0.5f);
			cachedWidth = ret;
		}
		if (dip) {
			ret = (int) (ret / density + 0.5f);
		}
		return ret;
	}
	
	/**
	 * Passing true pins the height to the global display height until it is cleared or reset with
	 * false.
	 */
	public void cacheHeight(boolean up) {
		if (up) {
			cachedHeight = GlobalState.getInstance().displayHeight;
		} else {
			cachedHeight = -1;
		}
	}
	
	public void clearCache() {
		cachedHeight = -1;
		cachedWidth = -1;
	}
	
	public void enableSoftwareLayer() {
		if (Compat.sdkInt >= Build.VERSION_CODES.HONEYCOMB) {
			// Without this save, restoreLayerType would apply the field's default 0, which is
			// LAYER_TYPE_NONE.
			savedLayerType = getRootView().getLayerType();
			getRootView().setLayerType(View.LAYER_TYPE_SOFTWARE, layerPaint);
		}
	}
	
	public void restoreLayerType() {
		if (Compat.sdkInt >= Build.VERSION_CODES.HONEYCOMB) {
			getRootView().setLayerType(savedLayerType, null);
		}
	}
	
	private void applyDeviceLayerFix(Context ctx) {
		if (Compat.sdkInt < Build.VERSION_CODES.HONEYCOMB) {
			return;
		}
		String model = "";
		if (Build.MODEL != null) {
			model = Build.MODEL.toLowerCase();
		}
		String brand = "";
		if (Build.BRAND != null) {
			brand = Build.BRAND.toLowerCase();
		}
		// The brand must match exactly, while the model only has to contain the rule's text, so
		// "p7-l10" matches "p7". Only the first match is applied.
		for (DeviceRule dr : layerDevices) {
			if (dr.matches(brand, model)) {
				getRootView().setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
				Compat.setHardwareAccelerated(false);
				break;
			}
		}
	}
	
	static class DeviceRule {
		public String brand;
		public String model;
		
		public DeviceRule(String brand, String model) {
			this.brand = brand;
			this.model = model;
		}
		
		public boolean matches(String brd, String mdl) {
			return this.brand.equals(brd) && mdl.contains(this.model);
		}
	}
}

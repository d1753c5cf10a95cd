/*
 * Checks HardwareLayerView on a 360dp by 640dp xxhdpi screen, where one dp is three pixels; device
 * tests set brand and model before constructing the view, since the layer type is read right
 * after.
 */
package com.uzmap.pkg.uzcore.external.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzcore.external.Compat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HardwareLayerViewTest {
	private Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void fixesListedDevice() {
		ShadowBuild.setBrand("HUAWEI");
		ShadowBuild.setModel("HUAWEI P7-L10");
		assertEquals(View.LAYER_TYPE_SOFTWARE, new HardwareLayerView(ctx).getLayerType());
		// Listed devices also clear the shared Compat flag.
		assertFalse(Compat.hardwareAccelerated);
	}

	@Test
	public void leavesOtherDevices() {
		ShadowBuild.setBrand("HUAWEI");
		// A null model must leave the layer type unchanged without throwing.
		ShadowBuild.setModel(null);
		assertEquals(View.LAYER_TYPE_NONE, new HardwareLayerView(ctx).getLayerType());
		ShadowBuild.setModel("MATE 20");
		assertEquals(View.LAYER_TYPE_NONE, new HardwareLayerView(ctx).getLayerType());
	}

	@Test
	public void measures() {
		HardwareLayerView v = new HardwareLayerView(ctx);
		v.layout(0, 0, 600, 902);
		assertEquals(902, v.measureHeight(false));
		// With the flag true, 902 px divides by density 3 to give 301; width 600 gives 200.
		assertEquals(301, v.measureHeight(true));
		assertEquals(600, v.measureWidth(false));
		assertEquals(200, v.measureWidth(true));
		v.layout(0, 0, 300, 300);
		// Values cached before the relayout persist until clearCache.
		assertEquals(902, v.measureHeight(false));
		assertEquals(600, v.measureWidth(false));
		v.clearCache();
		assertEquals(300, v.measureHeight(false));
		assertEquals(300, v.measureWidth(false));
	}

	@Test
	public void rereadsZeroHeight() {
		HardwareLayerView v = new HardwareLayerView(ctx);
		// A cached zero is re-read, so the later 450 is returned.
		assertEquals(0, v.measureHeight(false));
		v.layout(0, 0, 300, 450);
		assertEquals(450, v.measureHeight(false));
	}

	@Test
	public void pinsHeight() {
		HardwareLayerView v = new HardwareLayerView(ctx);
		v.layout(0, 0, 300, 900);
		v.cacheHeight(true);
		// The pinned height is the 640dp screen height times 3, not the laid-out 900.
		assertEquals(1920, v.measureHeight(false));
		assertEquals(640, v.measureHeight(true));
		v.cacheHeight(false);
		assertEquals(900, v.measureHeight(false));
	}

	@Test
	public void switchesSoftwareLayer() {
		FrameLayout root = new FrameLayout(ctx);
		root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		HardwareLayerView v = new HardwareLayerView(ctx);
		root.addView(v);
		// The layer change is expected on the parent, and restoring brings back its hardware
		// layer.
		v.enableSoftwareLayer();
		assertEquals(View.LAYER_TYPE_SOFTWARE, root.getLayerType());
		v.restoreLayerType();
		assertEquals(View.LAYER_TYPE_HARDWARE, root.getLayerType());
	}
}

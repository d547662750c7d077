/*
 * Tests DiagnoseInfo, whose static methods keep shared state: gatherInfo with a context fills it,
 * refreshData updates it, and getInfo, infoLists and createSummary read it back. Each test begins
 * with a sticky battery broadcast, because the battery figures are read from one. The tests check
 * the mapped labels, the Unknown fallbacks, the grouping under TITLES and the byte formatting of
 * the storage figures.
 */
package com.nornevio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseInfoTest
{
	private final Application application = RuntimeEnvironment.getApplication();

	@Before
	public void setUp()
	{
		// The system keeps a sticky battery broadcast on a device; the host holds none until one is sent.
		sendBattery(57, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD,
				BatteryManager.BATTERY_STATUS_CHARGING);
	}

	/**
	 * A sticky broadcast replaces the last one sent with the same action, so a later call
	 * overrides the values sent before each test.
	 */
	private void sendBattery(int level, int plugged, int health, int status)
	{
		application.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_HEALTH, health)
				.putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 3900));
	}

	/**
	 * Calls gatherInfo and then refreshData, the order every test relies on, and returns the map
	 * from getInfo.
	 */
	private HashMap<String, String> gather()
	{
		DiagnoseInfo.gatherInfo(application);
		DiagnoseInfo.refreshData();
		return DiagnoseInfo.getInfo();
	}

	@Test
	@Config(qualifiers = "normal-hdpi")
	public void gatherThenRefreshHoldsDeviceFigures()
	{
		TelephonyManager telephonyMgr =
				(TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephonyMgr).setNetworkOperatorName("Carrier");
		// The first three digits of the operator code are the mobile country code, which is why
		// the country number entry below reads 310.
		shadowOf(telephonyMgr).setNetworkOperator("310260");
		HashMap<String, String> info = gather();

		assertEquals("57", info.get(DiagnoseInfo.BAT_LVL));
		assertEquals("USB", info.get(DiagnoseInfo.BAT_CHARGESRC));
		assertEquals("Good", info.get(DiagnoseInfo.BAT_HLTH));
		assertEquals("Charging", info.get(DiagnoseInfo.BAT_CHARGESTAT));
		assertEquals("Li-ion", info.get(DiagnoseInfo.BAT_TECH));
		assertEquals("3900", info.get(DiagnoseInfo.BAT_VOLTS));
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.get(DiagnoseInfo.SOFTW_APILVL));
		assertEquals("Normal screen size", info.get(DiagnoseInfo.DISP_SCRNCLASS));
		assertEquals("High density", info.get(DiagnoseInfo.DISP_DENSCLASS));
		assertEquals("240", info.get(DiagnoseInfo.DISP_DPI));
		assertEquals(Build.DISPLAY, info.get(DiagnoseInfo.SOFT_BUILDNUM));
		assertEquals(Build.ID, info.get(DiagnoseInfo.SOFT_ID));
		assertEquals(Build.MANUFACTURER, info.get(DiagnoseInfo.INFO_MANUF));

		ArrayList<ArrayList<Info>> lists = DiagnoseInfo.infoLists;
		// There is one list per title, in the same order, and each list opens with the label
		// asserted for its group.
		assertEquals(DiagnoseInfo.TITLES.length, lists.size());
		assertEquals("Manufacturer", lists.get(0).get(0).label);
		assertEquals("API Level", lists.get(1).get(0).label);
		assertEquals("Phone number", lists.get(2).get(0).label);
		assertEquals("SIM operator", lists.get(3).get(0).label);
		assertEquals("Screen size class", lists.get(4).get(0).label);
		assertEquals("Battery health", lists.get(5).get(0).label);
		assertEquals("Cell info", lists.get(6).get(0).label);
		assertEquals("Network country number", lists.get(2).get(4).label);
		assertEquals("310", lists.get(2).get(4).value);

		// A 320 dpi screen on API 17.
		int sdk = Build.VERSION.SDK_INT;
		// The plus prefix changes only the density, on top of the current qualifiers. The finally
		// block puts the real API level back so that a failed assertion cannot leave it at 17.
		RuntimeEnvironment.setQualifiers("+xhdpi");
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR1);
		try
		{
			assertEquals("X-High density", gather().get(DiagnoseInfo.DISP_DENSCLASS));
		}
		finally
		{
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void summaryHoldsTitleSectionsAndLines()
	{
		gather();
		String summary = DiagnoseInfo.createSummary("Diagnostics").toString();

		assertTrue(summary.startsWith("Diagnostics"));
		for (String title : DiagnoseInfo.TITLES)
		{
			assertTrue(title, summary.contains(title));
		}
		assertTrue(summary.contains("Battery level: 57"));
		assertTrue(summary.contains("API Level: " + Build.VERSION.SDK_INT));
	}

	@Test
	public void networkAndUnlistedBatteryFigures()
	{
		ConnectivityManager connectivityMgr =
				(ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 99 matches none of BatteryManager's constants, so plugged, health and status must each
		// fall back to Unknown.
		sendBattery(50, 99, 99, 99);

		// No active network maps to Unknown, an active but disconnected one maps to Not connected,
		// and a connected WiFi network maps to WiFi.
		shadowOf(connectivityMgr).setActiveNetworkInfo(null);
		HashMap<String, String> info = gather();
		assertEquals("Unknown", info.get(DiagnoseInfo.TELE_NETW_TYPE));
		assertEquals("Unknown", info.get(DiagnoseInfo.BAT_HLTH));
		assertEquals("Unknown", info.get(DiagnoseInfo.BAT_CHARGESRC));
		assertEquals("Unknown", info.get(DiagnoseInfo.BAT_CHARGESTAT));

		shadowOf(connectivityMgr).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		assertEquals("Not connected to network", gather().get(DiagnoseInfo.TELE_NETW_TYPE));

		shadowOf(connectivityMgr).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		assertEquals("WiFi", gather().get(DiagnoseInfo.TELE_NETW_TYPE));
	}

	@Test
	public void storageFiguresAndFormat()
	{
		// The arguments are block count, free blocks and available blocks. Available: 1,000,000 x
		// 4096 / 1024 / 1024 = 3,906.25, shown as 3,906MB. Total: 3,000,000 x 4096 =
		// 12,288,000,000 bytes, and / 1024 / 1024 = 11,718.75, shown as 11,718MB, so fractions are
		// dropped.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 3000000, 2000000, 1000000);
		// 1,000,000 free blocks of 4096 bytes.
		assertEquals("3,906MB", DiagnoseInfo.getAvailableInternalMemorySize());
		assertEquals("11,718MB", DiagnoseInfo.getTotalInternalMemorySize());

		// With external storage unmounted, both external size getters return the text Error
		// instead of a number.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(false, DiagnoseInfo.externalMemoryAvailable());
		assertEquals("Error", DiagnoseInfo.getAvailableExternalMemorySize());
		assertEquals("Error", DiagnoseInfo.getTotalExternalMemorySize());

		// Below 1024 bytes no unit is added. 1,048,575 / 1024 = 1,023.99, kept as 1,023KB because
		// it stays under 1024. 1,234,567,890 / 1024 = 1,205,632 KB, and / 1024 = 1,177.38, shown
		// as 1,177MB with thousands separators.
		assertEquals("512", DiagnoseInfo.formatSize(512));
		assertEquals("1,023KB", DiagnoseInfo.formatSize(1048575));
		assertEquals("1,177MB", DiagnoseInfo.formatSize(1234567890));
	}
}

/*
 * Collects Android device diagnostics into static string fields, then republishes them both as a
 * keyed map and as seven labelled groups, and can render those groups as HTML for sharing.
 * gatherInfo must run first: it reads storage, connectivity, telephony, display, battery and Build
 * values into the static strings. refreshData then copies those strings into the shared info map
 * and rebuilds infoLists in the same order as TITLES. getInfo calls refreshData only when the map
 * does not yet exist. createSummary walks infoLists and pairs each group with TITLES by index, so
 * it depends on refreshData having run.
 */
package com.nornevio.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.CellInfo;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiagnoseInfo
{
	/** public static String string constants for titles */
	public static final String[] TITLES =
	{
			"Hardware",
			"Software",
			"Network",
			"SIM Card",
			"Display",
			"Battery",
			"Telephone"
	};

	/**
	 * Diagnostic data to be accessed when building view layouts
	 */
	static String phoneNumber, androidVersionCode, androidVersionName, availableInternalStorage,
	availableExternalStorage, screenClass, bootLoader, advanced_cpu_info, manufacturer, model, buildNum,
	product, id, cpu_abi, cpu_abi2, apiLvl, dpi, densityClass, screenWidth, screenHeight,
	resolution, batteryHealth, batteryTech, batteryVolts, batteryChargeStatus,
	batteryLvl, lastChargeSrc, network_op, netw_op_num, netw_type, netw_country_iso, netw_country_num,
	imeiNumber, simSerialNum, sim_op_num, sim_op, sim_state, sim_country_iso, board, hardware;


	/**
	 * Array List of Array list of strings for specified data sets
	 */
	public static ArrayList<ArrayList<Info>> infoLists;

	/**
	 * Telephone diagnostic strings
	 */
	static String subscr_id, cell_info,  voicemail_num, voicemail_alpha,
	call_state, data_activity, data_state, dev_id, dev_sw_vers, group_idlvl1,
	radio_type, is_roaming, mms_ua, mms_ua_url;

	/**
	 * Error message string
	 */
	private static final String ERROR = "Error";

	// Keys for hash map
	static final String NETW_NETOP = "network_op";
	/**
	 * Each key names one entry in the info map returned by getInfo; refreshData stores each value
	 * under its key, so a changed key string changes what callers must look up.
	 */
	static final String NETW_PHONENUM = "phone_num";
	static final String SOFTW_VERSCODE = "android_vers_code";
	static final String SOFTW_VERSNAME = "android_vers_name";
	static final String SOFTW_BOOTL = "boot_loader";
	static final String SOFTW_APILVL = "api_lvl";
	static final String STOR_INTAVAILSTRG = "avail_int_stor";
	static final String STOR_EXTAVAILSTRG = "avail_ext_stor";
	static final String HARDW_MISC = "hardMisc";
	static final String DISP_SCRNCLASS = "screen_size";
	static final String DISP_DENSCLASS = "screen_density";
	static final String DISP_DPI = "dpi";
	static final String DISP_RES = "resolution";
	static final String DISP_SCRNWDTH = "screen_width";
	static final String DISP_SCRNHGT = "screen_height";
	static final String BAT_LVL = "battery_lvl";
	static final String BAT_CHARGESRC = "charge_src";
	static final String BAT_CHARGESTAT = "charge_status";
	static final String BAT_HLTH = "battery_health";
	static final String BAT_TECH = "battery_tech";
	static final String BAT_VOLTS = "battery_voltage";
	static final String SOFT_ID = "softwId";
	static final String SOFT_BUILDNUM = "softwBuildNum";
	static final String INFO_MANUF = "manuf";
	static final String INFO_MODEL = "model";
	static final String INFO_PROD = "product";
	static final String NETW_SIMOP = "sim_oper";
	static final String NETW_SIMSERIALNUM = "sim_serial_num";
	static final String INFO_IMEINNUM = "infoImeiNum";
	static final String HARDW_BOARD = "board";
	static final String HARDW_HARDWARE = "hardware";
	static final String HARDW_CPU_ABEI = "cpu_abi";
	static final String HARDW_CPU_ABEI2 = "cpu_abi2";
	static final String TELE_CELLINFO = "cell_info";
	static final String TELE_CALLSTATE = "call_state";
	static final String TELE_DATA_ACTIVITY = "data_activity";
	static final String TELE_DATA_STATE = "data_state";
	static final String TELE_DEV_SW_VERS = "dev_sw_vers";
	static final String TELE_GP_ID_1 = "group_id_lvl1";
	static final String TELE_MMS_UA = "mms_ua";
	static final String TELE_MMS_UA_URL = "mms_ua_url";
	static final String TELE_RADIO_TYPE = "radio_type";
	static final String TELE_SUBSCR_ID = "subscr_id";
	static final String TELE_VM_ALPHATAG = "voicemail_alpha_tag";
	static final String TELE_VM_NUM = "voicemail_num";
	static final String TELE_IS_ROAMING = "is_roaming";
	static final String TELE_SIM_COUNTRYISO = "sim_country_iso";
	static final String TELE_SIM_OP_NUM = "sim_op_num";
	static final String TELE_SIM_STATE = "sim_state";
	static final String TELE_NETW_COUNTRYISO = "netw_country_iso";
	static final String TELE_NETW_OP_NUM = "netw_op_num";
	static final String TELE_NETW_TYPE = "netw_type";
	static final String TELE_DEV_ID = "dev_id";

	/**
	 * Created on the first refreshData call and afterwards cleared and refilled rather than
	 * replaced, so a map reference obtained from getInfo shows the new values after a later
	 * refresh.
	 */
	private static HashMap<String, String> info;


	/**
	 * Builds and returns formatted summary string for sharing.
	 * @return summary string
	 */
	public static Spanned createSummary(String title)
	{
		// infoLists stays null until refreshData has run, so this method requires at least one
		// prior refresh.
		StringBuilder builder = new StringBuilder();

		builder.append("<p><h1>" + title + "</h1></p>");

		// The loop runs over infoLists.size() but also indexes TITLES[i]; refreshData adds seven
		// groups in the same order as the seven titles, and that order must be kept or headings
		// will be paired with the wrong data.
		for (int i = 0; i < infoLists.size(); i++)
		{
			builder.append("<h2>" + TITLES[i] + "</h2></p><p>");
			for (Info info: infoLists.get(i))
			{
				// Each entry becomes label, colon, italic value and a line break; for example,
				// label Model with value X gives "Model: <i>X</i><br />", and a null value is
				// rendered as the text null by string concatenation.
				builder.append(info.label + ": <i>" + info.value + "</i><br />");
			}
			builder.append("<p>");

		}

		// Html.fromHtml turns the markup into a styled Spanned, so headings and italics survive
		// when the text is shared.
		return Html.fromHtml(builder.toString());
	}

	/**
	 * Returns hash map of all diagnostic data, building it on first use
	 */
	public static  HashMap<String, String> getInfo()
	{
		// Only the first call builds the data; later calls return the same map without re-reading
		// the static fields, so fresh values need an explicit refreshData after gatherInfo.
		if(info == null)
		{
			refreshData();
		}
		return info;
	}

	/**
	 * Method for get fresh data stored and creating new array list for a new scan
	 */
	public static void refreshData()
	{
		ArrayList<Info> hardInfo = new ArrayList<Info>();
		// Reusing the existing map keeps references held by earlier getInfo callers valid, while
		// clear drops entries from the previous scan.
		if(info == null)
		{
			info = new HashMap<String, String>();
		}
		else
		{
			info.clear();
		}
		// refreshData only copies the static fields, so any field gatherInfo has not set is stored
		// as null here and in the groups below.
		info.put(INFO_MANUF, manufacturer);
		hardInfo.add(Info.create("Manufacturer", manufacturer));
		hardInfo.add(Info.create("Model", model));
		hardInfo.add(Info.create("Product", product));
		hardInfo.add(Info.create("Hardware", hardware));
		hardInfo.add(Info.create("Hardware board", board));
		hardInfo.add(Info.create("CPU ABEI 1", cpu_abi));
		hardInfo.add(Info.create("CPU ABEI 2", cpu_abi2));
		// In the hardware group, storage entries follow the CPU entries; reordering these adds
		// changes the order in which rows are displayed and shared.
		hardInfo.add(Info.create("Available external storage", availableExternalStorage));
		hardInfo.add(Info.create("Available internal storage", availableInternalStorage));

		ArrayList<Info> softInfo = new ArrayList<Info>();
		softInfo.add(Info.create("API Level", apiLvl));
		softInfo.add(Info.create("Bootloader", bootLoader));
		softInfo.add(Info.create("Android version code", androidVersionCode));
		softInfo.add(Info.create("Android version name", androidVersionName));

		ArrayList<Info> netInfo = new ArrayList<Info>();
		netInfo.add(Info.create("Phone number", phoneNumber));
		netInfo.add(Info.create("Network operator", network_op));
		netInfo.add(Info.create("Network operator number", netw_op_num));
		netInfo.add(Info.create("Network type", netw_type));
		netInfo.add(Info.create("Network country number", netw_country_num));
		netInfo.add(Info.create("Network country ISO", netw_country_iso));

		ArrayList<Info> simInfo = new ArrayList<Info>();
		simInfo.add(Info.create("SIM operator", sim_op));
		simInfo.add(Info.create("SIM operator number", sim_op_num));
		simInfo.add(Info.create("SIM serial number", simSerialNum));
		simInfo.add(Info.create("SIM country ISO", sim_country_iso));
		simInfo.add(Info.create("SIM card state", sim_state));

		info.put(INFO_MODEL, model);
		info.put(INFO_PROD, product);
		info.put(HARDW_BOARD, board);
		info.put(HARDW_HARDWARE, hardware);
		info.put(HARDW_CPU_ABEI, cpu_abi);
		info.put(HARDW_CPU_ABEI2, cpu_abi2);
		info.put(STOR_EXTAVAILSTRG, availableExternalStorage);
		info.put(STOR_INTAVAILSTRG, availableInternalStorage);
		info.put(SOFTW_APILVL, apiLvl);
		info.put(SOFTW_BOOTL, bootLoader);
		info.put(SOFTW_VERSCODE, androidVersionCode);
		info.put(SOFTW_VERSNAME, androidVersionName);
		info.put(SOFT_BUILDNUM, buildNum);
		info.put(SOFT_ID, id);
		info.put(NETW_NETOP, network_op);
		info.put(NETW_PHONENUM, phoneNumber);
		info.put(NETW_SIMOP, sim_op);
		info.put(NETW_SIMSERIALNUM, simSerialNum);

		// Display and battery groups are built here; their map entries follow directly below, and
		// both use the same static fields.
		ArrayList<Info> disInfo = new ArrayList<Info>();
		disInfo.add(Info.create("Screen size class", screenClass));
		disInfo.add(Info.create("Screen density class", densityClass));
		disInfo.add(Info.create("DPI", dpi));
		disInfo.add(Info.create("Resolution", resolution));
		disInfo.add(Info.create("Screen width", screenWidth));
		disInfo.add(Info.create("Screen height", screenHeight));

		ArrayList<Info> batInfo = new ArrayList<Info>();
		batInfo.add(Info.create("Battery health", batteryHealth));
		batInfo.add(Info.create("Battery level", batteryLvl));
		batInfo.add(Info.create("Charge status", batteryChargeStatus));
		batInfo.add(Info.create("Last charge source", lastChargeSrc));
		batInfo.add(Info.create("Battery voltage", batteryVolts));
		batInfo.add(Info.create("Technology", batteryTech));

		info.put(DISP_SCRNCLASS, screenClass);
		info.put(DISP_DENSCLASS, densityClass);
		info.put(DISP_DPI, dpi);
		info.put(DISP_RES, resolution);
		info.put(DISP_SCRNWDTH, screenWidth);
		info.put(DISP_SCRNHGT, screenHeight);

		info.put(BAT_CHARGESRC, lastChargeSrc);
		info.put(BAT_CHARGESTAT, batteryChargeStatus);
		info.put(BAT_HLTH, batteryHealth);
		info.put(BAT_LVL, batteryLvl);
		info.put(BAT_TECH, batteryTech);
		info.put(BAT_VOLTS, batteryVolts);

		// Network and SIM values that getTELE reads are split between netInfo and simInfo above,
		// while the map below stores them under TELE_ keys as well.
		ArrayList<Info> teleInfo = new ArrayList<Info>();
		teleInfo.add(Info.create("Cell info", cell_info));
		teleInfo.add(Info.create("Call state", call_state));
		teleInfo.add(Info.create("Data connection activity", data_activity));
		teleInfo.add(Info.create("Data connection state", data_state));
		teleInfo.add(Info.create("Device ID", dev_id));
		teleInfo.add(Info.create("Software version", dev_sw_vers));
		teleInfo.add(Info.create("GSM Group ID Level 1", group_idlvl1));
		teleInfo.add(Info.create("MMS User agent profile", mms_ua));
		teleInfo.add(Info.create("MMS User agent profile URL", mms_ua_url));
		teleInfo.add(Info.create("Radio type", radio_type));
		teleInfo.add(Info.create("Unique subscriber ID", subscr_id));
		teleInfo.add(Info.create("Voicemail alphanumberic tag", voicemail_alpha));
		teleInfo.add(Info.create("Voicemail number", voicemail_num));
		teleInfo.add(Info.create("Is phone roaming?", is_roaming));

		info.put(TELE_CELLINFO, cell_info);
		info.put(TELE_CALLSTATE, call_state);
		info.put(TELE_DATA_ACTIVITY, data_activity);
		info.put(TELE_DATA_STATE, data_state);
		info.put(TELE_DEV_ID, dev_id);
		info.put(TELE_DEV_SW_VERS, dev_sw_vers);
		info.put(TELE_GP_ID_1, group_idlvl1);
		info.put(TELE_MMS_UA, mms_ua);
		info.put(TELE_MMS_UA_URL, mms_ua_url);
		info.put(TELE_RADIO_TYPE, radio_type);
		info.put(TELE_SUBSCR_ID, subscr_id);
		info.put(TELE_VM_ALPHATAG, voicemail_alpha);
		info.put(TELE_VM_NUM, voicemail_num);
		info.put(TELE_IS_ROAMING, is_roaming);
		info.put(TELE_NETW_COUNTRYISO, netw_country_iso);
		info.put(TELE_NETW_OP_NUM, netw_op_num);
		info.put(TELE_NETW_TYPE, netw_type);
		info.put(TELE_SIM_COUNTRYISO, sim_country_iso);
		info.put(TELE_SIM_OP_NUM, sim_op_num);
		info.put(TELE_SIM_STATE, sim_state);

		// A new outer list is assigned on every refresh, so a caller still holding the previous
		// infoLists keeps the old groups rather than seeing them change.
		infoLists = new ArrayList<ArrayList<Info>>();
		// Adding order is hardware, software, network, SIM, display, battery, telephone, which is
		// exactly the order of TITLES that createSummary relies on.
		infoLists.add(hardInfo);
		infoLists.add(softInfo);
		infoLists.add(netInfo);
		infoLists.add(simInfo);
		infoLists.add(disInfo);
		infoLists.add(batInfo);
		infoLists.add(teleInfo);
	}

	/**
	 * Gathers telephony diagnostic data
	 * @param context -application context
	 */
	private static void getTELE(Context context)
	{
		// Every telephony string below comes from this one manager; some getters can return null,
		// and those nulls pass unchanged into the static fields.
		TelephonyManager telephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Retrieve network operator name
		network_op = telephonyMgr.getNetworkOperatorName();
		sim_op = telephonyMgr.getSimOperatorName();

		simSerialNum = telephonyMgr.getSimSerialNumber();

		phoneNumber = telephonyMgr.getLine1Number();	
		netw_op_num = telephonyMgr.getNetworkOperator();

		// Cell information comes from getAllCellInfo on API 17 and up, and from the
		// neighbouring-cell list on older releases down to API 6; below that, cell_info is not
		// set.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >=  android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			StringBuilder builder = new StringBuilder();

			List<CellInfo> infolist = telephonyMgr.getAllCellInfo();

			// When the list is null, cell_info is not assigned, so it keeps whatever an earlier
			// gatherInfo call stored.
			if (infolist != null)
			{
				for(CellInfo info: infolist)
				{
					// Each cell adds its runtime class name and registration flag followed by a
					// comma and space, so two cells produce two such fragments joined end to end.
					builder.append(info.getClass().getName() + " " + (info.isRegistered() ? "registered, " : "not registered, "));
				}
				cell_info = builder.toString();
			}
		}
		else
		{
			if (currentapiVersion >= android.os.Build.VERSION_CODES.ECLAIR_0_1)
			{
				List<NeighboringCellInfo> infolist = telephonyMgr.getNeighboringCellInfo();

				if (infolist != null)
				{
					StringBuilder builder = new StringBuilder();

					for (NeighboringCellInfo info: infolist)
					{
						// Neighbouring cells whose network type is not one of the listed cases add
						// nothing to the string.
						switch (info.getNetworkType())
						{
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_EDGE:
							builder.append("GSM network ");
							break;
						case TelephonyManager.NETWORK_TYPE_UMTS:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_HSPA:
							builder.append("UMTS network ");
							break;
						case TelephonyManager.NETWORK_TYPE_UNKNOWN:
							builder.append("unknown ");
							break;
						}
					}

					cell_info = builder.toString();
				}
			}
		}

		// A call state outside the three listed cases leaves call_state unchanged from the
		// previous scan; the last case needs no break because it ends the switch.
		switch( telephonyMgr.getCallState())
		{
		case TelephonyManager.CALL_STATE_IDLE:
			call_state = "idle";
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			call_state = "ringing";
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			call_state = "off hook";
		}


		// As with call_state, an unmatched activity code keeps the previous data_activity value.
		switch (telephonyMgr.getDataActivity())
		{
		case TelephonyManager.DATA_ACTIVITY_IN:
			data_activity = "in";
			break;
		case TelephonyManager.DATA_ACTIVITY_INOUT:
			data_activity = "inout";
			break;
		case TelephonyManager.DATA_ACTIVITY_DORMANT:
			data_activity = "dormant";
			break;
		case TelephonyManager.DATA_ACTIVITY_OUT:
			data_activity = "out";
			break;
		case TelephonyManager.DATA_ACTIVITY_NONE:
			data_activity = "none";
			break;
		}

		// An unmatched data state likewise leaves data_state as it was.
		switch	(telephonyMgr.getDataState()) 
		{
		case TelephonyManager.DATA_DISCONNECTED:
			data_state = "disconnected";
			break;
		case TelephonyManager.DATA_CONNECTED:
			data_state = "connected";
			break;
		case TelephonyManager.DATA_CONNECTING:
			data_state = "connecting";
			break;
		case TelephonyManager.DATA_SUSPENDED:
			data_state = "suspended";
			break;
		}

		dev_id = telephonyMgr.getDeviceId();
		dev_sw_vers = telephonyMgr.getDeviceSoftwareVersion();


		// These getters are called only on releases that provide them; on older releases
		// group_idlvl1, mms_ua and mms_ua_url keep their previous value, which is null on a first
		// scan.
		if (currentapiVersion >=  android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			group_idlvl1 = telephonyMgr.getGroupIdLevel1();
		}

		if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT)
		{
			mms_ua = telephonyMgr.getMmsUserAgent();
			mms_ua_url = telephonyMgr.getMmsUAProfUrl();
		}

		netw_country_iso = telephonyMgr.getNetworkCountryIso();
		// The country number is the first three characters of the numeric operator string; for
		// example, "12345" gives "123", while a null or shorter string is passed through
		// unchanged.
		netw_country_num = netw_op_num != null && netw_op_num.length() >= 3 ? netw_op_num.substring(0, 3) : netw_op_num;

		sim_country_iso = telephonyMgr.getSimCountryIso();
		sim_op_num = telephonyMgr.getSimOperator();

		// The default ensures sim_state always gets a string, even for states not listed below.
		sim_state = "unknown";
		switch(telephonyMgr.getSimState())
		{
		case TelephonyManager.SIM_STATE_ABSENT:
			sim_state = "absent";
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			sim_state = "network locked";
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			sim_state = "pin required";
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			sim_state = "puk required";
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			sim_state = "unknown";
			break;
		case TelephonyManager.SIM_STATE_READY:
			sim_state = "ready";
			break;
		}

		subscr_id = telephonyMgr.getSubscriberId();

		voicemail_alpha = telephonyMgr.getVoiceMailAlphaTag();

		voicemail_num = telephonyMgr.getVoiceMailNumber();

		// Roaming is stored as the text "true" or "false" because every diagnostic value is a
		// string.
		if(telephonyMgr.isNetworkRoaming())
		{
			is_roaming = "true";
		}
		else
		{
			is_roaming = "false";
		}

	}

	/**
	 * Gathers all diagnostic data for current device
	 * @param context -application context
	 */
	public static void gatherInfo(Context context)
	{
		// External storage reads as "Error" when the volume is not mounted; see
		// getAvailableExternalMemorySize.
		availableExternalStorage = getAvailableExternalMemorySize();
		availableInternalStorage = getAvailableInternalMemorySize();

		ConnectivityManager connectivityMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityMgr.getActiveNetworkInfo();
		// A null active network is handled inside getNetworkInfo and reported as "Unknown".
		netw_type = getNetworkInfo(activeNetworkInfo);

		// getTELE must run here, inside gatherInfo, because refreshData only reads the fields it
		// fills.
		getTELE(context);

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// dpi is set only on API 17 and up; on older releases it stays null or keeps an earlier
		// value.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			Resources res = context.getResources();
			dpi = String.valueOf(res.getConfiguration().densityDpi);
		}

		screenClass = getScreenSize(context);

		// The width and height are in pixels of the default display; for example, 1080 and 1920
		// give the resolution string "1080 x 1920".
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowMgr = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		windowMgr.getDefaultDisplay().getMetrics(dm);
		screenWidth = String.valueOf(dm.widthPixels);
		screenHeight =  String.valueOf(dm.heightPixels);
		resolution = screenWidth + " x " + screenHeight;

		densityClass = getScreenDensity(context);

		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for ACTION_BATTERY_CHANGED stores nothing and returns the
        // last sticky battery broadcast, so the values below are a snapshot from that moment.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

		batteryTech = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
		// When an extra is absent, its -1 default is reported as the string "-1".
		batteryVolts = String.valueOf(batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
		batteryChargeStatus = getBatteryStatus(batteryStatus);
		batteryHealth = getBatteryHealth(batteryStatus);
		// batteryLvl is the raw EXTRA_LEVEL value; it is not divided by EXTRA_SCALE.
		batteryLvl = String.valueOf(batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
		lastChargeSrc = getBatteryChargeSrc(batteryStatus);

		// These three Build fields are read only on API 8 and up; on older releases they are left
		// unset.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO)
		{
			bootLoader = Build.BOOTLOADER;
			cpu_abi2 = Build.CPU_ABI2;
			hardware = Build.HARDWARE;
		}

		board = Build.BOARD;
		model = Build.MODEL;
		manufacturer = Build.MANUFACTURER;
		cpu_abi = Build.CPU_ABI;
		product = Build.DEVICE;
		buildNum = Build.DISPLAY;
		id = Build.ID;
		// androidVersionCode holds the release string and androidVersionName holds the codename,
		// not a numeric code; the numeric level is kept in apiLvl.
		androidVersionCode = Build.VERSION.RELEASE;
		androidVersionName = Build.VERSION.CODENAME;
		apiLvl = String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * Method for determining network information
	 * @param activeNetworkInfo
	 */
	private static String getNetworkInfo(NetworkInfo activeNetworkInfo)
	{
		String result;

		// Checks run from general to specific: no network, not connected, then WiFi, then mobile,
		// then the API-guarded types.
		if (activeNetworkInfo == null)
		{
			result = "Unknown";
		}
		else
		{
			if (activeNetworkInfo.isConnected() == false)
			{
				result = "Not connected to network";
			}
			else
			{
				if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				{
					result = "WiFi";
				}
				else
				{
					if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
					{
						result = "Mobile";
					}
					else
					{
						// Types whose constants appeared in later releases are compared only when
						// the running release is new enough; a match returns at once instead of
						// setting result.
						int currentapiVersion = android.os.Build.VERSION.SDK_INT;

						if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
						{
							if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
							{
								return "Ethernet";
							}
							else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH)
							{
								return "Bluetooth";
							}
						}

						if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO)
						{
							if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIMAX)
							{
								return "WiMax";
							}
							else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE_DUN)
							{
								return "Mobile Dun";
							}
							else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI)
							{
								return "Mobile Hipri";
							}
							else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE_MMS)
							{
								return "Mobile MMS";
							}
							else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE_SUPL)
							{
								return "Mobile Supl";
							}
						}

						// Any connected type that matches nothing above is reported as "Unknown",
						// on both branches of this guard.
						if (currentapiVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						{
							if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_DUMMY)
							{
								return "Dummy";
							}
							else
							{
								result = "Unknown";
							}
						}
						else
						{
							result = "Unknown";
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Convenience method for battery health
	 * @param batteryStatus
	 */
	private static String  getBatteryHealth(Intent batteryStatus)
	{
		String result;

		// A missing health extra defaults to BATTERY_HEALTH_UNKNOWN and so falls to the "Unknown"
		// case.
		int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH,
				BatteryManager.BATTERY_HEALTH_UNKNOWN);

		// The cold state is compared only on API 11 and up, where the constant exists; on older
		// releases a cold value lands in the default case.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB &&
				health == BatteryManager.BATTERY_HEALTH_COLD)
		{
			result = "Cold";

		}
		else
		{
			switch (health)
			{
			case BatteryManager.BATTERY_HEALTH_DEAD:
				result = "Dead";
				break;
			case BatteryManager.BATTERY_HEALTH_GOOD:
				result = "Good";
				break;
			case BatteryManager.BATTERY_HEALTH_OVERHEAT:
				result = "Over heat";
				break;
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
				result = "Over voltage";
				break;
			case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
				result = "Unspecified failure";
				break;
			default:
				result = "Unknown";
				break;
			}
		}
		return result;
	}

	/**
	 * Convenience method for determining battery charge source
	 * @param batteryStatus
	 */
	private static String  getBatteryChargeSrc(Intent batteryStatus)
	{
		String result;

		// A missing plugged extra gives -1, which matches no case and is reported as "Unknown"; 0
		// means no external power, reported as "Battery".
		int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

		// Wireless charging is checked first, and only on API 17 and up, where that constant is
		// defined.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS)
		{
			result = "Wireless";
		}
		else
		{
			switch (plugged)
			{
			case 0:
				result = "Battery";
				break;
			case BatteryManager.BATTERY_PLUGGED_AC:
				result = "AC";
				break;
			case BatteryManager.BATTERY_PLUGGED_USB:
				result = "USB";
				break;
			default:
				result = "Unknown";
			}
		}

		return result;
	}


	/**
	 * Convenience method for determining battery status
	 * @param batteryStatus
	 * @return static string of battery status
	 */
	private static String getBatteryStatus(Intent batteryStatus)
	{
		String result;

		// A missing status extra defaults to BATTERY_STATUS_UNKNOWN and is reported as "Unknown"
		// by the default case.
		int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS,
				BatteryManager.BATTERY_STATUS_UNKNOWN);



		switch (status)
		{
		case BatteryManager.BATTERY_STATUS_CHARGING:
			result = "Charging";
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			result = "Discharging";
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			result = "Full";
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			result = "Not charging";
			break;
		default:
			result = "Unknown";
			break;
		}

		return result;
	}

	/**
	 * Convenience method for screen size
	 * @param context
	 */
	private static String  getScreenSize(Context context)
	{
		String result;

		// Masking screenLayout keeps only the size bits; any size not listed here, such as extra
		// large, is reported as "Nondescript screen size".
		int screenSize = context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;
		switch (screenSize)
		{
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			result = "Large screen size";
			break;

		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			result = "Normal screen size";
			break;

		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			result = "Small screen size";
			break;

		default:
			result = "Nondescript screen size";
			break;
		}

		return result;
	}

	/**
	 * Convenience method for display density
	 * @param context
	 */
	private static String  getScreenDensity(Context context)
	{
		String result;

		// The density is read from freshly fetched display metrics, separately from the metrics
		// gatherInfo uses for width and height.
		DisplayMetrics metrics = new DisplayMetrics();

		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		int density = metrics.densityDpi;
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;

		// The higher densities are matched each under the API guard of the release that named it.
		// Everything else goes to the switch, where an unlisted value such as 213 reports "Vague
		// density".
		if (currentapiVersion >= Build.VERSION_CODES.GINGERBREAD && density == DisplayMetrics.DENSITY_XHIGH)
		{
			result = "X-High density";
		}
		else if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN && density == DisplayMetrics.DENSITY_XXHIGH)
		{
			result = "XX-High density";
		}
		else if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2 && density == DisplayMetrics.DENSITY_XXXHIGH)
		{
			result = "XXX-High density";
		}
		else
		{
			switch(density)
			{
			case DisplayMetrics.DENSITY_HIGH:
				result = "High density";
				break;
			case DisplayMetrics.DENSITY_LOW:
				result = "Low density";
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				result = "Medium density";
				break;
			default:
				result = "Vague density";
				break;
			}
		}

		return result;
	}

	/**
	 * Convenience method to determine if mounted and writable
	 * @return boolean value (true -> writable, false -> not writable)
	 */
	public static boolean externalMemoryAvailable()
	{
		// Only the fully mounted state counts; a read-only mount or any other state returns false.
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * Convenience method for returning available internal memory size
	 * @return static string of available internal memory size
	 */
	public static String getAvailableInternalMemorySize()
	{
		// Internal free space is taken from the data directory's file system.
		File path = Environment.getDataDirectory(); 
		StatFs stat = new StatFs(path.getPath()); 
		long blockSize = stat.getBlockSize(); 
		long availableBlocks = stat.getAvailableBlocks(); 
		// The byte count is the number of available blocks times the block size, both long, so a
		// block size of 4096 with 1000 free blocks gives 4096000 bytes before formatting.
		return formatSize(availableBlocks * blockSize); 
	}

	/**
	 * Convenience method for returning total internal memory size
	 * @return static string of total internal memory size
	 */
	public static String getTotalInternalMemorySize()
	{
		File path = Environment.getDataDirectory(); 
		StatFs stat = new StatFs(path.getPath()); 
		long blockSize = stat.getBlockSize(); 
		long totalBlocks = stat.getBlockCount(); 
		return formatSize(totalBlocks * blockSize);
	}

	/**
	 * Convenience method for returning available external memory size
	 * @return static string of available external memory size
	 */
	public static String getAvailableExternalMemorySize()
	{
		// When external storage is not mounted, the result is the "Error" string rather than a
		// size, and the file system is never queried.
		if (externalMemoryAvailable())
		{
			File path = Environment.getExternalStorageDirectory(); 
			StatFs stat = new StatFs(path.getPath()); 
			long blockSize = stat.getBlockSize(); 
			long availableBlocks = stat.getAvailableBlocks(); 
			return formatSize(availableBlocks * blockSize);
		}
		else
		{
			return ERROR;
		} 
	}

	/**
	 * Convenience method for returning total external memory size
	 * @return static string of total external memory size
	 */
	public static String getTotalExternalMemorySize()
	{
		// Follows the same mounted check as the available-size method, but counts all blocks
		// instead of only the free ones.
		if (externalMemoryAvailable())
		{
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath()); 
			long blockSize = stat.getBlockSize(); 
			long totalBlocks = stat.getBlockCount(); 
			return formatSize(totalBlocks * blockSize);
		}
		else
		{
			return ERROR;
		}
	}

	/**
	 * Independent method for formatting storage values
	 * @param sizeBytes
	 */
	public static String formatSize(long sizeBytes)
	{

		String suffix = null;

		// Sizes go through integer division at most twice, so the fraction is truncated; for
		// example, 4096000 bytes becomes 4000 KB and then 3 MB, giving "3MB" with no space before
		// the suffix.
		if (sizeBytes >= 1024)
		{
			suffix = "KB";
			sizeBytes /= 1024;
			if (sizeBytes >= 1024)
			{
				suffix = "MB";
				sizeBytes /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(sizeBytes));

		// Commas are placed every three digits counting from the right; for example, 1234567 gets
		// a comma at offset 4 and then at offset 1, giving "1,234,567", while numbers of three
		// digits or fewer get none.
		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0)
		{
			resultBuffer.insert(commaOffset, ',');
			commaOffset -= 3;
		}

		// Values below 1024 keep a null suffix and are returned as plain byte counts, such as
		// "500".
		if (suffix != null)
		{
			resultBuffer.append(suffix);
		}

		return resultBuffer.toString();
	}
}

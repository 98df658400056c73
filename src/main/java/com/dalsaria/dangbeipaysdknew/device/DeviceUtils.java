package com.dalsaria.dangbeipaysdknew.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalsaria.dangbeipaysdknew.http.PayLogUtils;
import com.dalsaria.edeviceid.DeviceIdLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.MessageDigest;

/**
 * Static helpers that read device and app properties (model, brand, app version, telephony ID,
 * Wi-Fi and Ethernet MAC) and return an empty string instead of null when a value is missing or a
 * lookup fails. getUniqueId joins several of these and hashes them with md5 into one identifier.
 * ping runs the system ping command and keeps its first output line in the shared pingHost, which
 * getPingHost returns.
 */
public class DeviceUtils {
	/**
	 * Set only by the first non-empty line that ping reads; later pings never replace it, and it
	 * stays null until then.
	 */
	private static String pingHost;
	
	public static String getModel() {
		String str = "";

		String value = Build.MODEL;
		if (value != null && value.length() > 0) {
			str = value;
		}
		return str;
	}

	public static String getAppVersion(Context context) {
		String str = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			// getPackageName()是当前应用的包名，0表示不需要额外的标志
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			
			String value = packInfo.versionName;
			if (value != null && value.length() > 0) {
				str = value;
			}
		} catch (Exception e) {
		}
		return str;
	}

	public static String md5(String str) {

		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		// The string bytes use the platform default charset, and a null str throws
		// NullPointerException here, outside the try.
		byte[] byteArray = md5.digest(str.getBytes());
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			// Single-digit hex values get a leading zero so each of the 16 digest bytes yields two
			// characters, giving 32 in all; for example 0x0a becomes "0a".
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		return md5StrBuff.toString();
	}
	
	public static String getBrand() {
		String str = "";
		
		String value = Build.BRAND;
		if (value != null && value.length() > 0) {
			str = value;
		}
		
		return str;
	}
	
	public static String getUniqueId(Context context) {
		String str = "";
		try {
			// Missing parts are empty strings and simply drop out, so the hash depends only on the
			// values that are available.
			String s = getDeviceId2(context) + getModel() + getBrand() + getWifiMac(context);
			str = md5(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static void ping(String ip) throws IOException {
		/**
		 * -q 只输出统计结果，-c1 表示只 ping 1 次
		 */
		Process p = null;
		BufferedReader successResult = null;
		BufferedReader errorResult = null;
		StringBuilder sb = new StringBuilder();
		Runtime runtime = null;
		String s = null;
		String cmd = "/system/bin/ping -q -c1 " + ip;
		runtime = Runtime.getRuntime();
		p = runtime.exec(cmd);
		try {
			successResult = new BufferedReader(new InputStreamReader(p.getInputStream()));
			errorResult = new BufferedReader(new InputStreamReader(p.getErrorStream()));

			// Standard output is read to its end before standard error is read, and each line is
			// logged and appended.
			while ((s = successResult.readLine()) != null) {
				DeviceIdLog.log("http", "ping successResult s " + s);
				if (TextUtils.isEmpty(pingHost)) {
					if (!TextUtils.isEmpty(s)) {
						pingHost = s;
					}
				}
				sb.append(s);
			}
			while ((s = errorResult.readLine()) != null) {
				DeviceIdLog.log("http", "ping errorResult s " + s);
				sb.append(s);
			}
		} finally {
			// The streams are closed and the process destroyed even if reading throws; a failure
			// in exec before the try propagates as IOException.
			closeQuietly(p.getInputStream());
			closeQuietly(p.getErrorStream());
			closeQuietly(p.getOutputStream());
			p.destroy();
		}

	}

	private static void closeQuietly(Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (IOException e) {
		}
	}

	/**
	 * 获取以太网 mac 地址
	 */
	public static String getEthernetMac() {
		String macSerial = "";
		try {
			Process pp = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			String line;
			// Every output line is trimmed and joined into one string, and an IOException leaves
			// the empty default.
			while ((line = input.readLine()) != null) {
				macSerial = macSerial + line.trim();
			}
			input.close();
			pp.destroy();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return macSerial;
	}
	
	public static String getDeviceId2(Context context) {
		String str = "";
		try {
			String s = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (s != null && s.length() > 0) {
				// Spaces are removed from the ID, and a missing permission or a service error is
				// caught, leaving the empty string.
				str = s.replace(" ", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}


	public static String getPingHost() {
		PayLogUtils.d("pingHost----", pingHost);
	    return pingHost;
	}
	
	public static String getWifiMac(Context context) {
		// Unlike the other getters this has no try block, so a failure from the Wi-Fi service
		// reaches the caller.
		WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		
		if (wifiInfo != null) {
			String s = wifiInfo.getMacAddress();
			if (s != null && s.length() > 0) {
				return s;
			}
		}
		return "";
	}
}

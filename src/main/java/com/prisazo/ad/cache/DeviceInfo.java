/*
 * Gathers device, build, screen, location and app identifiers for the ad SDK. Most Build values
 * are read once during construction; the rest are read lazily through the context held by the SDK
 * singleton, which must be available before those getters run. Lazy getters store their value in a
 * field and treat 0 or an empty string as not yet read. refresh runs the Android id and location
 * getters ahead of use. The IMEI and OAID fields only hold what their setters were given.
 */
package com.prisazo.ad.cache;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.prisazo.ad.DRADSDK;
import com.prisazo.ad.util.AndroidIdUtil;
import com.prisazo.ad.util.AppUtils;
import com.prisazo.ad.util.DeviceIdUtil;
import com.prisazo.ad.util.LocationUtil;
import com.prisazo.ad.util.MacUtil;
import com.prisazo.ad.util.PreferenceUtils;
import com.brivetor.library_player.utils.PlayerLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Generated once per instance with the hyphens removed, so each DeviceInfo carries its own
     * 32-character hex id; it is not persisted.
     */
    private final String uuid = UUID.randomUUID().toString().replace("-", "");
    private String oaid;
    protected String imei;
    protected String deviceKey;
    protected String buildKey;

    protected String androidId;
    protected String userAgent;
    protected String macAddress;

    protected int screenWidth;
    protected int screenHeight;
    protected int screenLayout;

    protected double latitude;
    protected double longitude;

    protected String product;
    protected String radioVersion;
    protected String device;
    protected String brand;
    protected String model;
    protected String serial;
    protected String buildType;
    protected String board;
    protected String bootloader;
    protected String cpuAbi;
    protected String display;
    protected String fingerprint;
    protected String hardware;
    protected String manufacturer;
    protected String platform = "1";
    /**
     * These field initialisers run before the constructor body calls init, so the DeviceIdUtil
     * calls happen at construction time.
     */
    protected String osVersion = Build.VERSION.RELEASE;
    protected int sdkInt;
    protected String cpuInfo = DeviceIdUtil.getImei();
    protected String osName = DeviceIdUtil.getDeviceId3();
    protected String appId = DeviceIdUtil.getAndroidId();


    public String getProduct() {
        return product;
    }

    public String getRadioVersion() {
        return radioVersion;
    }

    public int getScreenHeight() {
        // Zero means unread, so the pixel height comes from the display metrics on the first call
        // and is then reused; a later rotation or display change is not picked up.
        if (screenHeight == 0) {
            screenHeight = DRADSDK.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    public int getScreenLayout() {
        if (screenLayout == 0) {
            Configuration configuration = DRADSDK.getInstance().getContext().getResources().getConfiguration();
            // The mask keeps only the screen-size bits; an undefined size masks to 0, so the
            // configuration is read again on the next call.
            screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        }
        return screenLayout;
    }

    public int getScreenWidth() {
        if (screenWidth == 0) {
            screenWidth = DRADSDK.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public int getSdkInt() {
        return sdkInt;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSerial() {
        return serial;
    }

    public String getUuid() {
        return uuid;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Forces the lazy Android id and coordinate getters to run; their return values are discarded
     * because each getter stores its result in its own field.
     */
    public void refresh() {
        getAndroidId();
        getLatitude();
        getLongitude();
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getBaseUrl() {
        // The backend base comes from the system property lntv.backend when it is set, otherwise
        // from a built-in default host, and it always ends with the ad_screen_api path segment.
        return System.getProperty("lntv.backend", "http://api.example:25603") + "/ad_screen_api/";
    }

    public String getDeviceKey() {
        // The constructor already fills deviceKey from the app version name, so this lookup
        // repeats only when that value was empty.
        if (TextUtils.isEmpty(deviceKey)) {
            deviceKey = AppUtils.getVersionName();
        }

        return deviceKey;
    }

    public String getBoard() {
        return board;
    }

    public String getBootloader() {
        return bootloader;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getImei() {
        return imei;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getDevice() {
        return device;
    }

    public String getOsName() {
        return osName;
    }

    public String getDisplay() {
        return display;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getHardware() {
        return hardware;
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    public DeviceInfo() {
        init();
    }

    /**
     * Copies the Build constants into fields once. deviceKey takes the app version name, and
     * buildKey takes the value of AppUtils.getPackageName2.
     */
    private void init() {

        product = Build.PRODUCT;
        brand = Build.BRAND;
        model = Build.MODEL;
        sdkInt = Build.VERSION.SDK_INT;
        radioVersion = Build.getRadioVersion();
        serial = Build.SERIAL;
        buildType = Build.TYPE;
        sdkInt = Build.VERSION.SDK_INT;
        device = Build.DEVICE;
        board = Build.BOARD;
        bootloader = Build.BOOTLOADER;
        cpuAbi = Build.CPU_ABI;
        display = Build.DISPLAY;
        fingerprint = Build.FINGERPRINT;
        hardware = Build.HARDWARE;
        manufacturer = Build.MANUFACTURER;
        deviceKey = AppUtils.getVersionName();
        buildKey = AppUtils.getPackageName2();
    }

    public double getLatitude() {
        // A coordinate of exactly 0 counts as unset, so the last known location is queried on each
        // call until a non-zero value arrives. Latitude and longitude query separately and can
        // come from different fixes.
        if (latitude == 0) {
            Location location = LocationUtil.getLastKnownLocation(DRADSDK.getInstance().getContext());
            if (location != null) {
                latitude = location.getLatitude();
            }
        }
        return latitude;
    }

    public double getLongitude() {
        if (longitude == 0) {
            Location location = LocationUtil.getLastKnownLocation(DRADSDK.getInstance().getContext());
            if (location != null) {
                longitude = location.getLongitude();
            }
        }
        return longitude;
    }

    public String getMacAddress() {
        // The address is read with its colons stripped, so "AA:BB:CC:DD:EE:FF" becomes
        // "AABBCCDDEEFF". The stored preference value is taken first and is then replaced by a
        // freshly read non-empty address, so the current read wins when both exist.
        if (TextUtils.isEmpty(macAddress)) {
            Application app = DRADSDK.getInstance().getContext();
            String mac = MacUtil.getMacAddress(app).replace(":", "");
            String cashedMac = PreferenceUtils.getString2(app, "mac", "");
            if (!TextUtils.isEmpty(cashedMac)) {
                macAddress = cashedMac;
            }

            if (!TextUtils.isEmpty(mac)) {
                macAddress = mac;
            }
            // The fresh read is written back on every uncached call, including when it is empty,
            // so the stored value always mirrors the latest read.
            PreferenceUtils.putString2(app, "mac", mac);
            if (!TextUtils.equals(cashedMac, mac)) {
                if (!TextUtils.isEmpty(cashedMac)) {
                }
            }
        }
        return macAddress;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getOaid() {
        return oaid;
    }

    public String getModel() {
        return model;
    }

    public String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = AndroidIdUtil.getAndroidId(DRADSDK.getInstance().getContext());
        }
        return androidId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public ArrayList<String> getInstalledPackageList() {
        // Each entry is the package name, followed by "&label&versionName" only when
        // applicationInfo.name is non-empty (for example "pkg&Name&1.0"). Packages without that
        // name appear as the bare package name.
        ArrayList<String> packageNames = new ArrayList<>();
        PackageManager pm = DRADSDK.getInstance().getContext().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

        for (PackageInfo packageInfo : packageInfos) {
            String packageName = packageInfo.packageName;
            String labelRes = packageInfo.applicationInfo.name;
            if (!TextUtils.isEmpty(labelRes)) {
                packageName += "&" + labelRes + "&" + packageInfo.versionName;
            }

            packageNames.add(packageName);
        }
        return packageNames;
    }

    public String getBuildKey() {
        return buildKey;
    }

    public String getInstalledPackagesString() {
        // Entries are joined with no separator between them. Each entry adds "name&", then
        // "label&versionName" directly after it when applicationInfo.name is non-empty. Two
        // packages, one with label b and version 1.0 and one without a label, give "a&b&1.0c&".
        StringBuffer sb = new StringBuffer();
        PackageManager pm = DRADSDK.getInstance().getContext().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

        for (PackageInfo packageInfo : packageInfos) {
            String packageName = packageInfo.packageName;
            packageName += "&";
            String labelRes = packageInfo.applicationInfo.name;
            sb.append(packageName);
            if (!TextUtils.isEmpty(labelRes)) {
                labelRes += "&" + packageInfo.versionName;
                sb.append(labelRes);
            }


        }
        return sb.toString();
    }

    public void setDebugMode(boolean isDebug) {
        // Assigns a static flag on the player library's logger, so it changes logging globally
        // rather than for this instance.
        PlayerLog.debug = isDebug;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}

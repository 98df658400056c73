package com.prisazo.ad;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.prisazo.ad.cache.DeviceInfo;
import com.prisazo.ad.config.StoragePaths;
import com.prisazo.ad.datasource.LogDataSource;
import com.prisazo.ad.data.response.BaseResponse;
import com.prisazo.ad.exception.AdException;
import com.prisazo.ad.http.JsonResponseConverter;
import com.prisazo.ad.manager.AdManager;
import com.prisazo.ad.util.AppInfoUtil;
import com.prisazo.ad.util.ImageUtil;
import com.prisazo.ad.util.JsonUtil;
import com.prisazo.ad.util.PreferenceUtils;
import com.prisazo.ad.util.UuidUtils;

import h.a.a.i.i;
import h.a.a.i.k;
import h.a.a.r;
import h.a.a.s;
import h.a.a.t;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that initializes the ad SDK once, from an Application and an InitBuild. It stores the
 * app ID, channel and media type in the shared DeviceInfo and checks them. It then prepares
 * preferences, an image loader and the HTTP client, and sends a one-time report of device details.
 * initStatus records that report's outcome (0 for none yet, 1 for success, -1 for failure), which
 * isInit, isInitSuccess and isInitFail read.
 */
@Keep
public class DRADSDK {

  private static final String TAG = "DRADSDK";
  private Application context;
  private int initStatus;

  /**
   * Throws AdException if no app ID was stored (it is kept as the user agent) or if called off the
   * main thread.
   */
  private void check() {
    if (TextUtils.isEmpty(AdManager.getInstance().getAdService().getUserAgent())) {
      throw new AdException(-10001, "AppId不能为空", "");
    } else if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new AdException(-10002, "SDK初始化必须在主线程", "");
    }
  }

  /**
   * Lazily creates the single instance, locking on the class only while it is still null.
   */
  public static DRADSDK getInstance() {
    if (dradsdk == null) {
      synchronized (DRADSDK.class) {
        if (dradsdk == null) {
          dradsdk = new DRADSDK();
        }
      }
    }
    return dradsdk;
  }

  public void destory() {
  }

  private static DRADSDK dradsdk;
  private static LogDataSource logDataSource;

  /**
   * Serializes DeviceInfo properties into a JSON string, which initHttp embeds as its data field;
   * a JSONException stops the filling but still returns what was put so far.
   */
  private String getStbInfo() {
    DeviceInfo deviceInfo = AdManager.getInstance().getAdService();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("androidId", deviceInfo.getAppId());
      jsonObject.put("display", deviceInfo.getDisplay());
      jsonObject.put("deviceId", deviceInfo.getOsName());
      jsonObject.put("device", deviceInfo.getDevice());
      jsonObject.put("cpuAbi", deviceInfo.getCpuAbi());
      jsonObject.put("bootloader", deviceInfo.getBootloader());
      jsonObject.put("buildType", deviceInfo.getBuildType());
      jsonObject.put("board", deviceInfo.getBoard());
      jsonObject.put("appVersion", deviceInfo.getDeviceKey());
      jsonObject.put("hardware", deviceInfo.getHardware());
      jsonObject.put("manufacturer", deviceInfo.getManufacturer());
      jsonObject.put("mediaType", deviceInfo.getOaid());
      jsonObject.put("model", deviceInfo.getModel());
      jsonObject.put("networkIP", deviceInfo.getAndroidId());
      jsonObject.put("osVersion", deviceInfo.getOsVersion());
      jsonObject.put("screenHeight", deviceInfo.getScreenHeight());
      jsonObject.put("screenWidth", deviceInfo.getScreenWidth());
      jsonObject.put("sdkInt", deviceInfo.getSdkInt());
      jsonObject.put("sdkVersion", deviceInfo.getPlatform());
      jsonObject.put("serial", deviceInfo.getSerial());
      jsonObject.put("UUID", deviceInfo.getUuid());
      jsonObject.put("vendor", deviceInfo.getBrand());
      jsonObject.put("product", deviceInfo.getProduct());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject.toString();
  }

  private String getUrl() {
    // The fixed path is appended directly to the base URL with no separator added.
    return AdManager.getInstance().getAdService().getBaseUrl() + "sdk/data/report";
  }

  /**
   * 初始化包只发送一次
   */
  private void initHttp() {
    // Sends only while status 1 has not been reached and the callback still exists; because
    // mSimpleCallback's d method sets it to null, no report is sent after that.
    if (initStatus != 1 && mSimpleCallback != null) {
      DeviceInfo deviceInfo = AdManager.getInstance().getAdService();
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("appId", deviceInfo.getUserAgent());
        jsonObject.put("appName", AppInfoUtil.getAppName(getInstance().context));
        jsonObject.put("channel", deviceInfo.getImei());
        jsonObject.put("appId", deviceInfo.getUserAgent());
        jsonObject.put("stbType", deviceInfo.getModel());
        jsonObject.put("serialNum", deviceInfo.getSerial());
        jsonObject.put("mac", deviceInfo.getMacAddress());
        jsonObject.put("appInstall", deviceInfo.getInstalledPackagesString());
        jsonObject.put("userId", deviceInfo.getMacAddress());
        jsonObject.put("time", System.currentTimeMillis());
        jsonObject.put("data", getStbInfo());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      Log.i(TAG, "initHttp:projectBean " + JsonUtil.toJson2(deviceInfo));
      String jsonString = jsonObject.toString();
      Log.i(TAG, "initHttp: " + jsonString);
      // The call chain receives the report URL, the JSON body, this instance, a random ID of
      // length 32 and mSimpleCallback, whose methods update initStatus.
      s.b(getUrl())
          .a(new r(jsonString))
          .a(this)
          .a(UuidUtils.randomUuid(32))
          .a(mSimpleCallback);
    }
  }

  /**
   * 防止初始化调用两次
   */
  i mSimpleCallback = new i<BaseResponse>() {
    @Override
    public void a(k<BaseResponse, String> response) {
      // Any response reaching this method sets initStatus to 1, so isInitSuccess becomes true.
      initStatus = 1;
    }

    @Override
    public void d() {
      super.d();
      mSimpleCallback = null;
    }

    @Override
    public void a(Exception networkError) {
      super.a(networkError);
      // A network error sets -1, and since status 1 was not reached, initHttp would send again if
      // called while the callback remains.
      initStatus = -1;
    }
  };

  private void initImageLoader(Context context) {
    // When ImageUtil reports Glide available, Universal Image Loader is left uninitialized.
    if (ImageUtil.isGlideAvailable()) {
      return;
    }
    ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
    config.threadPriority(3);
    config.denyCacheImageMultipleSizesInMemory();
    config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
    config.diskCacheSize(10 * 1024 * 1024); // 10 Mb
    // LIFO runs the most recently queued image task first; the disk cache is capped at 10 MB with
    // MD5-named files.
    config.tasksProcessingOrder(QueueProcessingType.LIFO);

    ImageLoader.getInstance().init(config.build());
  }

  /**
   * sdk初始化
   */
  @Keep
  public static void initWith(Application context, InitBuild initBuild) {
    // A stored context means initialization already ran, so repeated calls return early; a null
    // InitBuild also returns before anything is set.
    if (getInstance().context != null) {
      return;
    }

    if (initBuild == null) {
      return;
    }
    getInstance().context = context;
    // The settings go into DeviceInfo fields with other names (app ID into user agent, channel
    // into IMEI, media type into OAID), and check, getStbInfo and initHttp read them back from
    // there.
    AdManager.getInstance().getAdService().setUserAgent(initBuild.mAppId);
    AdManager.getInstance().getAdService().setImei(initBuild.mChannel);
    AdManager.getInstance().getAdService().setOaid(initBuild.mediaType);
    // check runs only after the settings are stored, because it reads the app ID back from
    // DeviceInfo; the report is sent last.
    getInstance().check();
    PreferenceUtils.initMmkv();
    getInstance().initImageLoader(context);
    getInstance().kalle(initBuild.mConnectTime, initBuild.mReadTime);
    AdManager.getInstance().init();
    getInstance().initHttp();
  }

  private void kalle(int connectTime, int readTime) {
    // The connect and read timeouts from InitBuild are applied in milliseconds, and the built
    // configuration is installed before AdManager.init and initHttp run.
    t.b builder = t.q();
    builder.b(readTime, TimeUnit.MILLISECONDS);
    builder.a(connectTime, TimeUnit.MILLISECONDS);
    builder.a(h.a.a.a.d.a(context).a());
    builder.a(h.a.a.i.o.d.d(StoragePaths.getInstance(context.getApplicationContext()).cacheDir).a());
    builder.a(new h.a.a.f0.a_2(context));
    builder.a(new h.a.a.f0.h.h_2(3));
    builder.a(new h.a.a.f0.h.g_2());
    builder.a(new h.a.a.f0.h.f("HttpLog", false));
    builder.a(new JsonResponseConverter(context));
    s.a(builder.a());
  }

  public Application getContext() {
    return context;
  }

  public LogDataSource getLogDataSource() {
    // Lazily creates one LogDataSource held in a static field, locking on this instance.
    if (logDataSource == null) {
      synchronized (this) {
        if (logDataSource == null) {
          logDataSource = new LogDataSource();
        }
      }
    }
    return logDataSource;
  }

  /**
   * Tests the initial status 0, which means no report result has arrived yet.
   */
  public boolean isInit() {
    return initStatus == 0;
  }

  public boolean isInitSuccess() {
    return initStatus == 1;
  }

  public boolean isInitFail() {
    return initStatus == -1;
  }

  @Keep
  public static class InitBuild {

    private String mAppId;
    private String mChannel;
    private int mConnectTime;
    private int mReadTime;
    private String mediaType;

    /**
     * Public mutable strings for media type values; the builder itself never reads them.
     */
    public static String Default = "Default";

    public static String ALi = "ali";

    public InitBuild setAppId(String appId) {
      mAppId = appId;
      return this;
    }

    public InitBuild setChannel(String channel) {
      mChannel = channel;
      return this;
    }

    public InitBuild setConnectTime(int connectTime) {
      this.mConnectTime = connectTime;
      return this;
    }

    public InitBuild setDebugLog(boolean debugLog) {
      // Writes a global static flag as soon as this setter is called, not when initWith runs.
      h.a.d.d.DebugLog.enabled = debugLog;
      return this;
    }

    public InitBuild setMediaType(String mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    public InitBuild setReadTime(int readTime) {
      this.mReadTime = readTime;
      return this;
    }
  }
}

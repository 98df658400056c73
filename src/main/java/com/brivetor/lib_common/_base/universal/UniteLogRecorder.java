/*
 * Builds analytics log entries for payments, playback, page visits, user info, errors and button
 * clicks, and posts each one to the log URL through ApiClient. Every method serialises a bean or
 * shared log object to JSON with Gson, wraps it in a UniteLogRequest with a type string ("order",
 * "unite", "visit", "error" or "click"), and posts it. Payment and playback entries are read from
 * process-wide singletons (PayLogManager, PlayLogDataHolder), which other code fills over time,
 * and those singletons are cleared right after posting. Visit and click entries are also passed to
 * StatisticsDelegate.
 */
package com.brivetor.lib_common._base.universal;

import android.content.Context;
import android.net.TrafficStats;
import android.text.TextUtils;

import com.prisazo.statistics.StatisticsDelegate;
import com.google.gson.Gson;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.PageAccessRecordBean;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.UserInfo;
import com.brivetor.lib_common.bean.req.UniteLogRequest;
import com.brivetor.lib_common.config.UrlHelper;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.helper2.PayLogManager;
import com.brivetor.lib_common.ui.fragment.player.PlayRecordReporter;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import app.util.DateUtils;
import app.util.LogUtils;
import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import java.util.Calendar;
import java.util.Iterator;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class UniteLogRecorder {
    
    /**
     * Log tag; it resolves to "UniteLogRecorder".
     */
    private final String tag = UniteLogRecorder.class.getSimpleName();
    private BaseActivity activity;
    
    static {
        MediaType.parse("application/json; charset=utf-8");
    }
    
    /**
     * Every constructor runs init(); only the BaseActivity overload stores anything.
     */
    public UniteLogRecorder() {
        init();
    }
    
    public UniteLogRecorder(Context context) {
        init();
    }
    
    public UniteLogRecorder(BaseActivity activity) {
        this.activity = activity;
        init();
    }
    
    private void init() {
        AppCommon.getInstance().getTrackingConfig();
    }
    
    /**
     * Stamps the shared pay log with the current date and user id, sends it as an "order" entry,
     * then resets the pay log and the persisted "PayLogRecord" extra data.
     */
    public void recordPayLog(){
        
        //订单最终时间
        PayLogManager.getInstance().getPayLog().date = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.dateFormat.get());
        //设置userId
        PayLogManager.getInstance().getPayLog().userId = ConstantValue.userId;
       
        
        //拼接
        UniteLogRequest request = new UniteLogRequest();
        request.setLogType(orderType());
        String json = new Gson().toJson(PayLogManager.getInstance().getPayLog());
        //如果用户纬度的数据不为空，拿到这部分数据并且合并
        String payLogRecord = MMKV.defaultMMKV().decodeString("PayLogRecord", "");
        if (!TextUtils.isEmpty(payLogRecord)){
            try {
                JSONObject jsonObjectOne = new JSONObject(json);
                JSONObject jsonObjectTwo = new JSONObject(payLogRecord);
                // Keys from the stored record override the pay log's keys, and their values become
                // strings, e.g. {"orderType":2} merged with {"orderType":5} gives
                // {"orderType":"5"}.
                jsonObjectOne = mergeJson(jsonObjectOne, jsonObjectTwo);
                request.setMsg(jsonObjectOne.toString());
                LogUtils.info(tag,"recordPayLog: jsonThree = "+jsonObjectOne.toString());
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            request.setMsg(json);
            LogUtils.info(tag,"recordPayLog: msg = "+json);
        }
        // The message is already a finished String, so clearing the shared log afterwards cannot
        // change what this request carries.
        ApiClient.post(UrlHelper.getInstant().getLogUrl(""), request,null);
        //录制好后清空数据
        PayLogManager.getInstance().clear();
        MMKV.defaultMMKV().remove("PayLogRecord");
    }
    
    /**
     * 记录播放日志
     */
    public void recordPlayLog() {
        
        //设置时间和userId
        PlayLogDataHolder.getInstance().getPlayLog().date = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.dateFormat.get());
        // The user id and member id come from global session state, so they must be set before
        // this runs or the entry carries stale or empty ids.
        PlayLogDataHolder.getInstance().getPlayLog().userId = ConstantValue.userId;
        PlayLogDataHolder.getInstance().getPlayLog().memberId = UserSession.getMemberId();
        //设置结束时间，记录数据的时间
        PlayLogDataHolder.getInstance().getPlayLog().playMediaFinishTime = DateUtils.format(Calendar.getInstance().getTime(),DateUtils.timeFormat.get());
        
        // TrafficStats reports UNSUPPORTED when per-uid byte counts are unavailable; the log then
        // records a network speed of "-1".
        if (TrafficStats.getUidRxBytes(android.os.Process.myUid())==TrafficStats.UNSUPPORTED) {
            PlayLogDataHolder.getInstance().getPlayLog().netSpeed = "-1";
        }
        
        //拼接
        UniteLogRequest request = new UniteLogRequest();
        // Playback entries are sent with the "unite" type.
        request.setLogType(uniteType());
        String json = new Gson().toJson(PlayLogDataHolder.getInstance().getPlayLog());
        json = json.replace("=", "=");
        request.setMsg(json);
        LogUtils.info(tag,"recordPlayLog: "+json);
        ApiClient.post(UrlHelper.getInstant().getLogUrl(""), request,null);
        // Resets the shared play log so the next playback starts from an empty record.
        PlayLogDataHolder.getInstance().clear();
    }
    
    /**
     * 页面访问日志
     * @param page 页面
     */
    public void recordLog(String page,String fragment,String pageName) {
        // Pages with no name are not logged at all.
        if (TextUtils.isEmpty(page)) return;//页面无名
        PageAccessRecordBean bean = new PageAccessRecordBean();
        bean.setPage(page);
        bean.setPageName(pageName);
        bean.setFragment(fragment);
        bean.setUserName(UserSession.getUserName());
        bean.setUserType(UserSession.getMemberType());
        // Records whether debug logging is enabled, so entries from debug builds can be told
        // apart.
        bean.setDebgu(LogUtils.debugEnabled);
        bean.setTime(System.currentTimeMillis());
        
        UniteLogRequest request = new UniteLogRequest();
        request.setLogType(visitType());
        String json = new Gson().toJson(bean);
        request.setMsg(json);

        LogUtils.info(tag,"recordLog: page = "+page+" pageName = "+pageName+", "+ json);
        // Forwards the same JSON to the statistics delegate under code "2" and the "visit" type,
        // in addition to the HTTP post.
        StatisticsDelegate.getInstance().record("2",visitType(),request.getMsg());
        ApiClient.post(UrlHelper.getInstant().getLogUrl(""), request,null);
    }
    
    //jsonOne为主，jsonTwo进行合并
    public JSONObject mergeJson(JSONObject jsonOne, JSONObject jsonTwo) throws JSONException {
        Iterator<String> iterator = jsonTwo.keys();
        while (iterator.hasNext()){
            String key = iterator.next();
            jsonOne.put(key,jsonTwo.optString(key));
        }
        return jsonOne;
    }
    
    
    
    /**
     * A null userInfo is ignored; otherwise the whole object is sent as a "unite" entry.
     */
    public void recordUserLog(UserInfo userInfo){
        if (userInfo != null){
            UniteLogRequest request = new UniteLogRequest();
            request.setLogType(uniteType());
            Gson gson = new Gson();
            String json = gson.toJson(userInfo);
            request.setMsg(json);
            ApiClient.post(UrlHelper.getInstant().getLogUrl(""), request,null);
        }
    }
    

   
    public void recordErrorLog(String msg) {
        UniteLogRequest request = new UniteLogRequest();
        request.setLogType(errorType());
        request.setMsg(msg);
        LogUtils.info(tag,"errorLog: msg = "+ msg);
        // The callback only logs success; failures are not handled here.
        ApiClient.post(UrlHelper.getInstant().getLogUrl(""), request, new ResponseCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data) {
                LogUtils.info(tag," errorLog, onSuccess ");
            }
        });
    }
    
    /**
     * 手动记录点击事件
     */
    public void recordButtonClick(String buttonName,String buttonByName,String page,String pageName,String fragment,String value,int position,String pageUUID) {

        // Builds a click bean from the arguments and hands it to sendClickLog.
        PageOnclickRecordBean bean = new PageOnclickRecordBean();
        bean.setPage(page);
        bean.setPageName(pageName);
        // The fragment field is always left blank; the fragment argument is stored as the bean's
        // type instead.
        bean.setFragment("");
        bean.setButtonName(buttonName);//现在有使用
        bean.setButtonByName(buttonByName);//现在有使用
        bean.setValue(value);
        bean.setType(fragment);
        bean.setPosition(position);
        bean.setPageUUID(pageUUID);
        //记录版本号
        bean.setRecordVersionCode("1.2");
        bean.setTime(System.currentTimeMillis());
        sendClickLog(bean);
    }
    
    /**
     * Sends a click bean as a "click" entry and also records it with the statistics delegate.
     */
    public void sendClickLog(PageOnclickRecordBean bean) {
        UniteLogRequest request = new UniteLogRequest();
        //传递source
        String buttonName = bean.getButtonName();
        // The button name is saved to MMKV and to PlayRecordReporter.source, so code elsewhere can
        // read which button led there.
        MMKV.defaultMMKV().encode("buttonName",buttonName);
        PlayRecordReporter.source = bean.getButtonName();
        // The user type is set before serialising so that it appears in the JSON.
        bean.setUserType(UserSession.getMemberType());
        request.setLogType(clickType());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        request.setMsg(json);
        LogUtils.info(tag,"clickLog: "+json);
        
        //透传日志记录
        if (!TextUtils.isEmpty(bean.getButtonByName())){
            StatisticsDelegate.getInstance().record("0",bean.getButtonByName(),"");
        }else {
            StatisticsDelegate.getInstance().record("2", clickType(), request.getMsg());
        }
        ApiClient.post(
                UrlHelper.getInstant().getLogUrl(""),
                request,
                new ResponseCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(Object data) {
                    
                    }
                    
                }
        );
    }
    
    
    
    /**
     * Log type strings; the server receives these exact values in the request's log type.
     */
    private String clickType(){ return "click";}
    private String visitType(){return "visit";}
    public String errorType(){ return "error";}
    public String orderType(){ return "order";}
    public String uniteType(){ return "unite";}
   
    
}

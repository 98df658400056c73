/*
 * Turns an element's type and value into navigation: in-app screens, the video or radio player,
 * EPG web pages, member login and purchase pages, or another installed app. setSkip is the central
 * dispatcher, reached through jump, jumpToPopup and jumpToElement; it first records type, value,
 * resType and position in pendingIntent and then picks a branch by type. In-app starts funnel
 * through startIntent, which adds FLAG_ACTIVITY_NEW_TASK so the held context need not be an
 * Activity. Several openers first finish an existing instance through ActivityStack so the new
 * screen replaces it rather than stacking. Launching another app by key or by custom-scheme URI
 * can exit the whole app through ActivityStack.exit once the start call returns.
 */
package com.brivetor.lib_common._base.universal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.bean.vo.PopupVo;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.brivetor.lib_common.ui.activity.GetCouponActivity;
import com.brivetor.lib_common.ui.activity.HistoryActivity2;
import com.brivetor.lib_common.ui.activity.OperaListActivity;
import com.brivetor.lib_common.ui.activity.RadioPlayActivity;
import com.brivetor.lib_common.ui.activity.TagListActivity;
import com.brivetor.lib_common.ui.activity.TagListPlayActivity;
import com.brivetor.lib_common.ui.collect.CollectActivity;
import com.brivetor.lib_common.ui.epg.EPGWebviewActivity;
import com.brivetor.lib_common.ui.member.FeedBackActivity;
import com.brivetor.lib_common.utils.CommonUtils;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.libsearch.act.SearchActivity;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.constant.PlayerArgKeys;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.Okhttps_host;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.util.LogUtils;
import app.util.LogUtils2;

/**
 *
 * 抽离通用跳转逻辑
 */
public class SkipNavigator {

    /**
     * Context used for every start and every toast; set by the constructor and replaceable through
     * setContext, so calls made after setContext launch from that activity.
     */
    private Context context;
    /**
     * Rebuilt on each setSkip call; it is the intent started for "vlist" and for "plist" with an
     * empty value, carrying the type, value, resType and position extras.
     */
    private Intent pendingIntent;

    public SkipNavigator(Context context) {
        this.context = context;
    }

    //一级播放入口
    public void jump(String eletype,String eleValue,int type){
        // Start position is fixed at 0, so the "position" extra is 0, and for "res" the player's
        // content position is also 0.
        setSkip(eletype,eleValue,type,0);
    }

    /**
     * Comparisons of eletype are case-sensitive except for the "Android" check; any type matching
     * no branch ends in the final else, which shows the function_no_open message.
     */
    private void setSkip(String eletype,
                         String eleValue,
                         int type,
                         int currtpostion){
        // A fresh intent per call, so extras from an earlier jump never carry over into this one.
        pendingIntent = new Intent();
        LogUtils.log("BaseCommon", "setSkip: ,,eleType = "+eletype
                +",,eleValue = "+eleValue
                +",,resType = "+type
                +",,currentDuration = "+currtpostion);
        // The intent was just created, so ensureExtras returns a new empty bundle here that is
        // filled and then put back.
        Bundle extras = ensureExtras(pendingIntent);
        extras.putString("type",eletype);
        extras.putString("value",eleValue);
        extras.putInt("resType",type);
        extras.putInt("position",currtpostion);
        pendingIntent.putExtras(extras);
        // "page" and "Android" in any letter case treat the value as a shortcut name handled by
        // handleShortcut.
        if ("Android".equalsIgnoreCase(eletype)
                || "android".equalsIgnoreCase(eletype)
                || "page".equals(eletype)){

            handleShortcut(eleValue);
        }else if("vlist".equals(eletype)){
            startIntent(getPendingIntent());
        }else if ("act".equals(eletype)){
            // A null or empty act value does nothing at all.
            if (TextUtils.isEmpty(eleValue)) return;

            // A full URL opens as is; otherwise the value is an activity code wrapped into the act
            // host's login page, e.g. value "A1" gives
            // ...login_ad.jsp?province=<provinceId>&accFrom=<project>&px=2&actCode=A1&backUrl=activity:android.
            if (eleValue.startsWith("http")) {
                openEpgWeb(eleValue);
                return;
            }
            String url = Okhttps_host.Host_act + "act/login_ad.jsp"
                    + "?province=" + ConstantValue.provinceId + "&accFrom=" + ConstantValue.project + "&px=2&" + "actCode=" + eleValue + "&backUrl=activity:android";
            openEpgWeb(url);
        }else if ("plist".equals(eletype)){
            // A non-empty value opens album details for that code; an empty one falls back to the
            // pending intent built above.
            if (!TextUtils.isEmpty(eleValue)){
                AlbumDetailsActivity.start(context, eleValue);
            }else {
                startIntent(getPendingIntent());
            }
        }else if ("res".equals(eletype)){
           // currtpostion is passed as ppCode, which becomes the content position, while the list
           // position is 0; openPlayer maps "res" to PlayType.RES.
           openPlayer("res",eleValue,type,currtpostion,0);
        }else if ("link".equals(eletype)){
            // Order matters: a comma-separated value without "http", e.g. "a,b", is a tag key list
            // and never reaches the keyword or URL checks; the keywords below are compared
            // case-insensitively, and a null value fails them all and ends in the last toast.
            if (eleValue != null && !eleValue.contains("http") && eleValue.contains(",")){
                openTagListPlay(eleValue);
            }else if("buy".equalsIgnoreCase(eleValue) || "order".equalsIgnoreCase(eleValue)){
                // Both keywords open the purchase page with type 2 and no login check, unlike the
                // "order" shortcut, which goes through buyOrLogin.
                MemberDelegate.open2BuyWeb(context,2,null);
            }
            else if("login".equalsIgnoreCase(eleValue)){
                MemberDelegate.open2LoginWeb(context,false);
            }
            else if ("mbxk".equalsIgnoreCase(eleValue)) {
                openMbxk(context);
            } else if ("handbook".equalsIgnoreCase(eleValue)) {
                launchHandbook(context);
            }
            else if ("lxyy".equalsIgnoreCase(eleValue)) {
                launchLxyy(context);
            }
            else if (!TextUtils.isEmpty(eleValue)) {
                if (eleValue.startsWith("epg")) {
                    eleValue = eleValue.replace("epg://", "http://");
                    openEpgWeb(eleValue);
                }
                //跨应用跳转
                else if (eleValue.startsWith("mbhbw://") || eleValue.startsWith("mbxk://")||eleValue.startsWith("lxyy://")) {
                    openUri(eleValue);
                } else if(eleValue.contains("http://203.0.113.8:25603/mall_act_ott/login_ad.jsp?AccFrom=lyhad&ActCode=")){
                    Log.e("BaseCommon", "setSkip: 去领取代金券页面");

                    Uri uri = Uri.parse(eleValue);
                    String activity_code = uri.getQueryParameter("ActCode");

                    if(TextUtils.isEmpty(activity_code)){
                        LogUtils2.showToast(context,context.getString(R.string.empty_activity_code),Toast.LENGTH_SHORT);
                    }else {


                        // Without a member id the coupon screen is not opened now; only the login
                        // page opens and the activity code is kept in the default MMKV store.
                        if (TextUtils.isEmpty(UserSession.getMemberId())) {
                            MemberDelegate.open2LoginWeb(context, false);
                            MMKV.defaultMMKV().encode("login_2_get_coupon", activity_code);
                        } else {
                            openCoupon(activity_code);
                        }


                    }


                }
                else if (eleValue.contains("mall_act_ott/login_ad.jsp") || eleValue.contains("mall_act/login_ad.jsp")) ///参数 mall_act/login_ad.jsp
                {

                    // Any open EPGWebviewActivity is closed first, so the new page replaces it rather
                    // than stacking on it.
                    ActivityStack.getInstance().finishActivity(EPGWebviewActivity.class);
                    // The EPG web page was already closed above in both cases; the activity page
                    // itself needs a member id, otherwise only the login page opens.
                    if (!TextUtils.isEmpty(UserSession.getMemberId())) {
                        EPGWebviewActivity.start(context, eleValue, true);
                    } else {
                        MemberDelegate.open2LoginWeb(context, false);
                    }

                } else if (eleValue.contains("epg_ott/template/index.jsp?templateVer=2") ///参数  epg_ott/template/index.jsp?templateVer=2
                        || eleValue.contains("template/index.jsp?templateVer=2") || eleValue.contains("templateOtt")) {

                    // Template pages replace any open EPG web page and open without a login check.
                    ActivityStack.getInstance().finishActivity(EPGWebviewActivity.class);
                    EPGWebviewActivity.start(context, eleValue, true);
                }
                else if (eleValue.startsWith("http")) {
                    openEpgWeb(eleValue);
                } else {
                    LogUtils2.showToast(context,context.getResources().getString(R.string.function_no_open));
                }
            }
            else {
                LogUtils2.showToast(context,context.getResources().getString(R.string.function_no_open));
            }
        }else if ("art".equals(eletype)){
            handleArt(eleValue);
        }
        else if ("album".equals(eletype)) {
            AlbumDetailsActivity.start(context,eleValue);
        }else {
            // A null or empty type shows a literal debug message only in debug builds; release
            // builds show the generic message.
            if (TextUtils.isEmpty(eletype) && CommonUtils.isDebug()){
                LogUtils2.showToast(context,"元素类型为空");
            }else {
                LogUtils2.showToast(context,context.getResources().getString(R.string.function_no_open));
            }
        }

    }

    /**
     * Maps a source type to a PlayType and starts the player; for "plist" the codes "history" and
     * "collect" pick their own play types. Any other type leaves playType empty and nothing
     * starts. ppCode becomes the content position and poCode the list position in playVideo.
     */
    public void openPlayer(String type, String rcode, int resType, int ppCode, int poCode) {
        String playType = "";
        if ("plist".equals(type)) {
            if ("history".equals(rcode)) {
                playType = PlayType.HISTORY;
            } else if ("collect".equals(rcode)) {
                playType = PlayType.COLLECT;
            } else {
                playType = PlayType.PLIST;
            }
        } else if ("album".equals(type)) {
            playType = PlayType.ALBUM;
        } else if ("res".equals(type)) {
            playType = PlayType.RES;
        }
        if (!TextUtils.isEmpty(playType)) {
            playVideo(playType, rcode,resType,ppCode,poCode);
        }
    }

    /**
     * 跳转 lxyy 应用
     */
    private void launchLxyy(Context context) {
        // All extras are empty strings and appFinished is true, so this app exits once lxyy has
        // been started.
        launchAppByKey(context, "lxyy", "", "", "", "", "", "", true);
    }

    /**
     * Any existing TagListActivity is finished first so only one stays on the stack; "tag_Id" is
     * put only for a non-empty value.
     */
    public void openTagList(String value){
        ActivityStack.getInstance().finishActivity(TagListActivity.class);
        Intent intent = new Intent(context, TagListActivity.class);
        if (!TextUtils.isEmpty(value)){
            intent.putExtra("tag_Id",value);
        }
        startIntent(intent);
    }

    /**
     * Reached from setSkip with a comma-separated value, which is passed unchanged under
     * "tag_key"; an existing TagListPlayActivity is finished first.
     */
    public void openTagListPlay(String value){
        ActivityStack.getInstance().finishActivity(TagListPlayActivity.class);
        Intent intent = new Intent(context, TagListPlayActivity.class);
        if (!TextUtils.isEmpty(value)){
            intent.putExtra("tag_key",value);
        }
        startIntent(intent);
    }

    /**
     * Same replace-then-start pattern as the tag list openers, with the tag under "key_tag" only
     * when non-empty.
     */
    public void openOperaListWithTag(String tag){
        ActivityStack.getInstance().finishActivity(OperaListActivity.class);
        Intent intent = new Intent(context, OperaListActivity.class);
        if (!TextUtils.isEmpty(tag)){
            intent.putExtra("key_tag",tag);
        }
        startIntent(intent);
    }

    /**
     * A null intent throws NullPointerException through throw null; otherwise NEW_TASK is added so
     * starting from a non-Activity context such as the application context works.
     */
    private void startIntent(Intent intent){
        if (intent == null)
            throw null;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns the intent's extras or a new bundle when it has none; callers put the bundle back
     * with putExtras so changes reach the intent.
     */
    private Bundle ensureExtras(Intent intent){
        Bundle bundle = intent.getExtras();
        return bundle == null?new Bundle():bundle;
    }

    public void openBuyWeb(int type,String aa){
        MemberDelegate.open2BuyWeb(context,type,aa);
    }

    private Intent getPendingIntent(){
        return pendingIntent;
    }

    public void openRadioPlay(){
        openActivity(RadioPlayActivity.class);
    }

    /**
     * Home is started only when it is not already on the stack; then, when more than one activity
     * remains, all but home are finished, e.g. a stack of home, search and player leaves only
     * home.
     */
    public void openHomeActivity(){
        if (ActivityStack.getInstance().getActivity(AppCommon.getInstance().getActivityRouter().homeActivityClass())==null) {
            openActivity(AppCommon.getInstance().getActivityRouter().homeActivityClass());
        }
        if (ActivityStack.getInstance().getActivities().size() > 1)
            ActivityStack.getInstance().finishAllExcept(AppCommon.getInstance().getActivityRouter().homeActivityClass());
    }


    /**
     * The "AlbumCode" extra is sent only when home has to be created; a home activity already on
     * the stack does not receive the code. The "home" shortcut passes null here.
     */
    public void openHomeWithCode(String ac){
        if (ActivityStack.getInstance().getActivity(AppCommon.getInstance().getActivityRouter().homeActivityClass())==null) {
            final Bundle data = new Bundle();
            data.putString("AlbumCode",ac);
            openActivityWithArgs(AppCommon.getInstance().getActivityRouter().homeActivityClass(),data);
        }
        if (ActivityStack.getInstance().getActivities().size() > 1)
            ActivityStack.getInstance().finishAllExcept(AppCommon.getInstance().getActivityRouter().homeActivityClass());
    }

    /**
     * Finishes any existing list screen first, so a fresh one with no tag replaces it.
     */
    public void openOperaList(){
        ActivityStack.getInstance().finishActivity(OperaListActivity.class);
        openActivity(OperaListActivity.class);
    }

    public void openSearch(){
        openActivity(SearchActivity.class);
    }

    private void openFeedback(){
        openActivity(FeedBackActivity.class);
    }

    /**
     * Later starts and toasts use this activity instead of the constructor's context.
     */
    public void setContext(Activity activity){
        context = activity;
    }

    /**
     * Closes any open EPG web view so the new URL replaces it; exceptions are printed and
     * swallowed, so a failed start shows nothing to the user.
     */
    public void openEpgWeb(String url){
        try {
            ActivityStack.getInstance().finishActivity(EPGWebviewActivity.class);
            EPGWebviewActivity.start(context,url, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shortcut names are matched case-insensitively and unknown names do nothing; "order" goes
     * through buyOrLogin with type 2, and "home" returns to home without an album code.
     */
    private void handleShortcut(String url){
        if ("order".equalsIgnoreCase(url)) {
            buyOrLogin(2,null);
        }else if("login".equalsIgnoreCase(url)){
            MemberDelegate.open2LoginWeb(context,false);
        }else if("user".equalsIgnoreCase(url)){
            openUserCenter();
        }else if("feedback".equalsIgnoreCase(url)){
            openFeedback();
        }else if("search".equalsIgnoreCase(url)){
            openSearch();
        }else if("dramas".equalsIgnoreCase(url)){
            openOperaList();
        }else if("famous".equalsIgnoreCase(url)){

        }else if("playbackrecord".equalsIgnoreCase(url)){
            openActivity(HistoryActivity2.class);
        }else if("collection".equalsIgnoreCase(url)){
            openActivity(CollectActivity.class);
        }else if("home".equalsIgnoreCase(url)){
            openHomeWithCode(null);
        }
    }

    private void handleArt(String url){
    }

    /**
     * The app exits only after startActivity returns; if parsing or starting throws, for example
     * when no app handles the scheme, the exception is printed and this app stays open.
     */
    private void openUri(String url){
            try {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                context.startActivity(it);
                ActivityStack.getInstance().exit();
            }catch (Exception e){
                e.printStackTrace();
            }
    }

    /**
     * isLoginBefore is true when the member id is empty; then the login page opens and
     * "login_2_buy" is set to true in the default MMKV store. Otherwise the purchase page opens
     * with the project, type, code and member id.
     */
    public void buyOrLogin(int atype, String code){
        String id = UserSession.getMemberId();
        boolean isLoginBefore = TextUtils.isEmpty(id);
        if (isLoginBefore){
            MemberDelegate.open2LoginWeb(context,false);
            MMKV.defaultMMKV().encode("login_2_buy", true);
        }else {
            MemberDelegate.open2BuyWeb(context,ConstantValue.project,atype,code,id);
        }
    }

    /**
     * No login check is made; the passed userID fills the second argument of open2BuyWeb and the
     * last argument comes from UserUtils.getUserId().
     */
    public void openBuyWebWithUser(int atype, String code,String userID){
        MemberDelegate.open2BuyWeb(context,userID,atype,code,UserUtils.getUserId());
    }

    public void openUserCenter(){

    }

    /**
     * 判断应用是否安装
     *
     * @param context
     * @param packageName 应用包名
     * @return true-安装，false-未安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package the package manager does not
        // report, which is returned as false; flags 0 request no extra package details.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 跳转 mbxk 应用
     */
    public void openMbxk(Context context) {
        // All extras are empty strings and appFinished is true, so this app exits after mbxk
        // starts.
        launchAppByKey(context, "mbxk", "", "", "", "", "", "", true);
    }

    /**
     * 跳转 handbook 应用
     */
    private void launchHandbook(Context context) {
        // Same as the other key launchers: empty extras, and this app exits after the handbook app
        // starts.
        launchAppByKey(context, "handbook", "", "", "", "", "", "", true);
    }

    /**
     * 跳转程序
     *
     * @param key         mbxk handbook lxyy
     * @param action      行为
     * @param type        元素类型
     * @param value       元素值
     * @param resType     资源类型
     * @param backmain    返回到首页
     * @param accessId    携带参数
     * @param appFinished 是否关闭自己
     */
    public void launchAppByKey(Context context, String key, String action,
                                      String type, String value, String resType,
                                      String backmain, String accessId, boolean appFinished) {
        // The key, compared case-insensitively, selects a fixed package and launcher class; a null
        // or unknown key leaves className empty and only the not-installed message is shown.
        String className = "";
        String packageName = "";
        if (key != null && key.equalsIgnoreCase("mbxk")) {
            className = "com.brivetor.mbxk_ott.splash.SplashActivity_OTT";
            packageName = "com.brivetor.mbxk_ott";
        } else if (key != null && key.equalsIgnoreCase("handbook")) {
            className = "com.brivetor.handbook.activity.SplashActivity";
            packageName = "com.ott.handbook";
        }else if(key != null && key.equalsIgnoreCase("lxyy")){
            className = "com.brivetor.lxyy.act.SplashActivity";
            packageName = "com.brivetor.lxyy";
        }
        if (!TextUtils.isEmpty(className)) {
            try {
                // An explicit component with the MAIN action is started and all six string extras
                // are put even when empty; any exception from the start also shows the
                // not-installed message.
                if (isInstalled(context, packageName)) {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(packageName, className);
                    intent.setComponent(comp);
                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    intent.setAction("android.intent.action.MAIN");
                    intent.putExtra("action", action);
                    intent.putExtra("type", type);
                    intent.putExtra("value", value);
                    intent.putExtra("resType", resType);
                    intent.putExtra("backmain", backmain);
                    intent.putExtra("accessId", accessId);
                    context.startActivity(intent);
                    if (appFinished) {
                        ActivityStack.getInstance().exit();
                    }
                } else {
                    LogUtils2.showMessage(context, "未安装该应用", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                LogUtils2.showMessage(context, "未安装该应用", Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        } else {
            LogUtils2.showMessage(context, "未安装该应用", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Static variant taking package and class directly; both must be non-empty or only the
     * not-installed message is shown, and the start itself matches launchAppByKey.
     */
    public static void launchAppByPackage(Context context, String packageName, String className, String action, String type,
                                          String value, String resType, String backmain, String accessId, boolean appFinished) {
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            try {
                if (SkipNavigator.isInstalled(context, packageName)) {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(packageName, className);
                    intent.setComponent(comp);
                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    intent.setAction("android.intent.action.MAIN");
                    intent.putExtra("action", action);
                    intent.putExtra("type", type);
                    intent.putExtra("value", value);
                    intent.putExtra("resType", resType);
                    intent.putExtra("backmain", backmain);
                    intent.putExtra("accessId", accessId);
                    context.startActivity(intent);
                    if (appFinished) {
                        ActivityStack.getInstance().exit();
                    }
                } else {
                    LogUtils2.showMessage(context, "未安装该应用", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                LogUtils2.showMessage(context, "未安装该应用", Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        } else {
            LogUtils2.showMessage(context, "未安装该应用", Toast.LENGTH_SHORT);
        }
    }

    public void jumpToPopup(PopupVo popupVo){
        // Popup targets go through the same dispatcher as elements, with position 0.
        setSkip(popupVo.eleType,popupVo.eleValue,popupVo.resType,0);
    }

    public void jumpToElement(ElementVo elementVo){
        // A null element is ignored; otherwise it goes through jump with position 0.
        if (elementVo == null)
            return;
        jump(elementVo.getEleType(),elementVo.getEleValue(),elementVo.getResType());
    }

    /**
     * Starts the video activity chosen by the app's router; cntPosition goes under
     * KEY_CONTENT_POSITION and position under KEY_POSITION.
     */
    public void playVideo(String type,String album,int resType,int cntPosition,int position){
        Intent intent = new Intent(context,AppCommon.getInstance().getActivityRouter().videoActivityClass());
        intent.putExtra(PlayerArgKeys.KEY_TYPE,type);
        intent.putExtra(PlayerArgKeys.KEY_CODE,album);
        intent.putExtra(PlayerArgKeys.KEY_RES_TYPE,resType);
        intent.putExtra(PlayerArgKeys.KEY_CONTENT_POSITION,cntPosition);
        intent.putExtra(PlayerArgKeys.KEY_POSITION,position);
        startIntent(intent);
    }

    /**
     * Same as playVideo, plus a parcelable play list and the index to start from in it.
     */
    public void playVideoWithList(String type,String album,int resType,int cntPosition,int position, ArrayList<AlbumVo> playList,int startPosition){
        Intent intent = new Intent(context,AppCommon.getInstance().getActivityRouter().videoActivityClass());
        intent.putExtra(PlayerArgKeys.KEY_TYPE,type);
        intent.putExtra(PlayerArgKeys.KEY_CODE,album);
        intent.putExtra(PlayerArgKeys.KEY_RES_TYPE,resType);
        intent.putExtra(PlayerArgKeys.KEY_CONTENT_POSITION,cntPosition);
        intent.putExtra(PlayerArgKeys.KEY_POSITION,position);
        intent.putParcelableArrayListExtra(PlayerArgKeys.KEY_PLAY_LIST,playList);
        intent.putExtra(PlayerArgKeys.KEY_START_POSITION,startPosition);
        startIntent(intent);
    }

    /**
     * Only type, code and one extra string are put; no resType or position extras are set.
     */
    public void playVideoWithExtra(String type,String album,String extra){
        Intent intent = new Intent(context,AppCommon.getInstance().getActivityRouter().videoActivityClass());
        intent.putExtra(PlayerArgKeys.KEY_TYPE,type);
        intent.putExtra(PlayerArgKeys.KEY_CODE,album);
        intent.putExtra(PlayerArgKeys.KEY_EXTRA,extra);
        startIntent(intent);
    }

    public void openActivity(Class<?> clazz){
        openActivityWithArgs(clazz,null);
    }

    /**
     * With null extras the intent carries no extras; every start still goes through startIntent
     * and gets NEW_TASK.
     */
    public void openActivityWithArgs(Class<?> clazz,Bundle extras){
        Intent intent = new Intent(context,clazz);
        if (extras!=null)
            intent.putExtras(extras);
        startIntent(intent);
    }

    /**
     * RadioPlayActivity gets the player keys in a bundle; position is sent as
     * KEY_CONTENT_POSITION, alongside "sect" and "isDefaultPlay".
     */
    public void openRadioPlayWithArgs(String sect,String type,String value,int resType,int position,boolean isDefaultPlay){
        Bundle extras = new Bundle();
        extras.putString("sect",sect);
        extras.putBoolean("isDefaultPlay",isDefaultPlay);
        extras.putString(PlayerArgKeys.KEY_TYPE,type);
        extras.putString(PlayerArgKeys.KEY_CODE,value);
        extras.putInt(PlayerArgKeys.KEY_RES_TYPE,resType);
        extras.putInt(PlayerArgKeys.KEY_CONTENT_POSITION,position);
        openActivityWithArgs(RadioPlayActivity.class,extras);
    }

    /**
     * The coupon screen starts only with a non-empty activity code; an empty or null code shows
     * the empty_activity_code toast instead.
     */
    public void openCoupon(String activityCode){

        Intent intent = new Intent(context,GetCouponActivity.class);
        if(!TextUtils.isEmpty(activityCode)){
            intent.putExtra("activity_code",activityCode);
            startIntent(intent);
        }else {
            LogUtils2.showToast(context,context.getString(R.string.empty_activity_code),Toast.LENGTH_SHORT);
        }



    }

    public void openNetwork(Activity activity){
        // The activity is only checked for null; the network screen is started from the held
        // context.
        if (activity==null) return;
        openActivity(AppCommon.getInstance().getActivityRouter().networkActivity());
    }

    /**
     * Plays a list (type and value, e.g. the play history) from the entry resCode on, at process
     * milliseconds.
     */
    public void playVideo(String type, String value, String resCode, int process, int resType) {
        Intent intent = new Intent(context, AppCommon.getInstance().getActivityRouter().videoActivityClass());
        intent.putExtra(PlayerArgKeys.KEY_TYPE, type);
        intent.putExtra(PlayerArgKeys.KEY_CODE, value);
        // resCode and the start time go under PLAY_RES_CODE and PROCESS_TIME; no list or content
        // position extras are set here.
        intent.putExtra(PlayerArgKeys.PLAY_RES_CODE, resCode);
        intent.putExtra(PlayerArgKeys.PROCESS_TIME, process);
        intent.putExtra(PlayerArgKeys.KEY_RES_TYPE, resType);
        startIntent(intent);
    }
}

package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.process.constant.ConstantValue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The member login web page for the job tests. Robolectric's WebView loads no page, so the test
 * plays the browser: it fetches the page that the app opened and hands the address the page goes
 * back to ("activity:android?...") to the page's WebViewClient, as a browser would.
 */
public final class LoginPage {

    private LoginPage() {
    }

    /**
     * Hands the app the device's user id, as the TV maker's pay SDK does at start (not here), once
     * the start's login has answered; returns once the app has this user's login answer, so what
     * an earlier test left in the app's static session is gone.
     */
    public static void device(String userId) {
        if (!Wait.until(() -> logins() > 0)) throw new AssertionError("the start's login has no answer");
        long before = logins();
        AppCommon.getInstance().onUserIdReady(userId, ConstantValue.provinceId);
        if (!Wait.until(() -> logins() > before)) throw new AssertionError("no login answer for " + userId);
    }

    private static long logins() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().filter(i -> "loginInit".equals(i.getAction())).count();
    }

    /**
     * Signs in on the login page that the app has just opened; returns the member's token once the
     * app has the member and the member's login answer.
     */
    public static String signIn() throws Exception {
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(type, opened).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String html;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            html = s.next();
        }
        Matcher back = Pattern.compile("location.href='([^']+)'").matcher(html);
        if (!back.find()) throw new AssertionError("the login page goes nowhere: " + html);
        long before = logins();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back.group(1));
        if (!Wait.until(() -> page.isFinishing() && UserSession.isLogin() && logins() > before)) throw new AssertionError("not signed in");
        return back.group(1).replaceFirst(".*[?&]userToken=([^&]*).*", "$1");
    }
}

package com.prisazo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brivetor.lib_common.config.AppConfig;
import com.google.gson.JsonObject;
import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.data.vo.AdNoInfo;
import com.prisazo.ad.listener.AdInfoListener;
import com.prisazo.ad.presenter.AdPresenter;
import com.prisazo.ad.presenter.BannerAdPresenter;
import com.prisazo.ad.view.BannerAd;
import com.prisazo.ad.view.InterstitialAd;
import com.prisazo.ad.web.SpareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

import stub.TestBackend;
import stub.Wait;
import stub.backend.BackendServer;

/**
 * Ad SDK, as a host app calls it: the banner (BannerAdPresenter and BannerAd), an interstitial
 * (AdPresenter's pause ad drawn by InterstitialAd) and a video ad (AdPresenter's before-play ad,
 * played by VideoAdContainer) each ask the stand-in for their space, show its image or video and
 * report the show to it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAdTest {

    private BackendServer server;
    private Activity host;
    private FrameLayout frame;
    private int returns;

    @Before
    public void startHost() {
        server = TestBackend.get();
        // The SDK is a process-wide singleton that an earlier test's start may have initialised
        // before the stand-in ran: start it afresh as App's start does, the stand-in up.
        ReflectionHelpers.setStaticField(DRADSDK.class, "dradsdk", null);
        DRADSDK.initWith(RuntimeEnvironment.getApplication(), new DRADSDK.InitBuild().setAppId(AppConfig.appId).setChannel(AppConfig.channel));
        assertTrue(Wait.until(() -> DRADSDK.getInstance().isInitSuccess()));
        // A TV box driven by its remote: its windows are not in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new FrameLayout(host);
        host.setContentView(frame);
        returns = server.logs("ad-return").size();
    }

    @Test
    public void bannerShowsTheStandInsBannerAndReportsItsShowAndClick() {
        BannerAdPresenter banner = new BannerAdPresenter(host);
        banner.setAdListener(new OnLoad(info -> banner.showAd(frame)));
        banner.loadAd("ad_banner");
        assertTrue(Wait.until(() -> server.logs("ad-return").size() > returns));
        assertReport(returns, "show", "baner", "ad_banner");
        assertTrue(frame.getChildAt(0) instanceof BannerAd);

        // The viewer moves onto the banner and presses OK: the click is reported, the page opens.
        frame.requestFocus();
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(Wait.until(() -> server.logs("ad-return").size() > returns + 1));
        assertReport(returns + 1, "clic", "baner", "ad_banner");
        assertEquals(SpareActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialShowsTheStandInsPauseAdAndReportsItsShow() {
        AdPresenter presenter = new AdPresenter(host);
        presenter.setAdListener(new OnLoad(info -> {
            InterstitialAd ad = new InterstitialAd(host, info);
            ad.setAdListener(new OnLoad(shown -> { }));
            ad.setDecorView(frame);
            ad.render(presenter.getResponse(info.getAdPosType()), info.getAdPosType());
        }));
        presenter.loadPausedAd("ad_pause", null, null);
        assertTrue(Wait.until(() -> server.logs("ad-return").size() > returns));
        assertReport(returns, "show", "playp", "ad_pause");
        assertTrue(frame.getChildAt(0) instanceof InterstitialAd);
    }

    @Test
    public void videoAdPlaysTheStandInsClipAndReportsItsShow() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/HD/clip.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        AdPresenter presenter = new AdPresenter(host);
        presenter.setAdListener(new OnLoad(info -> presenter.showBeforeAd(frame)));
        presenter.loadBeforeAd("ad_before", null, null);
        // The display creates the video's surface once the ad is in the window.
        assertTrue(Wait.until(() -> Wait.surfaceCreated(host.getWindow().getDecorView())));
        assertTrue(Wait.until(() -> server.logs("ad-return").size() > returns));
        assertReport(returns, "show", "playb", "ad_before");
    }

    private void assertReport(int index, String action, String adPosType, String space) {
        JsonObject report = server.logs("ad-return").get(index);
        assertEquals(action, report.get("operateType").getAsString());
        assertEquals(adPosType, report.get("adPosType").getAsString());
        assertEquals(space, report.get("mateCode").getAsString());
    }

    /** The host's listener: it shows the ad once loaded. */
    private static class OnLoad implements AdInfoListener {
        private final Consumer<AdInfo> show;

        OnLoad(Consumer<AdInfo> show) {
            this.show = show;
        }

        @Override
        public void onAdLoad(AdInfo adInfo) {
            show.accept(adInfo);
        }

        @Override
        public void onNoAd(AdNoInfo adNoInfo) {
        }

        @Override
        public void onAdExpose(AdInfo adInfo) {
        }

        @Override
        public void onAdDetailed(AdInfo adInfo) {
        }

        @Override
        public void onAdBack(AdInfo adInfo) {
        }

        @Override
        public void onAdClose(AdInfo adInfo) {
        }

        @Override
        public void onAdCache(String adPosType) {
        }
    }
}

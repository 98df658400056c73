/*
 * Builds fake ad responses for testing without a server. buildTestResponse asks pickMate for
 * materials by type string, sums their durations into the space and draws random click and skip
 * settings. Each material comes from createMate, which picks image or video and then either a
 * random image URL or a random entry from the static video list. The type-specific helpers then
 * adjust the material's size and link. All randomness comes from one shared Random, and the screen
 * size is fixed at 1920 by 1080.
 */
package com.prisazo.ad.material;

import android.util.Log;

import com.prisazo.ad.data.response.AdResponse;
import com.prisazo.ad.data.vo.MateVo;
import com.prisazo.ad.data.vo.SpaceVo;
import com.prisazo.ad.util.UuidUtils;

import h.a.d.util.Logger;

import java.util.ArrayList;
import java.util.Random;

/**
 * description 测试数据
 */

public class TestDataProvider {

    private static final String TAG = "TestData";
    /**
     * Pool of image URLs; randomImageUrl picks one uniformly, so entries can be added or removed
     * without other edits.
     */
    static String[] imageUrls = new String[]{"https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fq_70%2Cc_zoom%2Cw_640%2Fimages%2F20181228%2F77b1f7ea9ac347bfa01ecee0de633deb.gif&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627179482&t=fae26e496bbec54d5db5409c8ff56905",

            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fs13.sinaimg.cn%2Fbmiddle%2F4d049168cc5e11e7fb13c&refer=http%3A%2F%2Fs13.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627178935&t=71797f05359ddbd30e2181e78c5d6e43",

            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic1.nipic.com%2F2008-08-11%2F200881191132365_2.jpg&refer=http%3A%2F%2Fpic1.nipic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627178935&t=940b5317482043c2bc0e8141f0a7b64a",

            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic14.nipic.com%2F20110507%2F4858670_180729227101_2.jpg&refer=http%3A%2F%2Fpic14.nipic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627178935&t=ef4985af88dacd3d9b841072dd79c663",

            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic5.nipic.com%2F20100225%2F1399111_094253001130_2.jpg&refer=http%3A%2F%2Fpic5.nipic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627178935&t=8117ca22e9f634bea97e93cddb78d55d",

            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fphotocdn.sohu.com%2F20160306%2Fmp62073175_1457224451090_3.gif&refer=http%3A%2F%2Fphotocdn.sohu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627179501&t=1d0a5779280f2597aa9cae02e8c29f43",

            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20190125%2Fa6622db22a7b41939ffc6514e2df0f84.gif&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627179501&t=0061d254bf55bcfd31730ed2c0ea3821",

            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fq_mini%2Cc_zoom%2Cw_640%2Fimages%2F20171113%2F95e585e54753441e8731e96ab60c11cb.gif&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627179501&t=d1d2ac2fea53f67a73b787b9e0e070d2",

            "https://img2.baidu.com/it/u=2657765580,3884894214&fm=26&fmt=auto&gp=0.jpg",

            "https://img0.baidu.com/it/u=2775710275,2359206381&fm=26&fmt=auto&gp=0.jpg"};

    /**
     * The static block below fills this list with eight video entries, for indices 0 to 7.
     * createMate indexes it with nextInt(size), so it must hold at least one entry. Static
     * initializers run in textual order and random is declared further down, so createEntry must
     * not use random, which is still null while this block runs.
     */
    static ArrayList<TestEntry> entries = new ArrayList<>();

    static {
        entries.add(createEntry(0));
        entries.add(createEntry(1));
        entries.add(createEntry(2));
        entries.add(createEntry(3));
        entries.add(createEntry(4));
        entries.add(createEntry(5));
        entries.add(createEntry(6));
        entries.add(createEntry(7));
    }

    /**
     * Compares the type against four fixed strings. Any other value, null included, falls through
     * to a banner image. The literal is the receiver of equals, so a null type does not throw.
     */
    private static MateVo pickMate(String type) {
        if ("open".equals(type)) {
            return createOpenMate();
        } else if ("playb".equals(type)) {
            return createPlayBMate();
        } else if ("playp".equals(type)) {
            return createPlayPMate();
        } else if ("playm".equals(type)) {
            return createThumbMate();
        }
        return createBannerMate(0);
    }

    /**
     * An image material whose size is replaced by 300 wide and 500 high.
     */
    private static MateVo createSizedMate() {
        MateVo mate = createMate(1);
        mate.setHeight(500);
        mate.setWidth(300);
        return mate;
    }

    /**
     * Number of materials per response. It must be at least one, because a duration sum of zero
     * makes the skip-time draw throw.
     */
    private static int perRequestCount = 1;//testdemo
    private static Random random = new Random();

    public static AdResponse buildTestResponse(String type) {
        AdResponse response = new AdResponse();
        // The stream number and the space code are both drawn from UuidUtils.randomUuid(32) on
        // every call.
        response.setStreamNo(UuidUtils.randomUuid(32));
        response.setCode(200);
        response.setMsg("成功");
        SpaceVo space = new SpaceVo();
        space.setCode(UuidUtils.randomUuid(32));
        // nextInt(5) gives 0 to 4, and 0, 1 or 2 mean Y, so clicks are enabled about three times
        // in five.
        space.setClickSta(random.nextInt(5) <= 2 ? "Y" : "N");
        ArrayList<MateVo> mates = new ArrayList<>();
        int totalDuration = 0;
        for (int i = 0; i < perRequestCount; i++) {
            MateVo mate = pickMate(type);
            int matedur = mate.getDuration();
            totalDuration += matedur;
            mates.add(mate);
            // Overwritten on every pass, so the space ends up with the size of the last material.
            space.setWidth(mate.getWidth());
            space.setHeight(mate.getHeight());
        }

        Logger.info(TAG, "testData:getWidth= " + space.getWidth());

        space.setDuration(totalDuration);
        // nextInt needs a positive bound, so totalDuration must be at least 2; every material
        // lasts at least 5 seconds. For one 15-second video the bound is 7, giving a skip time
        // from 0 to 6.
        space.setSkipTime(random.nextInt(totalDuration / 2));
        response.setSpace(space);
        response.setMates(mates);
        return response;
    }


    private static MateVo createOpenMate() {
        MateVo mate = createMate(0);
        mate.setHeight(getScreenHeight());
        mate.setWidth(getScreenWidth());
        return mate;
    }

    /**
     * Passing 2, which is not 1, makes createMate always produce a video.
     */
    private static MateVo createPlayBMate() {
        MateVo mate = createMate(0x02);
        return mate;
    }

    /**
     * An adType of 1 means image and any other value means video. A value of 0 is first replaced
     * by nextInt(2), which gives each kind an even chance.
     */
    private static MateVo createMate(int adType) {
        MateVo mate = new MateVo();
        if (adType == 0) {
            adType = random.nextInt(2);
        }
        Log.i(TAG, "getRandomMate: adType=" + adType);
        if (adType == 1) {
            mate.setMediaType("img");
        } else {
            mate.setMediaType("vid");
        }
        String showUrl = "";
        int duration = 5;
        // A video takes its URL and duration from a random entry. An image takes a random URL and
        // a duration from nextInt(20); draws of 0 to 4 keep the default of 5, so image durations
        // run from 5 to 19.
        if (isVideoType(mate.getMediaType())) {
            int videoIndex = random.nextInt(entries.size());
            TestEntry entry = getEntryAt(videoIndex);
            showUrl = entry.url;
            duration = entry.durationSec;
        } else if (isImageType(mate.getMediaType())) {
            showUrl = randomImageUrl();
            int randomDuration = random.nextInt(20);
            if (randomDuration >= 5) {
                duration = randomDuration;
            }
        }
        mate.setShowUrl(showUrl);
        // Every material starts with the same fixed link and full-screen size, and the callers
        // override these where needed.
        mate.setLink("http://192.168.1.100:8080/navigation/index.jsp");
        mate.setHeight(getScreenHeight());
        mate.setWidth(getScreenWidth());
        mate.setDuration(duration);
        return mate;
    }


    /**
     * Always an image. nextInt(3) == 2 holds about one time in three and gives a 300 by 500 size
     * with enlargeSpace y; otherwise the size is zeroed and enlargeSpace is n.
     */
    private static MateVo createBannerMate(int adType) {
        MateVo mate = createMate(0x01);
        boolean isAble = random.nextInt(3) == 2;
        if (!isAble) {
            mate.setHeight(0);
            mate.setWidth(0);
        } else {
            mate.setHeight(500);
            mate.setWidth(300);
        }
        Log.i(TAG, "getBannerBean: " + isAble);
        mate.setEnlargeSpace(isAble ? "y" : "n");
        return mate;
    }


    /**
     * An image at one sixth of the fixed screen, 320 wide and 180 high, with its link cleared to
     * null.
     */
    private static MateVo createThumbMate() {
        MateVo mate = createMate(0x01);
        mate.setHeight(getScreenHeight() / 6);
        mate.setWidth(getScreenWidth() / 6);
        mate.setLink(null);
        return mate;
    }


    private static boolean isImageType(String mediaType) {
        return "img".equals(mediaType);
    }

    /**
     * An image of 300 by 500 whose link is an empty string rather than null.
     */
    private static MateVo createPlayPMate() {
        MateVo mate = createMate(0x01);
        mate.setHeight(500);
        mate.setWidth(300);
        mate.setLink("");
        return mate;
    }


    private static boolean isVideoType(String mediaType) {
        return "vid".equals(mediaType);
    }

    private static String randomImageUrl() {
        int index = random.nextInt(imageUrls.length);
        return imageUrls[index];
    }

    /**
     * An index at or past the end is clamped to the last entry. On an empty list the index stays
     * unchanged and get throws. Callers in this class already pass an index below size.
     */
    private static TestEntry getEntryAt(int index) {
        int size = entries.size();
        if (size <= index) {
            if (size > 0) index = size - 1;
        }
        return entries.get(index);
    }

    private static int getScreenHeight() {
        return 1080;
    }

    private static int getScreenWidth() {
        return 1920;
    }

    /**
     * Indices 0 to 7 each set a URL and a duration of 15, 20, 25 or 30 seconds, two indices per
     * length. Any other index returns an entry with a null URL and zero duration.
     */
    private static TestEntry createEntry(int videoIndex) {
        TestEntry entry = new TestEntry();
        if (videoIndex == 0) {
            entry.durationSec = 15;
            entry.url = "http://192.168.1.96/img/mp4_file/15_1.mp4";
            entry.url = "http://203.0.113.10/88888891/16/20170525/269319362/269319362.ts";
        } else if (videoIndex == 1) {
            entry.durationSec = 15;
            entry.url = "http://192.168.1.96/img/mp4_file/15_1.mp4";
            entry.url = "http://203.0.113.10/88888891/16/20170525/269319294/269319294.ts";
        } else if (videoIndex == 2) {
            entry.durationSec = 20;
            entry.url = "http://192.168.1.96/img/mp4_file/20_1.mp4";
            entry.url = "http://203.0.113.10/88888891/16/20170525/269319423/269319423.ts";
        } else if (videoIndex == 3) {
            entry.durationSec = 20;
            entry.url = "http://192.168.1.96/img/mp4_file/20_2.mp4";
            entry.url = "http://203.0.113.10/88888891/16/20170525/269319748/269319748.ts";
        } else if (videoIndex == 4) {
            entry.durationSec = 25;
            entry.url = "http://192.168.1.96/img/mp4_file/25_1.mp4";
            entry.url = "http://203.0.113.10/88888891/16/20170525/269319410/269319410.ts";
        } else if (videoIndex == 5) {
            entry.durationSec = 25;
            entry.url = "http://192.168.1.96/img/mp4_file/25_2.mp4";
            entry.url = "http://203.0.113.10/88888891/16/20170525/269319485/269319485.ts";
        } else if (videoIndex == 6) {
            entry.durationSec = 30;
            entry.url = "http://203.0.113.10/88888891/16/20170525/269318165/269318165.ts";
        } else if (videoIndex == 7) {
            entry.durationSec = 30;
            entry.url = "http://203.0.113.10/88888891/16/20170525/269318183/269318183.ts";
        }
        return entry;
    }
}

package com.brivetor.lib_common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.adapter.BaseAdapter;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.ui.fragment.NewHomeRecommendFragment;
import com.brivetor.lib_common.ui.fragment.TagListFragment;
import com.brivetor.lntv_ott.act.ThirdAppOpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.TestBackend;
import stub.Wait;

/**
 * Job 11, tag lists: the tag list and the opera list, opened by another app, and a tag's play page,
 * opened from home's tag element, show the stand-in's tags and, for the chosen tag, its albums.
 */
@RunWith(RobolectricTestRunner.class)
public class TagListsTest {

    @Test
    public void theTagListShowsTheTagsAndTheAlbumsOfTheAskedTag() {
        // The action names the screen, and value=T2 asks for a tag. The test expects the pager to
        // open on the tab at index 1.
        TagListActivity tags = open("TagListActivity&value=T2", TagListActivity.class);
        ViewGroup tabs = tags.tabStrip.getTabsContainer();
        // Tabs are added only after the tags load, so wait for all three before reading their
        // titles.
        assertTrue(Wait.until(() -> tabs.getChildCount() == 3));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("经典", "名家", "广播"), titles);
        assertEquals(1, ((ViewPager) tags.findViewById(R.id.vp_main_act)).getCurrentItem());

        // A page's TagListFragment exists only once the pager has built it, so albums() returns
        // null until then. Wait for page 1's list to exist and hold both albums.
        assertTrue(Wait.until(() -> albums(tags, 1) != null && albums(tags, 1).getChildCount() == 2));
        RecyclerView albums = albums(tags, 1);
        // getChildAt reads the laid-out rows, so only albums actually on screen are counted here.
        assertEquals("霸王别姬", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        assertEquals("贵妃醉酒", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void theOperaListShowsTheMenusThenTheAlbumsOfTheFocusedTag() {
        OperaListActivity opera = open("OperaListActivity", OperaListActivity.class);
        RecyclerView tagList = opera.findViewById(R.id.rv_tag_name);
        RecyclerView menu = opera.findViewById(R.id.rv_menu);
        // Wait for all four tag entries and for the two menus that show before any tag is focused.
        assertTrue(Wait.until(() -> tagList.getChildCount() == 4 && names(menu).size() == 2));
        List<String> tags = new ArrayList<>();
        // Tag names come from the adapter data rather than from row views, so every entry is read,
        // shown or not.
        for (Object tag : ((BaseAdapter<?>) tagList.getAdapter()).getData()) {
            tags.add(((ElementVo) tag).getEleName());
        }
        assertEquals(Arrays.asList("戏单", "看过", "经典", "名家"), tags);
        assertEquals(Arrays.asList("京剧精选", "越剧与广播"), names(menu));

        // Focus, not a click, is what switches the menu list to the albums of the tag at index 2.
        // That is why the test waits for the names to change.
        tagList.getChildAt(2).requestFocus();
        assertTrue(Wait.until(() -> names(menu).equals(Arrays.asList("霸王别姬", "空城计", "梁山伯与祝英台"))));
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void homesTagElementOpensTheTagPlayPageWithItsAlbums() {
        // Called here because this test does not go through open(), which starts the backend for
        // the other two tests.
        TestBackend.get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Slots are built from the recommendation page's element list, so wait for the fragment,
        // its adapter and that list.
        assertTrue(Wait.until(() -> homePage(home) != null && homePage(home).getAdapter() != null && homePage(home).getAdapter().getElementList() != null));
        RecyclerView slots = homePage(home).getView().findViewById(R.id.rv_top);
        // Scrolling position 7 into view makes a holder bind for it; the lookup returns null for a
        // position that is not bound.
        slots.scrollToPosition(7);
        assertTrue(Wait.until(() -> slots.findViewHolderForAdapterPosition(7) != null));
        // Clearing earlier starts makes getNextStartedActivity return the activity this click
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        slots.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TagListPlayActivity.class.getName(), next.getComponent().getClassName());
        TagListPlayActivity play = Robolectric.buildActivity(TagListPlayActivity.class, next).setup().get();
        RecyclerView albums = play.findViewById(R.id.rv_opera);
        assertTrue(Wait.until(() -> albums.getChildCount() == 3));
        assertEquals("经典", ((TextView) play.findViewById(R.id.tv_title)).getText().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < albums.getChildCount(); i++) {
            names.add(((TextView) albums.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(Arrays.asList("霸王别姬", "空城计", "梁山伯与祝英台"), names);
    }

    private static <T extends Activity> T open(String action, Class<T> screen) {
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ThirdAppOpenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lntvott://open?action=" + action))).setup();
        assertTrue(Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The album list of the tag list's page at that position, once it is shown. */
    private static RecyclerView albums(TagListActivity tags, int position) {
        // Matches a TagListFragment by the "pos" in its arguments, which are read without a null
        // check, and only once its view exists.
        for (Fragment fragment : tags.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TagListFragment && fragment.getArguments().getInt("pos") == position && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rv_album);
            }
        }
        return null;
    }

    /**
     * Returns the first NewHomeRecommendFragment, or null until home has added one.
     */
    private static NewHomeRecommendFragment homePage(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewHomeRecommendFragment) return (NewHomeRecommendFragment) fragment;
        }
        return null;
    }

    /**
     * Returns an empty list while no adapter is set, so it can be polled before loading. Every
     * data item is cast to AlbumVo.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (Object album : ((BaseAdapter<?>) list.getAdapter()).getData()) {
                names.add(((AlbumVo) album).getName());
            }
        }
        return names;
    }
}

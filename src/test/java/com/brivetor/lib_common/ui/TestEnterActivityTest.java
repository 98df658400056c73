package com.brivetor.lib_common.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brivetor.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.TestBackend;

/** Job 26: the debug entry screen shows the app's start values, the channel read from the manifest among them. */
@RunWith(RobolectricTestRunner.class)
public class TestEnterActivityTest {

    @Test
    public void showsTheStartValues() {
        TestBackend.get();
        TestEnterActivity activity = Robolectric.buildActivity(TestEnterActivity.class).setup().get();
        String info = ((TextView) activity.findViewById(R.id.tv_info)).getText().toString();
        assertTrue(info, info.contains("channel=jimi") && info.contains("projectItem=37"));
    }
}

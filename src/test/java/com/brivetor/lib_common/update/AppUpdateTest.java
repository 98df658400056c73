package com.brivetor.lib_common.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.lib_common.view.dialogs.UpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stub.TestBackend;
import stub.Wait;

/**
 * Job 22, update: with an older install, home's update check offers the stand-in's newer version,
 * and taking it downloads the stand-in's app.apk through the app's download and hands it to the
 * installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void olderInstallIsOfferedTheUpdateAndDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String served = TestBackend.get().baseUrl() + "/app.apk";
        // Installed version 0, below the stand-in's 1; the user lets the app install packages.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(0);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("版本：V1.0", ((TextView) offer.findViewById(R.id.tv_apk_versions)).getText().toString());
        offer.findViewById(R.id.bt_update_true).performClick();

        assertTrue(Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("app.apk", install.getData().getLastPathSegment());
        try (InputStream in = new URL(served).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(app.getFilesDir(), "Download/app.apk").toPath()));
        }
    }

    /** The update manager is one for the process: forget the offer so later starts check afresh. */
    @After
    public void forgetTheOffer() {
        UpdateManager manager = UpdateManager.getInstance(null);
        ReflectionHelpers.setField(manager, "apkVersion", null);
        ReflectionHelpers.setField(manager, "maxVersionCode", 0);
        ReflectionHelpers.setField(manager, "updateDialog", null);
        manager.dialogStatus = 0;
    }
}

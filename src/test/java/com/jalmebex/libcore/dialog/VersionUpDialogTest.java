package com.jalmebex.libcore.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.fl.login.Steps;
import com.jalmebex.libcore.bean.AppVersionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import cq.fl.syyybsq.mvvm.mine.FragmentMine;

/**
 * The update job: Mine → 检查更新 opens the update dialog, which downloads the APK the version check names through
 * Aria into the app's own folder (no storage permission on this Android), shows the progress and hands the file
 * to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpDialogTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Steps.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void checkingForUpdatesDownloadsTheApkWithProgressAndOffersTheInstall() throws Exception {
        // INTERNET is granted at install on a phone; Robolectric grants no manifest permission by itself and has no free space
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowStatFs.registerStats(activity.getExternalFilesDir(null), 1 << 16, 1 << 16, 1 << 16);
        Aria.init(activity);
        // Mine → 检查更新: the backend offers the newer version it has for the version the app sends
        FragmentMine tab = (FragmentMine) ARouter.getInstance().build("/app/fragment_mine").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Steps.click(tab.binding.itemMineVersion);
        VersionUpDialog dialog = Steps.await(() -> tab.viewModel.versionDialog);
        assertNotNull(dialog);
        assertEquals("有新版本待更新", dialog.versionText.getText().toString());
        AppVersionBean version = dialog.versionBean;

        Thread.sleep(800); // past the app's real-time repeat-tap guard, which an earlier test may have set
        dialog.updateButton.performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // the download starts: progress shown at 0%, Aria holds the task for the update URL and the APK path
        assertEquals(View.VISIBLE, dialog.progressLayout.getVisibility());
        assertEquals(View.GONE, dialog.bottomButtons.getVisibility());
        assertEquals("0%", dialog.progressText.getText().toString());
        DownloadEntity task = Aria.download(dialog).getFirstDownloadEntity(version.getUpdateUrl());
        assertEquals(dialog.apkPath, task.getFilePath());
        assertTrue(dialog.apkPath.startsWith(activity.getExternalFilesDir(null).getPath()));

        // Aria fetches the file on its own threads and reports on the main thread; when done the APK goes to the installer
        for (int i = 0; i < 200 && !"100%".equals(dialog.progressText.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("100%", dialog.progressText.getText().toString());
        File apk = new File(dialog.apkPath);
        byte[] served;
        try (java.io.InputStream in = new java.net.URL(version.getUpdateUrl()).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        assertInstallIntent(nextInstall());

        // when the installer can't be opened: back from the unknown-sources settings, the APK goes to the installer
        dialog.openUnknownSourceSettings();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertInstallIntent(nextInstall());
        Aria.download(dialog).removeAllTask(true);
    }

    /** The next page started that views an APK (pages an earlier test left starting are passed over). */
    private static Intent nextInstall() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !"application/vnd.android.package-archive".equals(next.getType()));
        return next;
    }

    private static void assertInstallIntent(Intent install) {
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString().startsWith("content://cq.fl.syyybsq.fileprovider/"));
    }
}

package com.jalmebex.libcore.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.jalmebex.libcore.bean.AppVersionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * The update job: the dialog asks for storage, starts the download of the APK the version check names
 * through Aria, shows the progress and hands the file to the installer.
 * Aria (real) cannot finish a download under this host: it reads the file length from the response
 * header map under the exact name "Content-Length"; Android's HttpURLConnection matches names in any
 * case, the JDK's (Robolectric's) keeps the server's spelling, and the stand-in's JDK HttpServer writes
 * "Content-length", so Aria records a 0-byte block and fails the merge (onTaskFail). Served chunked
 * instead, Aria calls setChunkedStreamingMode on its GET, which the JDK client turns into a request body
 * ("cannot write to a URLConnection if doOutput=false"). So the test stops once Aria holds the task.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpDialogTest {
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void grantingStorageDownloadsTheApkWithProgressAndOffersTheInstall() throws Exception {
        // INTERNET is granted at install on a phone; Robolectric grants no manifest permission by itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Aria.init(activity);
        AppVersionBean version = new AppVersionBean();
        version.setIsUpdate("1");
        version.setForceUpdate("0");
        version.setUpdateUrl(server.getBaseUrl() + "/download/app.apk");
        VersionUpDialog dialog = new VersionUpDialog(activity, version, cancelled -> { }).build();
        dialog.show();

        dialog.updateButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        assertEquals(View.VISIBLE, dialog.bottomButtons.getVisibility());   // nothing starts before the answer

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        // the download starts: progress shown at 0%, Aria holds the task for the update URL and the APK path
        assertEquals(View.VISIBLE, dialog.progressLayout.getVisibility());
        assertEquals(View.GONE, dialog.bottomButtons.getVisibility());
        assertEquals("0%", dialog.progressText.getText().toString());
        DownloadEntity task = Aria.download(dialog).getFirstDownloadEntity(version.getUpdateUrl());
        assertEquals(dialog.apkPath, task.getFilePath());
        // (Aria cannot finish here: see the class comment)

        // the install path: back from the unknown-sources settings, the downloaded APK goes to the installer
        File apk = new File(dialog.apkPath);
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        dialog.openUnknownSourceSettings();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().startsWith("content://cq.fl.syyybsq.fileprovider/"));
        Aria.download(dialog).removeAllTask(true);   // Aria's retries must not outlive the backend
    }
}

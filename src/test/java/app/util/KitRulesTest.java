/*
 * Checks the shared helpers the screens depend on. The AppUtils VIP, free and ad gates follow the
 * user and the "SHOW_AD" flag saved through AppPreferences. CacheUtils sums and clears the
 * internal and external cache folders. ToastUtils shows toasts only while an activity is in the
 * foreground.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import com.jalmebex.libcore.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.base.AppManager;

/**
 * Rules of the shared helpers that the screens rest on: the VIP / ad gates read from the stored
 * state, the cache size and clean-up, and toasts only while the app is in front.
 */
@RunWith(RobolectricTestRunner.class)
public class KitRulesTest {

    /**
     * Creates any missing folders, then writes the given number of zero bytes, so each file's size
     * is exact.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void gatesFollowTheStoredUserAndAdFlag() {
        AppPreferences prefs = AppManager.getInstance().getPrefs();
        // nobody signed in: a free user without VIP, and no ads until the config turns them on
        assertTrue(AppUtils.isFreeUser());
        assertFalse(AppUtils.isVipUser());
        assertFalse(AppUtils.isShowAd());

        // Saving a user with isVip "1" makes the VIP gate true and the free gate false.
        UserInfoBean vip = new UserInfoBean();
        vip.setUserId("1001");
        vip.setToken("t");
        vip.setIsVip("1");
        prefs.saveUser(vip);
        assertTrue(AppUtils.isVipUser());
        assertFalse(AppUtils.isFreeUser());

        // A second saved user replaces the first, and isVip "0" flips both gates back.
        UserInfoBean plain = new UserInfoBean();
        plain.setUserId("1002");
        plain.setIsVip("0");
        prefs.saveUser(plain);
        assertFalse(AppUtils.isVipUser());
        assertTrue(AppUtils.isFreeUser());

        // The ad gate depends only on this flag, not on the user.
        prefs.putBoolean("SHOW_AD", true);
        assertTrue(AppUtils.isShowAd());
    }

    @Test
    public void cacheSizeCountsBothCacheFoldersAndClearingEmptiesThem() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Marks external storage as mounted so that getExternalCacheDir returns a folder to write
        // into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // An empty cache prints as "0M", with no decimals.
        assertEquals("0M", CacheUtils.getCacheSize(context));

        write(new File(context.getCacheDir(), "img/a.jpg"), 1024 * 1024);
        write(new File(context.getExternalCacheDir(), "voice/b.mp3"), 512 * 1024);
        // 1 MiB internal plus 0.5 MiB external gives 1.5 MiB, printed with two decimals as
        // "1.50M".
        assertEquals("1.50M", CacheUtils.getCacheSize(context));

        CacheUtils.clearCache(context);
        assertFalse(new File(context.getCacheDir(), "img/a.jpg").exists());
        assertFalse(new File(context.getExternalCacheDir(), "voice/b.mp3").exists());
        assertEquals("0M", CacheUtils.getCacheSize(context));
    }

    @Test
    public void toastsShowInFrontAndAreDroppedInTheBackground() {
        // Keeps a resumed activity, so the app counts as being in the foreground.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ToastUtils.showToast("已保存");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        // Pausing and stopping the only activity puts the app in the background.
        screen.pause().stop();
        // Clears the earlier toast so that it cannot satisfy the null check below.
        ShadowToast.reset();
        ToastUtils.showToast("后台提示");
        // Error messages are held back in the background just like plain toasts.
        ToastUtils.showErrorMessage("网络错误");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}

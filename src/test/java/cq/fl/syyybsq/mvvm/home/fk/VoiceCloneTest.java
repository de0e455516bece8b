/*
 * Tests the voice-cloning screens under Robolectric: the speaker list, making a clone through the
 * server's clone URL, saving clips into packs, and listing and deleting packs and clips. Setup
 * points both the base URL and APP_VOICE_CLONE_URL at a local BackendServer, marks the user as a
 * non-member and initialises FileDbHelper. It also grants storage and camera permissions. Packs
 * and clips live in the local database through FileDbHelper, not on the server, so tests seed and
 * check them there. Started pages are read from the application's queue with awaitStarted and,
 * where needed, built again from their intent.
 */
package cq.fl.syyybsq.mvvm.home.fk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jalmebex.libcore.bean.FileBean;
import com.jalmebex.libcore.bean.FolderBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.base.AppManager;
import app.db.FileDbHelper;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.FileUtil2;
import backend.BackendServer;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.Screens;
import cq.fl.syyybsq.databinding.ItemFkDetailStyleBinding;
import cq.fl.syyybsq.mvvm.home.fk.fkdetails.FKDetailsAct;
import cq.fl.syyybsq.mvvm.home.fk.fksuccess.FKSuccessAct;
import cq.fl.syyybsq.mvvm.home.fk.fkyyb.FKYYBAct;
import cq.fl.syyybsq.mvvm.home.fk.myfk.MyFKAct;
import cq.fl.syyybsq.mvvm.home.fk.voicefk.VoiceFKAct;
import cq.fl.syyybsq.web.webact.WebVipAct;

/** Voice cloning: speakers, making a clone, saving it into packs, my clones and a pack's details. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCloneTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.useCurrentApplication();
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        AppPreferences prefs = AppManager.getInstance().getPrefs();
        prefs.saveBaseUrl(server.getBaseUrl());
        // Clone requests go to this URL rather than the base URL, so the same server answers both.
        prefs.putString("APP_VOICE_CLONE_URL", server.getVoiceCloneUrl());
        // VIP state 0 makes the single free clone apply in the clone test.
        prefs.saveVipState("0");
        // Initialised with the application before any FileDbHelper call in the tests.
        FileDbHelper.init(app);
        // Granted up front, so the screens that write audio files meet no permission denial.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs main-looper tasks scheduled within the next ms milliseconds of looper time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Works like HomeTabTest.await, but returns null after 200 rounds instead of failing, so the
     * caller's assertion reports the miss. Each call to getNextStartedActivity consumes the intent
     * it returns.
     */
    private Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void speakersPlayASampleAndOpenTheCloneScreen() throws Exception {
        // ShadowMediaPlayer needs media info registered for this exact data source; here the
        // duration is 1000 ms with no preparation delay.
        String sample = "android.resource://" + app.getPackageName() + "/2131689475";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sample), new ShadowMediaPlayer.MediaInfo(1000, 0));
        FKAct activity = Robolectric.buildActivity(FKAct.class).setup().get();
        idle(100);
        assertTrue(Screens.texts().containsAll(List.of("我的复刻", "小贾", "懒洋洋")));
        // The list holds four speakers.
        assertEquals(4, activity.adapter.getData().size());

        View trial = activity.binding.recyclerList.getLayoutManager().findViewByPosition(0).findViewById(cq.fl.syyybsq.R.id.trial_button);
        Thread.sleep(450); // past the app's real-time repeat-tap guard, which an earlier test may have set
        trial.performClick();
        assertEquals("试听中", ((android.widget.TextView) trial).getText().toString());
        // 1500 ms of looper time runs past the 1000 ms sample, so completion restores the button's
        // label.
        idle(1500);
        assertEquals("试听", ((android.widget.TextView) trial).getText().toString());

        activity.binding.recyclerList.getLayoutManager().findViewByPosition(0).findViewById(cq.fl.syyybsq.R.id.item_layout).performClick();
        Intent next = awaitStarted();
        assertEquals(VoiceFKAct.class.getName(), next.getComponent().getClassName());
        // The chosen speaker's name travels as the idName extra.
        assertEquals("小贾", next.getStringExtra("idName"));
    }

    @Test
    public void aFreeUserClonesOnceThenGetsTheMemberPage() throws Exception {
        // Requests the token, then polls up to 200 rounds until APP_HS_TOKEN is non-empty; the
        // test goes on even if the wait runs out.
        AppUtils.fetchHsToken();
        for (int i = 0; i < 200 && AppManager.getInstance().getPrefs().getString("APP_HS_TOKEN").isEmpty(); i++) {
            idle(20);
            Thread.sleep(20);
        }
        Intent in = new Intent(app, VoiceFKAct.class).putExtra("idName", "小贾");
        VoiceFKAct activity = Robolectric.buildActivity(VoiceFKAct.class, in).setup().get();

        activity.binding.copyButton.performClick();
        assertEquals("请输入语音内容", ShadowToast.getTextOfLatestToast());
        // An empty input starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        activity.binding.inputView.setText("你好");
        // The counter shows typed characters against a limit of 50; 你好 is 2 characters, hence
        // 2/50.
        assertEquals("2/50", activity.binding.countText.getText().toString());
        activity.binding.copyButton.performClick();
        Intent result = awaitStarted();
        assertEquals(FKSuccessAct.class.getName(), result.getComponent().getClassName());
        File audio = new File(result.getStringExtra("audioPath"));
        // The saved file name starts with the speaker's name and ends in .bsqfkmp3; a size over
        // 100 bytes shows that the server's audio was written.
        assertTrue(audio.getName().startsWith("小贾") && audio.getName().endsWith(".bsqfkmp3"));
        assertTrue(audio.length() > 100);
        assertEquals("你好", result.getStringExtra("text"));

        // the free try is used: the next clone opens the member centre instead
        activity.binding.copyButton.performClick();
        // The toast comes synchronously, before the member page is started.
        assertEquals("请开通会员使用", ShadowToast.getTextOfLatestToast());
        Intent member = awaitStarted();
        assertEquals(WebVipAct.class.getName(), member.getComponent().getClassName());
        // The member page URL is the saved base URL plus /v2/member?type=1.
        assertEquals(server.getBaseUrl() + "/v2/member?type=1", member.getStringExtra("url"));
    }

    /**
     * Writes an eight-byte file under the cache directory, so the result page has a real path to
     * save.
     */
    private File clip(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        return f;
    }

    /**
     * The three extras the result page reads: text, speaker name and audio path.
     */
    private Intent result(File clip, String text) {
        return new Intent(app, FKSuccessAct.class).putExtra("text", text).putExtra("idName", "小贾").putExtra("audioPath", clip.getPath());
    }

    @Test
    public void resultsGoIntoPacksAndMyClonesListsThem() throws Exception {
        FKSuccessAct first = Robolectric.buildActivity(FKSuccessAct.class, result(clip("小贾1.bsqfkmp3"), "你好")).setup().get();
        // The edit button stays hidden until a name clash.
        assertEquals(View.GONE, first.binding.editButton.getVisibility());
        first.binding.saveButton.performClick();
        assertEquals("请输入新复刻语音包名称", ShadowToast.getTextOfLatestToast());
        first.binding.nameInput.setText("p1");
        first.binding.saveButton.performClick();
        Intent details = awaitStarted();
        assertEquals(FKDetailsAct.class.getName(), details.getComponent().getClassName());
        // folderID ties the details page to the folder row in the local database.
        String folderId = details.getStringExtra("folderID");
        assertEquals("p1", FileDbHelper.queryFolderById(folderId).get(0).getFolder_tag());

        // a second clone: the name is taken, so it goes into p1 through the pack picker
        FKSuccessAct second = Robolectric.buildActivity(FKSuccessAct.class, result(clip("小贾2.bsqfkmp3"), "再见")).setup().get();
        second.binding.nameInput.setText("p1");
        second.binding.saveButton.performClick();
        assertEquals("该复刻语音包已存在，可选择现有语音包导入。", ShadowToast.getTextOfLatestToast());
        // After the clash, the edit button appears and leads to the pack picker.
        assertEquals(View.VISIBLE, second.binding.editButton.getVisibility());
        second.binding.editButton.performClick();
        Intent pick = awaitStarted();
        assertEquals(FKYYBAct.class.getName(), pick.getComponent().getClassName());
        FKYYBAct picker = Robolectric.buildActivity(FKYYBAct.class, pick).setup().get();
        // Confirming in the picker with no pack selected is refused with a toast.
        picker.binding.titleText.performClick();
        assertEquals("请选择复刻语音包", ShadowToast.getTextOfLatestToast());
        // "新建" makes another pack through CopyAudioPopup; a taken name is refused
        picker.binding.toolbarBinding.actionButton.performClick();
        picker.mPopup.nameInput.setText("p1");
        picker.mPopup.confirmButton.performClick();
        assertEquals("该复刻语音包已存在，请换个语音包名称。", ShadowToast.getTextOfLatestToast());
        picker.mPopup.nameInput.setText("p2");
        picker.mPopup.confirmButton.performClick();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // After p2 is created, the picker lists both p1 and p2.
        assertEquals(2, picker.adapter.getData().size());
        idle(100);
        // Row 0 is p1, as the folderID check on the returned intent confirms.
        picker.binding.recycleList.getLayoutManager().findViewByPosition(0).performClick();
        picker.binding.titleText.performClick();
        Intent again = awaitStarted();
        assertEquals(folderId, again.getStringExtra("folderID"));
        assertTrue(picker.isFinishing());
        // other_remarks reads 2 once the second clip has joined p1.
        assertEquals("2", FileDbHelper.queryFolderById(folderId).get(0).getOther_remarks());

        // the pack's details list both clips; deleting one asks first
        FKDetailsAct pack = Robolectric.buildActivity(FKDetailsAct.class, again).setup().get();
        idle(100);
        assertEquals(2, pack.adapter.getData().size());
        // Tapping a clip opens the delete confirmation instead of deleting at once.
        pack.adapter.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(cq.fl.syyybsq.R.id.item_layout).performClick();
        pack.deletePopup.confirmButton.performClick();
        assertEquals(1, pack.adapter.getData().size());
        // The removal reaches the database as well as the adapter.
        assertEquals(1, FileDbHelper.queryFilesByFolder(folderId).size());

        // my clones lists p1
        MyFKAct mine = Robolectric.buildActivity(MyFKAct.class).setup().get();
        idle(100);
        assertEquals(2, mine.adapter.getData().size());
        assertTrue(Screens.texts().containsAll(List.of("p1", "p2")));
        // deleting p1 there (the swipe menu's confirm) removes the pack and its clips
        mine.showDeleteDialog(0, folderId);
        mine.mPopup.confirmButton.performClick();
        assertEquals(1, mine.adapter.getData().size());
        assertEquals("p2", FileDbHelper.queryAllFolders().get(0).getFolder_tag());
        // Deleting a pack also removes its clips from the database.
        assertTrue(FileDbHelper.queryFilesByFolder(folderId).isEmpty());
    }

    @Test
    public void aClipsArrowOpensItsSendOptionsInTheList() throws Exception {
        FolderBean pack = new FolderBean("", "a", packDir());
        FileDbHelper.openDatabase();
        FileDbHelper.insertFolder(pack);
        // openDatabase is called before each insert, the same pattern the later seeding loop uses.
        FileDbHelper.openDatabase();
        FileDbHelper.insertFile(new FileBean(pack.getFolder_id(), packDir(), "fkAudio", "c.bsqfkmp3", "bsqfkmp3", "8", "t"));
        Intent in = new Intent(app, FKDetailsAct.class).putExtra("folderID", pack.getFolder_id()).putExtra("type", "yy");
        FKDetailsAct details = Robolectric.buildActivity(FKDetailsAct.class, in).setup().get();
        idle(100);
        ItemFkDetailStyleBinding row = DataBindingUtil.getBinding(details.adapter.getRecyclerView().findViewHolderForAdapterPosition(0).itemView);
        // The toggle reveals the send options; a positive height after idle shows they were laid
        // out.
        row.expandToggle.performClick();
        idle(100);
        assertTrue(row.shareButton.getHeight() > 0);
        Thread.sleep(450); // past the app's real-time repeat-tap guard, which an earlier test may have set
        row.shareButton.performClick();
        idle(100);
        assertTrue(Screens.texts().contains("QQ使用指南"));
    }

    @Test
    public void packDetailsLoadMoreStaysInTheFolder() throws Exception {
        FolderBean a = new FolderBean("", "a", packDir());
        FolderBean b = new FolderBean("", "b", packDir());
        // Appending "b" guarantees that the two folders' ids differ.
        b.setFolder_id(b.getFolder_id() + "b");
        FileDbHelper.openDatabase();
        FileDbHelper.insertFolder(a);
        FileDbHelper.openDatabase();
        FileDbHelper.insertFolder(b);
        for (int i = 0; i < 60; i++) {
            // Files 0 to 54 go to a and 55 to 59 to b, so a holds 55 clips and b holds 5; ids f0
            // to f59 are set explicitly.
            FileBean f = new FileBean(i < 55 ? a.getFolder_id() : b.getFolder_id(), packDir(), "fkAudio", "c" + i + ".bsqfkmp3", "bsqfkmp3", "8", "t" + i);
            f.setFile_id("f" + i);
            FileDbHelper.openDatabase();
            FileDbHelper.insertFile(f);
        }
        Intent in = new Intent(app, FKDetailsAct.class).putExtra("folderID", a.getFolder_id()).putExtra("type", "yy");
        FKDetailsAct pack = Robolectric.buildActivity(FKDetailsAct.class, in).setup().get();
        // The first page holds 50 of a's 55 clips.
        assertEquals(50, pack.adapter.getData().size());
        assertEquals(View.GONE, pack.binding.infoLayout.getVisibility());
        // One more page adds the remaining 5 for a total of 55; the loop then shows that none of
        // b's clips were pulled in.
        pack.onLoadMore();
        assertEquals(55, pack.adapter.getData().size());
        for (FileBean f : pack.adapter.getData()) {
            assertEquals(a.getFolder_id(), f.getFile_folder_id());
        }
    }

    /**
     * Each call yields a new unique path under audioFK.
     */
    private static String packDir() {
        return FileUtil2.createUniqueFilePath("audioFK");
    }
}

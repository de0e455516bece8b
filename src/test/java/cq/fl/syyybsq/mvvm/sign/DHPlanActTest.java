/*
 * Drives the prize-exchange screen, DHPlanAct, under Robolectric against a loopback backend that
 * SignTestHost starts with a guest signed in before each test and stops after it. The full-path
 * test first sets up the backend state that the stage tasks check, using ApiService. It then draws
 * a prize with a raw HTTP call and passes that prize's log id to DHPlanAct as "taskID". Next it
 * clicks each stage's task in order and claims the prize, then opens the success screen to check
 * the code and the clipboard. The second test claims early and finishes a refused task, and
 * expects that nothing changes. Network answers arrive on the main looper, so every step waits
 * through SignTestHost.await.
 */
package cq.fl.syyybsq.mvvm.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmebex.libcore.bean.TaskDHBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import app.base.AppManager;
import app.util.RetrofitClient;
import backend.BackendServer;
import cq.fl.syyybsq.R;
import cq.fl.syyybsq.Screens;
import cq.fl.syyybsq.mvvm.sign.dhplan.DHPlanAct;
import cq.fl.syyybsq.mvvm.sign.dhplan.dhsuccess.DHSuccessAct;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class DHPlanActTest {
    /**
     * A fresh backend for each test, set in startBackend and stopped in stopBackend, so backend
     * state from one test never reaches the next.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = SignTestHost.startSignedIn();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** A draw on the lucky-draw page (its own script, not ApiService): the log id of the prize won. */
    private String drawOnTheLuckyPage() throws Exception {
        // The request carries the stored access token in the "token" header and sends an empty
        // POST body with no media type.
        Request request = new Request.Builder().url(server.getBaseUrl() + "/v2/lottery/draw")
                .header("token", AppManager.getInstance().getPrefs().getAccessToken())
                .post(RequestBody.create(null, new byte[0])).build();
        // The call is synchronous on the test thread, unlike the app's requests, so the answer is
        // ready without running the looper.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        // Expects a JSON answer shaped as {"data": {"log_id": ...}}; if either key is absent, get
        // returns null and the next call throws a NullPointerException.
        return answer.getAsJsonObject("data").get("log_id").getAsString();
    }

    /**
     * Turns alternating key and value arguments into a request map, e.g. params("op_type", "1",
     * "date", "") gives {op_type=1, date=}; a repeated key keeps its last value, and an odd count
     * throws on kv[i + 1].
     */
    private static Map<String, Object> params(String... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /**
     * Clicks the goto_task button in the row of the task with this tag, after waiting until the
     * task list loaded from the backend contains it.
     */
    private static void doTask(DHPlanAct act, String tag) throws Exception {
        SignTestHost.await(() -> {
            for (TaskDHBean t : act.taskAdapter.getData()) if (tag.equals(t.getTag())) return true;
            return false;
        });
        // The wait above ensures the tag is listed, so this scan stops at its first matching
        // position instead of running past the end.
        int position = 0;
        while (!tag.equals(act.taskAdapter.getData().get(position).getTag())) position++;
        // The RecyclerView has no size under Robolectric until it is measured and laid out; only
        // then does it create the view holders that findViewHolderForAdapterPosition returns, and
        // only rows inside this 1080×1920 area get one.
        act.binding.rvDhPlanTask.measure(0, 0);
        act.binding.rvDhPlanTask.layout(0, 0, 1080, 1920);
        act.binding.rvDhPlanTask.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.goto_task).performClick();
    }

    @Test
    public void finishTheThreeStagesAndClaimThePrizeCode() throws Exception {
        // what the stage tasks check on the backend: signed today, something collected, a voice saved
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        api.signIn(params("op_type", "1", "date", "")).blockingFirst();
        api.collectVoice(params("ctype", "0", "id", "101", "type", "1")).blockingFirst();
        api.saveUserVoice(params("url", server.getBaseUrl() + "/a.mp3", "title", "我的变声")).blockingFirst();
        // The log id of this draw is what DHPlanAct receives as "taskID" and what the claim at the
        // end exchanges.
        String logId = drawOnTheLuckyPage();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DHPlanAct.class).putExtra("taskID", logId);
        DHPlanAct act = Robolectric.buildActivity(DHPlanAct.class, intent).setup().get();
        doTask(act, "STAGE_SIGN_IN");
        doTask(act, "STAGE_COLLECT");
        // stage 2: a recorded voice, a reward video watched to its end and the image-text ad
        doTask(act, "STAGE_RECORD_VOICE");
        doTask(act, "STAGE_WATCH_VIDEO");
        doTask(act, "STAGE_IMAGE_TEXT");
        // by chance a full-screen video or a banner popup, which the user closes by its ×
        SignTestHost.await(() -> act.watchVideoPopup == null || Screens.withText("×") != null);
        if (act.watchVideoPopup != null) Screens.withText("×").performClick();
        // stage 3: share (copy the link) and the member page
        doTask(act, "STAGE_SHARE_TO_GROUP");
        // The share task opens shareDialog; copying the link is what completes the task.
        SignTestHost.await(() -> act.shareDialog != null && act.shareDialog.isShowing());
        act.shareDialog.contentView.findViewById(R.id.ll_share_copy_link).performClick();
        doTask(act, "PRIZE_DRAW");
        // canClaim turns true only after the last task is accepted, and the claim button is
        // pressed only then.
        SignTestHost.await(() -> act.canClaim);

        act.binding.ivDhPlanClaim.performClick();
        SignTestHost.await(act::isFinishing);
        Intent success = null;
        // Drains the whole queue of started activities, because the tasks may have started other
        // screens first, and keeps the last intent aimed at DHSuccessAct.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (DHSuccessAct.class.getName().equals(next.getComponent().getClassName())) success = next;
        }
        assertNotNull(success);

        DHSuccessAct result = Robolectric.buildActivity(DHSuccessAct.class, success).setup().get();
        String code = result.binding.tvCdkey.getText().toString();
        // The code must be exactly twelve uppercase hex characters, e.g. "0A1B2C3D4E5F"; lowercase
        // letters or any other length fail.
        assertTrue(code.matches("[0-9A-F]{12}"));
        assertEquals(result.dhBean.getName(), result.binding.tvName.getText().toString());
        result.binding.copyView.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void claimingBeforeTheLastStageSendsNothing() throws Exception {
        // No signIn, collect or voice calls are made first, so the backend sees none of the stage
        // conditions met.
        String logId = drawOnTheLuckyPage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DHPlanAct.class).putExtra("taskID", logId);
        DHPlanAct act = Robolectric.buildActivity(DHPlanAct.class, intent).setup().get();
        // The first stage lists two tasks, sign-in and collect, and the claim is tried while they
        // are undone.
        SignTestHost.await(() -> act.taskAdapter.getData().size() == 2);
        act.binding.ivDhPlanClaim.performClick();
        // A condition that is already true gives exactly one 50 ms looper pass, enough for any
        // request the click would have sent to be answered.
        SignTestHost.await(() -> true);
        assertTrue(!act.isFinishing() && !act.canClaim);
        // a task the backend refuses (nothing collected yet) stays undone
        doTask(act, "STAGE_COLLECT");
        SignTestHost.await(() -> "请先收藏一个语音或语音包".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, every listed task still has status "0".
        for (TaskDHBean t : act.taskAdapter.getData()) assertEquals("0", t.getStatus());
    }
}

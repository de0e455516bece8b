/*
 * Tests LotteryTaskAct, which shows the lucky page in a WebView above a task panel, against a
 * signed-in loopback backend. With "showPop" "1", the page loads the configured lucky-centre URL
 * with the token header, the panel shows and lists six tasks, and completing SHARE_APP and
 * WATCH_VIDEO turns each task's complete flag to "1". With "showPop" "0", the panel starts hidden.
 * The test then calls the JsBridge registered as "app" the way the page would: doTask,
 * sureExchange and exit. flag and clickTask find tasks by their task tag in signTaskAdapter.
 */
package cq.fl.syyybsq.mvvm.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalmebex.libcore.bean.TaskBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.base.AppManager;
import app.webjs.JsBridge;
import backend.BackendServer;
import cq.fl.syyybsq.R;
import cq.fl.syyybsq.mvvm.sign.dhplan.DHPlanAct;
import cq.fl.syyybsq.mvvm.sign.task.LotteryTaskAct;

@RunWith(RobolectricTestRunner.class)
public class LotteryTaskActTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = SignTestHost.startSignedIn();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Returns the complete flag of the first task with this tag, or null while the tag is not
     * listed yet, so an await on "1".equals(flag(...)) just keeps polling.
     */
    private static String flag(LotteryTaskAct act, String tag) {
        for (TaskBean t : act.signTaskAdapter.getData()) if (tag.equals(t.getTask_tag())) return t.getComplete_flag();
        return null;
    }

    /**
     * Unlike doTask in the exchange-plan test, this does not wait: the tag must already be listed,
     * or the scan walks past the end and get throws IndexOutOfBoundsException.
     */
    private static void clickTask(LotteryTaskAct act, String tag) {
        int position = 0;
        while (!tag.equals(act.signTaskAdapter.getData().get(position).getTask_tag())) position++;
        // The list is measured and laid out by hand so that the row's view holder exists; under
        // Robolectric it has no size until then.
        act.binding.recyclerTasks.measure(0, 0);
        act.binding.recyclerTasks.layout(0, 0, 1080, 1920);
        act.binding.recyclerTasks.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvExchange).performClick();
    }

    @Test
    public void theTaskPanelListsTheTasksAndReportsADoneTask() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryTaskAct.class).putExtra("showPop", "1");
        LotteryTaskAct act = Robolectric.buildActivity(LotteryTaskAct.class, intent).setup().get();
        // The binding's webView wraps the real WebView, so getView() is cast before its shadow can
        // report the URL and headers of the last load.
        ShadowWebView web = shadowOf((android.webkit.WebView) act.binding.webView.getView());
        // the lucky centre page, with the user's token
        assertEquals(AppManager.getInstance().getPrefs().getSysConfig().getLucky_center(), web.getLastLoadedUrl());
        assertEquals(AppManager.getInstance().getPrefs().getAccessToken(), web.getLastAdditionalHttpHeaders().get("token"));

        assertEquals(View.VISIBLE, act.binding.llBottom.getVisibility());
        // Six is the number of tasks the backend returns; the title and flag checks come after it,
        // once the list has loaded.
        SignTestHost.await(() -> act.signTaskAdapter.getData().size() == 6);
        assertEquals("做任务，赢抽奖次数", act.binding.tvTitle.getText().toString());
        assertEquals("0", flag(act, "SHARE_APP"));

        // share the app (copy the link): the task is reported and shows done
        clickTask(act, "SHARE_APP");
        SignTestHost.await(() -> act.shareTaskPopup != null && act.shareTaskPopup.isShowing());
        act.shareTaskPopup.contentView.findViewById(R.id.ll_share_copy_link).performClick();
        // The flag becomes "1" only after the task report is answered and the list reloads, hence
        // a wait rather than a direct assertion.
        SignTestHost.await(() -> "1".equals(flag(act, "SHARE_APP")));

        // a reward video watched to its end
        clickTask(act, "WATCH_VIDEO");
        // No further click is needed, because the looper passes in await play the video to its
        // end.
        SignTestHost.await(() -> "1".equals(flag(act, "WATCH_VIDEO")));
    }

    @Test
    public void bridgeActionsOfTheLuckyPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryTaskAct.class).putExtra("showPop", "0");
        LotteryTaskAct act = Robolectric.buildActivity(LotteryTaskAct.class, intent).setup().get();
        assertEquals(View.GONE, act.binding.llBottom.getVisibility());
        // getJavascriptInterface returns the object the activity added under the name "app", so
        // calling its methods here stands in for the page's script.
        JsBridge bridge = (JsBridge) shadowOf((android.webkit.WebView) act.binding.webView.getView()).getJavascriptInterface("app");

        // the page asks for the task panel
        bridge.doTask();
        SignTestHost.await(() -> act.signTaskAdapter.getData().size() == 6);
        assertEquals(View.VISIBLE, act.binding.llBottom.getVisibility());

        // a prize won on the page goes to its exchange plan
        bridge.sureExchange("L7");
        // One looper pass lets sureExchange post its start of DHPlanAct before the
        // started-activity queue is read.
        SignTestHost.await(() -> true);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DHPlanAct.class.getName(), next.getComponent().getClassName());
        // The id passed to sureExchange arrives unchanged as the "taskID" extra.
        assertEquals("L7", next.getStringExtra("taskID"));

        bridge.exit();
        SignTestHost.await(act::isFinishing);
    }
}

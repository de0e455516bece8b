package cq.fl.syyybsq.mvvm.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cq.fl.syyybsq.mvvm.sign.report.ActiveReportAct;
import cq.fl.syyybsq.mvvm.sign.task.LotteryTaskAct;

@RunWith(RobolectricTestRunner.class)
public class ActiveReportActTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = SignTestHost.startSignedIn();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theReportListsTheWinnersAndPagesThroughThem() throws Exception {
        ActiveReportAct act = Robolectric.buildActivity(ActiveReportAct.class).setup().get();
        SignTestHost.await(() -> act.pageAdapter.getData().size() == 11 && act.binding.vpProof.getAdapter() != null);

        // the marquee, the game grid and one proof page of four pictures with its dot
        assertEquals(View.VISIBLE, act.binding.winnerMarquee.getVisibility());
        assertTrue(act.binding.winnerMarquee.getList().contains("恭喜 138****1024 抽中 皮肤礼包"));
        assertEquals(2, act.binding.rvGames.getAdapter().getItemCount());
        assertEquals(1, act.binding.vpProof.getAdapter().getCount());
        assertEquals(1, act.binding.rvPoints.getAdapter().getItemCount());

        // page 1: the column titles, then winner and prize side by side
        assertEquals("中奖用户", act.pageAdapter.getData().get(0).get("left"));
        assertEquals("奖品", act.pageAdapter.getData().get(0).get("right"));
        assertEquals("138****1024", act.pageAdapter.getData().get(1).get("left"));
        assertEquals("皮肤礼包", act.pageAdapter.getData().get(1).get("right"));
        assertTrue(act.viewModel.hasNextPage);

        // page 2 is empty: it says so and blocks Next; Prev goes back to page 1
        act.binding.nextPage.performClick();
        SignTestHost.await(() -> !act.viewModel.hasNextPage);
        assertEquals(2, act.viewModel.pageIndex);
        assertEquals("暂无下一页数据", ShadowToast.getTextOfLatestToast());
        assertFalse(act.pageAdapter.getData().get(1).containsKey("left"));
        Thread.sleep(600); // isRepeatClick drops a second tap within its interval
        act.binding.prevPage.performClick();
        SignTestHost.await(() -> "138****1024".equals(act.pageAdapter.getData().get(1).get("left")));
        assertEquals(1, act.viewModel.pageIndex);

        // a free user goes on to the lottery tasks, and the report closes
        act.binding.bottomLottery.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LotteryTaskAct.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("showPop"));
        assertTrue(act.isFinishing());
    }
}

/*
 * Each test builds a bare AppCompatActivity as host, opens a popup over it and clicks its views.
 * The popup's callback adds each answer to a list, and the test checks that list once at the end.
 * A null from Screens.withText after a click is the check that the popup is no longer shown.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.popup2.ReportPopup;
import cq.fl.syyybsq.R;
import cq.fl.syyybsq.Screens;

/**
 * What the shared popups hand back to the screens that open them.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupCallbackTest {

    /**
     * Runs only the tasks already due on the main looper and does not move the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A plain host activity, created, started and resumed, with no app layout of its own.
     */
    private static AppCompatActivity screen() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void commonTipReportsFalseOnTheLeftButtonAndTrueOnTheRightOneAndCloses() {
        AppCompatActivity activity = screen();
        List<Boolean> answers = new ArrayList<>();

        // The callback is answers::add, so each answer is stored as a Boolean in the order the
        // buttons are clicked.
        new CommonTipPopup(activity, "删除提示", "确定删除该文件吗？", "再想想", "删除", answers::add).show();
        idle();
        Screens.withText("再想想").performClick();
        idle();
        assertNull(Screens.withText("确定删除该文件吗？"));

        // A second popup is needed because the left button closed the first one.
        new CommonTipPopup(activity, "删除提示", "确定删除该文件吗？", "再想想", "删除", answers::add).show();
        idle();
        Screens.withText("删除").performClick();
        idle();
        assertNull(Screens.withText("确定删除该文件吗？"));

        // One answer per popup, in click order: left gives false, right gives true.
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void reportSubmitsTheChosenTypeAndReasonOnlyWhenBothAreGiven() {
        AppCompatActivity activity = screen();
        List<String> sent = new ArrayList<>();
        ReportPopup popup = new ReportPopup(activity, (type, reason, extra) -> sent.add(type + "|" + reason));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        idle();

        // First submit has neither a type nor a reason.
        popup.contentView.findViewById(R.id.tv_report_submit).performClick();
        ((EditText) popup.contentView.findViewById(R.id.et_report_reason)).setText("声音低俗");
        // Second submit has a reason but still no type; neither attempt may send or close the
        // popup.
        popup.contentView.findViewById(R.id.tv_report_submit).performClick();
        assertTrue(sent.isEmpty());
        assertTrue(popup.isShowing());

        // choosing another type replaces the first; choosing it again clears it
        popup.contentView.findViewById(R.id.tv_report_option_2).performClick();
        // Option 2 then option 4 leaves only type "4" chosen, so the sent string is "4|" followed
        // by the reason.
        popup.contentView.findViewById(R.id.tv_report_option_4).performClick();
        popup.contentView.findViewById(R.id.tv_report_submit).performClick();
        idle();

        assertEquals(List.of("4|声音低俗"), sent);
        // A successful submit also dismisses the popup.
        assertFalse(popup.isShowing());

        // A fresh popup, because the first one is dismissed; it shares the same sent list.
        ReportPopup again = new ReportPopup(activity, (type, reason, extra) -> sent.add(type + "|" + reason));
        again.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ((EditText) again.contentView.findViewById(R.id.et_report_reason)).setText("侵权");
        again.contentView.findViewById(R.id.tv_report_option_1).performClick();
        // Clicking option 1 a second time clears it, so submit is blocked even though a reason is
        // filled in.
        again.contentView.findViewById(R.id.tv_report_option_1).performClick();
        again.contentView.findViewById(R.id.tv_report_submit).performClick();
        // Still only the one entry from the first popup, and the popup stays open.
        assertEquals(1, sent.size());
        assertTrue(again.isShowing());
    }
}

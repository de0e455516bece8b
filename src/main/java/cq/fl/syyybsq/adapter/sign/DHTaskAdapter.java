/*
 * Binds TaskDHBean rows as a task name and a button label. The static taskName turns a task tag
 * into its display name and is shared with SignTaskAdapter.
 */
package cq.fl.syyybsq.adapter.sign;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmebex.libcore.bean.TaskDHBean;

import cq.fl.syyybsq.R;

/**
 * Tasks of the current exchange stage; the goto_task button starts one.
 */
public class DHTaskAdapter extends BaseQuickAdapter<TaskDHBean, BaseViewHolder> {

    public DHTaskAdapter() {
        super(R.layout.item_dh_task_style);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaskDHBean item) {
        holder.setText(R.id.tv_task_name, taskName(item.getTag()));
        // Only the exact status "1" shows the done label; null or any other status shows the go-do
        // label.
        holder.setText(R.id.goto_task, "1".equals(item.getStatus()) ? "已完成" : "去完成");
    }

    /** The task's name from its tag (stage tasks carry the prefix STAGE_). */
    public static String taskName(String tag) {
        // Concatenating with "" keeps null out of the switch. replace removes STAGE_ wherever it
        // occurs, so "STAGE_SIGN_IN" and "SIGN_IN" get the same name.
        switch (("" + tag).replace("STAGE_", "")) {
            case "SIGN_IN": return "每日签到";
            case "COLLECT": return "收藏一个语音";
            case "RECORD_VOICE": return "录制一段变声";
            case "WATCH_VIDEO": return "观看激励视频";
            case "IMAGE_TEXT": return "浏览图文广告";
            case "SHARE_APP": return "分享APP给好友";
            case "SHARE_TO_GROUP": return "分享到群";
            case "PRIZE_DRAW": return "开通会员";
            // Unknown tags are shown as they came, prefix included, and a null tag is shown as
            // "null".
            default: return "" + tag;
        }
    }
}

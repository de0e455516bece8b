/*
 * Binds TaskBean rows of the lottery task panel, naming each task with DHTaskAdapter.taskName on
 * its task_tag.
 */
package cq.fl.syyybsq.adapter.sign;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmebex.libcore.bean.TaskBean;

import cq.fl.syyybsq.R;

/**
 * The lottery task panel: each task and its tvExchange button.
 */
public class SignTaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public SignTaskAdapter() {
        super(R.layout.item_sign_task_style);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaskBean item) {
        holder.setText(R.id.tvTaskName, DHTaskAdapter.taskName(item.getTask_tag()));
        // Only the exact complete_flag "1" shows the done label.
        holder.setText(R.id.tvExchange, "1".equals(item.getComplete_flag()) ? "已完成" : "去完成");
    }
}

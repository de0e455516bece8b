/*
 * Shows a full-screen bottom list for choosing a delay in seconds, starting from the value saved
 * under the APP_DELAY_PLAY preference. The adapter marks the chosen item by its text, which item
 * taps store in delayText. Saving parses the number out of that text, writes it back under the
 * same key and passes the text to the ErrorCallback. Cancel always dismisses, while a tap on the
 * root layout dismisses only when isCanCancel is true.
 */
package app.popup;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalmebex.libcore.R;
import com.jalmebex.libcore.adapter.PopListBottomAdapter;

import app.base.AppManager;
import app.callback.ErrorCallback;

import java.util.ArrayList;

public class ListBottomPopup extends PopupWindow {

    public Context context;
    public View contentView;

    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;
    public TextView saveText;
    public TextView cancelText;

    public PopListBottomAdapter adapter;

    /**
     * Holds the selected item's text as a number followed by 秒, such as "3秒". onSaveClicked
     * depends on this format.
     */
    public String delayText = "";

    public ListBottomPopup(final Context context, final ErrorCallback errorCallback, ArrayList<String> list, boolean isCanCancel) {
        super(context);
        this.context = context;

        // Defaults to 1 when no delay has been saved.
        final int selectDelay = AppManager.getInstance().getPrefs().getInt("APP_DELAY_PLAY", 1);
        delayText = selectDelay + "秒";

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater
                .inflate(R.layout.dialog_pop_list_bottom_cancle, null);
        rootLayout = contentView.findViewById(R.id.rl_root);
        recyclerView = contentView.findViewById(R.id.recycler);
        cancelText = contentView.findViewById(R.id.tv_cancel);
        saveText = contentView.findViewById(R.id.tv_save);

        adapter = new PopListBottomAdapter(delayText);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Clamps the scroll target to the last index. A saved delay of 5 with 3 items scrolls to
        // position 2, while a delay of 1 scrolls to position 1.
        if (selectDelay >= list.size()) {
            recyclerView.scrollToPosition(list.size()-1);
        }else {
            recyclerView.scrollToPosition(selectDelay);
        }
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The tapped item's text becomes the selection, so list entries must use the
                // number-plus-秒 format for saving to parse them.
                delayText = adapter.getData().get(position).toString();

                ListBottomPopup.this.adapter.setSelectedItem(delayText);
            }
        });

        saveText.setOnClickListener(v -> onSaveClicked(errorCallback,v));
        cancelText.setOnClickListener(this::onCancelClicked);
        rootLayout.setOnClickListener(v-> onRootClicked(isCanCancel,v));

        setContentView(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog));
        setBackgroundDrawable(dw);
    }

    private void onSaveClicked(ErrorCallback errorCallback,View v) {
        // Strips 秒 and parses the rest, so "3秒" stores 3; any other leftover text throws
        // NumberFormatException. errorCallback must be non-null, and it receives the same text in
        // all three arguments.
        AppManager.getInstance().getPrefs().putInt("APP_DELAY_PLAY", Integer.parseInt(delayText.replace("秒","")));
        errorCallback.onError(delayText,delayText,delayText);
        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onRootClicked(boolean isCanCancel,View v) {
        if(isCanCancel)
            dismiss();
    }

    /**
     * Uses the same height rule as ImageConfirmPopup. Below API 24, the full-screen height is
     * kept.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}

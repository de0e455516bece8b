/*
 * Shows a full-screen popup with a title line and a vertical list of LotteryItemBean rows rendered
 * by DialogLotteryAdapter. The list is set once in the constructor, and only the close icon or the
 * back key dismisses the popup.
 */
package app.popup2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jalmebex.libcore.bean.LotteryItemBean;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.sign.DialogLotteryAdapter;
import cq.fl.syyybsq.databinding.ItemLotteryLookStyleBinding;

import java.util.ArrayList;

public class LotteryPopup extends PopupWindow {
    public final View contentView;


    @SuppressLint("ObsoleteSdkInt")
    public LotteryPopup(Context context, String title, ArrayList<LotteryItemBean> list) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_lottery_look_layout, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        ((TextView)contentView.findViewById(R.id.tv_wincount)).setText(""+title);
        RecyclerView recyclerview = contentView.findViewById(R.id.recycler_view);
        BaseQuickAdapter<LotteryItemBean, BaseDataBindingHolder<ItemLotteryLookStyleBinding>> adapter = new DialogLotteryAdapter();
        // A vertical, non-reversed LinearLayoutManager lays the items out top to bottom in list
        // order.
        recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerview.setAdapter(adapter);
        // Later changes to the caller's list are not shown unless the adapter is updated again.
        adapter.setList(list);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) this.setClippingEnabled(false);
        // Outside touches are ignored, so the popup stays up until it is closed.
        this.setOutsideTouchable(false);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popup_animation);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popupwindow_background_color)));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * On API 24 and above, the height becomes the screen height minus the anchor's bottom, for
     * example 2340 − 300 = 2040 px.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}

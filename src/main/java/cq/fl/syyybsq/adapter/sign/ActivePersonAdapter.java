/*
 * Loads each string item as an image address into iv_person.
 */
package cq.fl.syyybsq.adapter.sign;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;
import cq.fl.syyybsq.R;

/**
 * Proof pictures of one report page.
 */
public class ActivePersonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ActivePersonAdapter() {
        super(R.layout.item_active_person_style);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // The item is passed to the loader unchanged, with the report-person mipmap as the
        // placeholder while it loads.
        ImageLoader.loadImageWithPlaceholder(getContext(), item, (ImageView) holder.getView(R.id.iv_person), R.mipmap.img_active_report_person);
    }
}

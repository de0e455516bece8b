/*
 * Adapts a list of CalendarBean days to a plain RecyclerView list. Each bind reads the day's date,
 * amount, status and type, and a tap sends the date, type and amount to ErrorCallback.onError.
 * setData swaps the list without notifying, so the caller must ask for the refresh.
 */
package cq.fl.syyybsq.adapter.sign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.libcore.bean.SignConfigBean;

import java.util.ArrayList;
import java.util.List;

import app.callback.ErrorCallback;
import cq.fl.syyybsq.R;

/**
 * One cell per day of the sign-in week: the day's points, a mark when signed, a box on the 3- and 7-day gift days.
 * A tap reports (date, type, amount).
 */
public class SignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and replaceable; getItemCount counts a null list as empty.
     */
    public List<SignConfigBean.CalendarBean> data = new ArrayList<>();
    public ErrorCallback listener;

    public SignAdapter(ErrorCallback listener) {
        this.listener = listener;
    }

    public void setData(List<SignConfigBean.CalendarBean> data) {
        // Sends no change notice; nothing redraws until the caller notifies the adapter.
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. The cell's
        // views are found with findViewById on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_style, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignConfigBean.CalendarBean item = data.get(position);
        View view = holder.itemView;
        // Only the last five characters of the date are shown: a 10-character value shows
        // characters 6 to 10, and a value of 5 or fewer is shown whole. Concatenating with ""
        // turns null into "null".
        String date = "" + item.getDate();
        ((TextView) view.findViewById(R.id.tv_sign_day)).setText(date.length() > 5 ? date.substring(date.length() - 5) : date);
        ((TextView) view.findViewById(R.id.tv_sign_amount)).setText("+" + item.getAmount());
        // 已签 > 礼包日(2: 3天, 3: 7天) > 普通
        ((ImageView) view.findViewById(R.id.iv_sign_state)).setImageResource("1".equals(item.getStatus()) ? R.mipmap.img_sign_select_icon
                : "2".equals(item.getType()) ? R.mipmap.img_sign_box_1 : "3".equals(item.getType()) ? R.mipmap.img_sign_box_2 : R.mipmap.img_sign_sp_icon);
        // The lambda captures this bind's item, so a rebind replaces the listener with the new
        // day's values. The listener must be set before the first tap.
        view.setOnClickListener(v -> listener.onError(item.getDate(), item.getType(), item.getAmount()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero days.
        return data == null ? 0 : data.size();
    }
}

/*
 * Builds a full-screen sign-in result popup that shows reward items from a list, an optional
 * banner ad, and receive and close buttons. Everything is configured once in the constructor.
 * signType picks the icon and tip text, and isShow hides the receive button. The banner is
 * requested after layout, and only when ads are enabled and the user is not VIP. The receive
 * button reports true without dismissing, while close reports false and dismisses; the
 * showAsDropDown overrides resize the window to fit below an anchor.
 */
package app.popup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmebex.libcore.bean.SignSuccessBean;

import ads.AdHelper;
import cq.fl.syyybsq.R;
import app.callback.BooleanCallback;
import app.util.AppUtils;
import app.util.ImageLoader;

import java.util.List;

public class SignInPopup extends PopupWindow {

    public final View rootView;
    public FrameLayout adFrame;
    public RelativeLayout adLayout;
    public ImageView iconView;
    public LinearLayout rewardContainer;

    @SuppressLint("ObsoleteSdkInt")
    public SignInPopup(final Activity context, String signType,String isShow, List<SignSuccessBean.IntegralBean> list, BooleanCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.lls_popuplayout_sign_in, null);
        rootView.findViewById(R.id.tv_close).setOnClickListener(v -> onCloseClick(callback,v));
        adFrame = rootView.findViewById(R.id.fl_ad);
        adLayout = rootView.findViewById(R.id.rl_ad);
        // When ads are off or the user is VIP, adLayout is hidden and no banner is requested.
        boolean isShowAd = AppUtils.isShowAd();
        if (isShowAd && !AppUtils.isVipUser()){
            adFrame.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
            // Posted so the frame has its laid-out size when showAd reads it.
            adFrame.post(() -> showAd(context));
        }else {
            adLayout.setVisibility(View.GONE);
        }
        iconView = rootView.findViewById(R.id.iv_icon);
        rewardContainer = rootView.findViewById(R.id.ll_reward);
        rewardContainer.removeAllViews();
        // Concatenating with "" turns a null signType into "null", which matches neither "1" nor
        // "2". A value of "2" selects ic_sign_btn_1, and every other value selects ic_sign_btn_2.
        iconView.setImageResource("2".equals(signType + "") ? R.mipmap.ic_sign_btn_1 : R.mipmap.ic_sign_btn_2);
        ((TextView)rootView.findViewById(R.id.tv_tip)).setText("1".equals(signType + "")?"明日再来，连签领皮肤礼包":"连续签到领皮肤礼包");
        // Only an isShow of "1" hides the receive button; null or any other value leaves it
        // visible.
        rootView.findViewById(R.id.btn_receive).setVisibility("1".equals(isShow + "")?View.GONE:View.VISIBLE);
        // A null or empty list adds no reward rows, and the container was emptied just above.
        if (list!=null && list.size() > 0){
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    SignSuccessBean.IntegralBean bean=list.get(i);
                    // A divider goes before every item except the first, so three rewards yield
                    // item, line, item, line, item.
                    if (i>0){
                        View line = View.inflate(context, R.layout.lls_item_down_line, null);
                        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        rewardContainer.addView(line);
                    }
                    View conut = View.inflate(context, R.layout.lls_item_task_item, null);
                    TextView btn = (TextView) conut.findViewById(R.id.tv_btn_task);
                    btn.setText(bean.getName()+"");
                    ImageView imageView2 = conut.findViewById(R.id.iv_icon_task);
                    // Each reward icon loads with ic_skin_icon as its placeholder.
                    ImageLoader.loadImageWithPlaceholder(context,bean.getIcon(), imageView2, R.mipmap.ic_skin_icon);
                    conut.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    rewardContainer.addView(conut);

                }
            }else {
                View conut = View.inflate(context, R.layout.lls_item_task_item, null);
                TextView btn = (TextView) conut.findViewById(R.id.tv_btn_task);
                btn.setText(list.get(0).getName()+"");
                ImageView imageView2 = conut.findViewById(R.id.iv_icon_task);
                ImageLoader.loadImageWithPlaceholder(context,list.get(0).getIcon(), imageView2, R.mipmap.ic_skin_icon);
                conut.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rewardContainer.addView(conut);
            }
        }
        // Receiving reports true, but this listener does not dismiss the popup.
        rootView.findViewById(R.id.btn_receive).setOnClickListener(v -> {
            if (null != callback) {
                callback.onValue(true);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClippingEnabled(false);
        }
        setOutsideTouchable(false);
        // 设置View
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体显示时的动画
        setAnimationStyle(R.style.anim_popup_bottombar);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.black_50));
        setBackgroundDrawable(dw);
    }


    private void onCloseClick(BooleanCallback callback,View v) {
        if (null != callback) {
            callback.onValue(false);
        }
        dismiss();
    }

    private void showAd(Activity activity) {
        // The ad result callback does nothing here, unlike AdPopup2, which dismisses on a failed
        // banner.
        AdHelper.showBannerWithView(activity, AppUtils.px2dp(adFrame.getWidth()),
                AppUtils.px2dp(adFrame.getHeight()), adFrame, "SIGN_IN_BANNER_AD_ID",adLayout, value -> {
                });

    }


    @Override
    public void showAsDropDown(View anchor) {
        // Same sizing as AdPopup2: on API 24 and above, the height becomes the screen height minus
        // the anchor's visible bottom edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);

    }

}

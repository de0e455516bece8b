/*
 * Declares the 23 views of the VIP screen as final, non-null fields. These are a FrameLayout root,
 * a CustomVideoView and a RecyclerView, plus LinearLayout groups with the ImageViews and TextViews
 * they hold. The subclass finds each view by id and hands it to the constructor, which only stores
 * the references. No field is watched for changes.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.widget.CustomVideoView;

public abstract class ActivityOpenVipBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout rootLayout;

	@NonNull
	public final CustomVideoView videoPlayer;

	@NonNull
	public final LinearLayout headerLayout;

	@NonNull
	public final ImageView voiceIcon;

	@NonNull
	public final TextView vipText;

	@NonNull
	public final ImageView resAt;

	@NonNull
	public final TextView unlimited;

	@NonNull
	public final RecyclerView rv;

	@NonNull
	public final LinearLayout startLayout;

	@NonNull
	public final ImageView startBtnImg;

	@NonNull
	public final TextView startLayoutText;

	@NonNull
	public final LinearLayout startLayoutCountdown;

	@NonNull
	public final ImageView startBtnImg2;

	@NonNull
	public final TextView countdown;

	@NonNull
	public final LinearLayout endMaterialLayout;

	@NonNull
	public final LinearLayout endPlayBtn;

	@NonNull
	public final LinearLayout endGoBtn;

	@NonNull
	public final ImageView endGoImg;

	@NonNull
	public final TextView endLayoutText;

	@NonNull
	public final ImageView deleteLayoutButton;

	@NonNull
	public final TextView layoutResult;

	@NonNull
	public final TextView vip;

	@NonNull
	public final ImageView vipPopup;

	/**
	 * Argument order must match the slot order used by the subclass. The root comes first,
	 * followed by the id-mapped views in slot order 1 to 22, from videoPlayer to vipPopup.
	 */
	public ActivityOpenVipBinding(Object bindingComponent, View root, int localFieldCount,
			FrameLayout rootLayout, CustomVideoView videoPlayer, LinearLayout headerLayout, ImageView voiceIcon,
			TextView vipText, ImageView resAt, TextView unlimited, RecyclerView rv, LinearLayout startLayout,
			ImageView startBtnImg, TextView startLayoutText, LinearLayout startLayoutCountdown,
			ImageView startBtnImg2, TextView countdown, LinearLayout endMaterialLayout, LinearLayout endPlayBtn,
			LinearLayout endGoBtn, ImageView endGoImg, TextView endLayoutText, ImageView deleteLayoutButton,
			TextView layoutResult, TextView vip, ImageView vipPopup) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.videoPlayer = videoPlayer;
		this.headerLayout = headerLayout;
		this.voiceIcon = voiceIcon;
		this.vipText = vipText;
		this.resAt = resAt;
		this.unlimited = unlimited;
		this.rv = rv;
		this.startLayout = startLayout;
		this.startBtnImg = startBtnImg;
		this.startLayoutText = startLayoutText;
		this.startLayoutCountdown = startLayoutCountdown;
		this.startBtnImg2 = startBtnImg2;
		this.countdown = countdown;
		this.endMaterialLayout = endMaterialLayout;
		this.endPlayBtn = endPlayBtn;
		this.endGoBtn = endGoBtn;
		this.endGoImg = endGoImg;
		this.endLayoutText = endLayoutText;
		this.deleteLayoutButton = deleteLayoutButton;
		this.layoutResult = layoutResult;
		this.vip = vip;
		this.vipPopup = vipPopup;
	}
}

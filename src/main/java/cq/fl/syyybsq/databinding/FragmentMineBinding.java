/*
 * Abstract binding type for the mine layout, holding its root RelativeLayout, content and user
 * containers, text and image views for the user and VIP area, and eight CustomPersonalItem rows.
 * All are public final fields, each set once in the constructor from the view passed to it.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.widget.CustomPersonalItem;

public abstract class FragmentMineBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout mineRoot;

	@NonNull
	public final LinearLayout llMineContent;

	@NonNull
	public final LinearLayout llMineUser;

	@NonNull
	public final TextView tvMineNick;

	@NonNull
	public final ImageView ivMineVipTag;

	@NonNull
	public final ImageView ivMineSvipTag;

	@NonNull
	public final TextView tvMineUserId;

	@NonNull
	public final ImageView ivMineVipBg;

	@NonNull
	public final ImageView ivMineVip;

	@NonNull
	public final TextView tvMineVipDesc;

	@NonNull
	public final TextView tvMineVipExpire;

	@NonNull
	public final TextView tvMineVipOpen;

	@NonNull
	public final LinearLayout llMineReward;

	@NonNull
	public final CustomPersonalItem itemMineCache;

	@NonNull
	public final CustomPersonalItem itemMineVersion;

	@NonNull
	public final CustomPersonalItem itemMineFloat;

	@NonNull
	public final CustomPersonalItem itemMineDelay;

	@NonNull
	public final CustomPersonalItem itemMineTeach;

	@NonNull
	public final CustomPersonalItem itemMineAgreement;

	@NonNull
	public final CustomPersonalItem itemMinePrivacy;

	@NonNull
	public final CustomPersonalItem itemMineService;

	/**
	 * Twenty-one views follow localFieldCount in field declaration order, and the caller must pass
	 * them in that same order. Many share a type (eight CustomPersonalItem and several TextView
	 * and ImageView), so a swapped pair would compile and bind the wrong view without error.
	 */
	public FragmentMineBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout mineRoot,
			LinearLayout llMineContent, LinearLayout llMineUser, TextView tvMineNick, ImageView ivMineVipTag, ImageView ivMineSvipTag, TextView tvMineUserId, ImageView ivMineVipBg,
			ImageView ivMineVip, TextView tvMineVipDesc, TextView tvMineVipExpire, TextView tvMineVipOpen, LinearLayout llMineReward, CustomPersonalItem itemMineCache,
			CustomPersonalItem itemMineVersion, CustomPersonalItem itemMineFloat, CustomPersonalItem itemMineDelay, CustomPersonalItem itemMineTeach,
			CustomPersonalItem itemMineAgreement, CustomPersonalItem itemMinePrivacy, CustomPersonalItem itemMineService) {
		// ViewDataBinding's constructor runs before any field is assigned, so the view fields are
		// still null during it.
		super(bindingComponent, root, localFieldCount);
		this.mineRoot = mineRoot;
		this.llMineContent = llMineContent;
		this.llMineUser = llMineUser;
		this.tvMineNick = tvMineNick;
		this.ivMineVipTag = ivMineVipTag;
		this.ivMineSvipTag = ivMineSvipTag;
		this.tvMineUserId = tvMineUserId;
		this.ivMineVipBg = ivMineVipBg;
		this.ivMineVip = ivMineVip;
		this.tvMineVipDesc = tvMineVipDesc;
		this.tvMineVipExpire = tvMineVipExpire;
		this.tvMineVipOpen = tvMineVipOpen;
		this.llMineReward = llMineReward;
		this.itemMineCache = itemMineCache;
		this.itemMineVersion = itemMineVersion;
		this.itemMineFloat = itemMineFloat;
		this.itemMineDelay = itemMineDelay;
		this.itemMineTeach = itemMineTeach;
		this.itemMineAgreement = itemMineAgreement;
		this.itemMinePrivacy = itemMinePrivacy;
		this.itemMineService = itemMineService;
	}
}

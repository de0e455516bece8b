/*
 * Abstract binding type exposing the root ConstraintLayout and eighteen named views of its layout
 * as public final fields, all set once in the constructor.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentBsqBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout clRoot;

	@NonNull
	public final LinearLayout llTitle;

	@NonNull
	public final ImageView ivFeedback;

	@NonNull
	public final ImageView ivShare;

	@NonNull
	public final TextView effectTabs;

	@NonNull
	public final ImageView btnReportFirst;

	/**
	 * voiceTabs and voicePager are RecyclerViews, while effectTabs and effectPager are declared as
	 * TextViews, so only TextView methods exist on those two.
	 */
	@NonNull
	public final RecyclerView voiceTabs;

	@NonNull
	public final TextView effectPager;

	@NonNull
	public final ImageView btnReportSecond;

	@NonNull
	public final RecyclerView voicePager;

	@NonNull
	public final TextView tvTime;

	@NonNull
	public final TextView tvCancel;

	@NonNull
	public final LinearLayout llRecord;

	@NonNull
	public final ImageView ivRecordPlay;

	@NonNull
	public final TextView tvSave;

	@NonNull
	public final LinearLayout llRecording;

	@NonNull
	public final ImageView ivRecording;

	@NonNull
	public final TextView tvRecordTime;

	@NonNull
	public final TextView tvMyVoices;

	/**
	 * Parameter order is positional: FragmentBsqBindingImpl passes bindings[0] through
	 * bindings[18] in exactly this order. Reordering parameters here without matching the casts
	 * there would assign the wrong view or throw ClassCastException, and swapping two of the same
	 * type would compile silently.
	 */
	public FragmentBsqBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clRoot,
			LinearLayout llTitle, ImageView ivFeedback, ImageView ivShare, TextView effectTabs,
			ImageView btnReportFirst, RecyclerView voiceTabs, TextView effectPager, ImageView btnReportSecond,
			RecyclerView voicePager, TextView tvTime, TextView tvCancel, LinearLayout llRecord,
			ImageView ivRecordPlay, TextView tvSave, LinearLayout llRecording, ImageView ivRecording,
			TextView tvRecordTime, TextView tvMyVoices) {
		// The base constructor runs before any field below is assigned, so the view fields are
		// still null during ViewDataBinding's own setup.
		super(bindingComponent, root, localFieldCount);
		this.clRoot = clRoot;
		this.llTitle = llTitle;
		this.ivFeedback = ivFeedback;
		this.ivShare = ivShare;
		this.effectTabs = effectTabs;
		this.btnReportFirst = btnReportFirst;
		this.voiceTabs = voiceTabs;
		this.effectPager = effectPager;
		this.btnReportSecond = btnReportSecond;
		this.voicePager = voicePager;
		this.tvTime = tvTime;
		this.tvCancel = tvCancel;
		this.llRecord = llRecord;
		this.ivRecordPlay = ivRecordPlay;
		this.tvSave = tvSave;
		this.llRecording = llRecording;
		this.ivRecording = ivRecording;
		this.tvRecordTime = tvRecordTime;
		this.tvMyVoices = tvMyVoices;
	}
}

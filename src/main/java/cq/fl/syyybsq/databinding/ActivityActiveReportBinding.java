/*
 * Holds one final reference per view with an id in the active report layout, filled once by the
 * constructor from the views its subclass maps. It declares no binding variables.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmebex.widget.ScrollTextView;

public abstract class ActivityActiveReportBinding extends ViewDataBinding {

	@NonNull
	public final ImageView topLottery;

	@NonNull
	public final ScrollTextView winnerMarquee;

	@NonNull
	public final RecyclerView rvWinners;

	@NonNull
	public final RecyclerView rvGames;

	@NonNull
	public final ImageView prevPage;

	@NonNull
	public final ViewPager vpProof;

	@NonNull
	public final ImageView nextPage;

	@NonNull
	public final RecyclerView rvPoints;

	@NonNull
	public final ImageView bottomLottery;

	/**
	 * The parameter order is the contract with ActivityActiveReportBindingImpl, which passes
	 * bindings[1] to bindings[9] in this order. prevPage, nextPage and the lottery images are all
	 * ImageView, so swapping them would still compile but bind the wrong views.
	 */
	public ActivityActiveReportBinding(Object bindingComponent, View root, int localFieldCount,
			ImageView topLottery, ScrollTextView winnerMarquee, RecyclerView rvWinners, RecyclerView rvGames,
			ImageView prevPage, ViewPager vpProof, ImageView nextPage, RecyclerView rvPoints,
			ImageView bottomLottery) {
		// localFieldCount is the number of observed fields the base class tracks; the subclass
		// passes 0.
		super(bindingComponent, root, localFieldCount);
		this.topLottery = topLottery;
		this.winnerMarquee = winnerMarquee;
		this.rvWinners = rvWinners;
		this.rvGames = rvGames;
		this.prevPage = prevPage;
		this.vpProof = vpProof;
		this.nextPage = nextPage;
		this.rvPoints = rvPoints;
		this.bottomLottery = bottomLottery;
	}
}

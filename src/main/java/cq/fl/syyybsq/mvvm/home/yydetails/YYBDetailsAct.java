/*
 * Shows one voice pack's details with a paged list below it, and lets the user like, collect,
 * report, open the share popup, pick a playback delay and hide the delay bar. initView reads the
 * "id" extra, builds the adapter, then calls loadData. loadData observes the view model's
 * detailData and commentsData events and fires the detail request and the first page request.
 * Results come back through showDetails and showList, and the list's load-more callbacks call
 * loadPage(false) to fetch later pages. Like and collect flags and counts live in the view model;
 * the toggles update the screen before the server request is sent.
 */
package cq.fl.syyybsq.mvvm.home.yydetails;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.bean.YYBDetails;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;
import com.jalmebex.widget.RefreshRecycleView;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.home.YYBDetailAdapter;
import cq.fl.syyybsq.databinding.ActivityYybDetailsBinding;

import app.base.AppManager;
import app.popup.ListBottomPopup;
import app.callback.ErrorCallback;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.NumberFormatter;
import app.popup2.ReportPopup;
import app.popup2.SharePopup;
import ads.AdHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ROUTER_ACT_YYB_DETAILS")
public class YYBDetailsAct extends BaseNewMVVMActivity<ActivityYybDetailsBinding, YYBDetailsActVM> implements RefreshRecycleView.OnRefreshListener {
    /**
     * Set from the intent extra "id" in initView and sent with every request, so it must be read
     * before initAdapter and loadData run.
     */
    public String detailId = "";

    public YYBDetailAdapter  adapter;

    public ReportPopup reportPopup;
    public ListBottomPopup  delayPopup;

    public SharePopup tipPopup;


    /**
     * Null details (a failed load) stop the refresh spinner and leave the previous values.
     */
    private void showDetails(YYBDetails detail) {
        // Stopping the spinner before the null check ends a pull-to-refresh on success and on
        // failure alike.
        binding.swipeRefresh.setRefreshing(false);
        if (detail != null) {
            ImageLoader.loadImageWithError(getHostContext(), detail.getImg(), binding.ivCover, R.mipmap.img_load_fail_img);
            binding.tvName.setText(""+detail.getTitle());
            binding.tvId.setText("ID:" + detail.getMp3_id());
            binding.tvDate.setText("" + detail.getDate());
            // A count that fails to parse keeps its previous numeric value, while the labels below
            // still show the server's raw strings.
            try {
                viewModel.collectCount = Integer.parseInt(detail.getSccount());
                viewModel.likeCount = Integer.parseInt(detail.getDzcount());
            } catch (Exception e) {
            }
            binding.tvLikeCount.setText("点赞:" + detail.getDzcount());
            binding.tvCollectCount.setText("收藏:" + detail.getSccount());
            try {
                // counts of five or more digits are shown in units of ten thousand
                if ((""+detail.getStcount()).length() > 4) {
                    // Example: a listen count of 12345 has five digits, so 1.2345 is formatted to
                    // two decimal places and followed by 万.
                    binding.tvListenCount.setText("收听:" +  NumberFormatter.formatDecimal(Double.parseDouble(detail.getStcount()) / 10000, 2) + "万");
                } else {
                    binding.tvListenCount.setText("收听:" + detail.getStcount());
                }
            } catch (Exception e) {
            }

            // Concatenating with "" turns a null flag into "null", so any value other than exactly
            // "1" counts as not liked or not collected.
            viewModel.liked = ("1".equals("" + detail.getIs_like()));
            viewModel.collected = ("1".equals("" + detail.getIs_collect()));


            binding.ivCollect.setImageResource(viewModel.collected ? R.mipmap.img_yyb_detail_sc_like : R.mipmap.img_yyb_detail_sc);
            binding.ivLike.setImageResource(viewModel.liked ? R.mipmap.img_yyb_detail_dz_like : R.mipmap.img_yyb_detail_dz);


        }
    }

    private void showList(List<BaseYYBean> list) {
        if (list != null) {
            // Page 1 is either the first load or a refresh, so it replaces the list; later pages
            // append and finish the pending load-more.
            if (viewModel.page == 1) {
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(list);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // A page shorter than pageSize is treated as the last one. For example, 7 items with a
            // pageSize of 20 turns off further load-more.
            if (list.size() < viewModel.pageSize) {
                adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
           // The view model posts null for empty, failed and errored pages, so load-more ends here
           // without touching the list.
           if(adapter!=null) adapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yyb_details;
    }

    @Override
    public void initData() {
        // The text and the icon for tip, collect and like each get their own handler, but each
        // pair leads to the same action.
        binding.titleBar.ivRight.setOnClickListener(this::onReportClick);
        binding.swipeRefresh.setOnRefreshListener(this::onRefreshData);
        binding.tvTip.setOnClickListener(this::onTipClick);
        binding.ivTip.setOnClickListener(this::onTipClickSecond);
        binding.tvCollectCount.setOnClickListener(this::onCollectClick);
        binding.ivCollect.setOnClickListener(this::onCollectIconClick);
        binding.tvLikeCount.setOnClickListener(this::onLikeClick);
        binding.ivLike.setOnClickListener(this::onLikeIconClick);
        binding.ivCloseDelay.setOnClickListener(this::hideBar);
        binding.layoutDelay.setOnClickListener(this::onDelayClick);
    }

    public final void showDelayPicker() {
        ArrayList<String> data = new ArrayList<>();
        // Builds 61 entries, from "0秒" to "60秒" inclusive.
        for (int i = 0; i < 61; i++) {
            data.add(i + "秒");
        }
        delayPopup = new ListBottomPopup(getHostContext(), new ErrorCallback() {
            @Override
            public void onError(String data, String data2, String data3) {
                // Example: picking "15秒" sets the label to "15s". Only the label changes; this
                // callback writes nothing to preferences.
                binding.tvDelay.setText(data.replace("秒", "s"));
            }
        }, data, true);
        delayPopup.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void initView() {
        applyStatusBarPadding(binding.titleBar.tvTitle, true);
        detailId = getIntent().getStringExtra("id");
        binding.titleBar.tvTitle.setText("语音包详情");
        binding.titleBar.ivRight.setImageResource(R.mipmap.img_fk_item_more);
        binding.titleBar.ivRight.setVisibility(View.VISIBLE);

        // Must follow the detailId assignment, because the adapter is built with that id.
        initAdapter();

        loadData();

        // The banner needs all four conditions. Posting to the container defers showAd until after
        // layout, so the width and height it reads are measured values.
        if (AppUtils.isShowAd() && !AppUtils.isVipUser() && AppUtils.isFreeUser() && !AppUtils.isSupportedChannel()) {
            binding.adContainer.setVisibility(View.VISIBLE);
            binding.adContainer.post(this::showAd);
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }

        binding.recyclerView.setListener(this);
        // hideBar sets this flag, so once the bar is closed it stays hidden on every later visit.
        if(AppManager.getInstance().getPrefs().getBoolean("HIDE_YCBF_TIME",false)){
            binding.layoutDelay.setVisibility(View.GONE);
            binding.ivCloseDelay.setVisibility(View.GONE);
        }else{
            binding.layoutDelay.setVisibility(View.VISIBLE);
            binding.ivCloseDelay.setVisibility(View.VISIBLE);
        }
        // Shows 1 second when no delay has been stored.
        binding.tvDelay.setText(AppManager.getInstance().getPrefs().getInt("APP_DELAY_PLAY", 1) + "s");
    }

    private void submitReport(String selectedReason, String reportText, String phone) {
        // Sends category "3", with the chosen reason as type and the typed text as content.
        viewModel.submitReport(YYBDetailsAct.this, detailId, "3", selectedReason, reportText);
    }

    public final void showReportPopup() {
        // Any open popup is dismissed before it is replaced, so two never stack.
        if (reportPopup != null && reportPopup.isShowing()) {
            reportPopup.dismiss();
        }
        reportPopup = new ReportPopup(this, this::submitReport);
        reportPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
    }

    public final void showTipPopup() {
        try {
            if (tipPopup != null && tipPopup.isShowing()) {
                tipPopup.dismiss();
            }
            tipPopup = new SharePopup(this, null);
            tipPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public final void toggleLike() {
        // A repeated click returns before any state changes.
        if (AppUtils.isRepeatClick()) return;
        viewModel.liked = !viewModel.liked;
        binding.ivLike.setImageResource(viewModel.liked ? R.mipmap.img_yyb_detail_dz_like : R.mipmap.img_yyb_detail_dz);
        // Example: liking at a count of 5 shows 6. The clamp below keeps an unlike at 0 from going
        // negative. The request sends "1" for like and "2" for unlike.
        viewModel.likeCount = (viewModel.liked) ? (viewModel.likeCount + 1) : (viewModel.likeCount - 1);
        if (viewModel.likeCount<0) viewModel.likeCount = 0;
        binding.tvLikeCount.setText("点赞:" + viewModel.likeCount);
        viewModel.requestLike(detailId,(viewModel.liked ? ("1"):("2")));

    }

    public final void toggleCollect() {
        if (AppUtils.isRepeatClick()) return;
        viewModel.collected = !viewModel.collected;
        binding.ivCollect.setImageResource(viewModel.collected ? R.mipmap.img_yyb_detail_sc_like : R.mipmap.img_yyb_detail_sc);
        viewModel.collectCount = viewModel.collected ? (viewModel.collectCount + 1) : (viewModel.collectCount - 1);
        if (viewModel.collectCount<0) viewModel.collectCount = 0;
        binding.tvCollectCount.setText("收藏:" + viewModel.collectCount);
        // Sends ctype "0", with "1" to collect and "2" to cancel.
        viewModel.requestCollect(detailId, "0",(viewModel.collected ? ("1"):("2")));
    }

    private void onReportClick(View v) {
        showReportPopup();
    }

    private void onRefreshData() {
        loadData();
    }

    private void onTipClick(View v) {
        if (AppUtils.isRepeatClick()) return;
        showTipPopup();
    }

    private void onTipClickSecond(View v) {
        if (AppUtils.isRepeatClick()) return;
        showTipPopup();
    }

    private void onCollectClick(View v) {
        toggleCollect();
    }

    private void onCollectIconClick(View v) {
        toggleCollect();
    }

    private void onLikeClick(View v) {
        toggleLike();
    }

    private void onLikeIconClick(View v) {
        toggleLike();
    }

    private void hideBar(View v) {
        binding.layoutDelay.setVisibility(View.GONE);
        binding.ivCloseDelay.setVisibility(View.GONE);
        // Persisting the flag makes initView hide the bar the next time the screen opens.
        AppManager.getInstance().getPrefs().putBoolean("HIDE_YCBF_TIME", true);
    }

    private void onDelayClick(View v) {
        if (AppUtils.isRepeatClick()) return;
        showDelayPicker();
    }

    private void showAd() {
        AdHelper.showBannerAd(this, AppUtils.px2dp(binding.adContainer.getWidth()), AppUtils.px2dp(binding.adContainer.getHeight()), binding.adContainer, "YOUR_AD_SLOT_ID");
    }

    /**
     * True resets to page 1 for a first load or refresh, and false moves on one page. The view
     * model reads page when it sends the request, so the counter must change before the call.
     */
    public final void loadPage(boolean b) {
        if (b) {
            viewModel.page = 1;
            viewModel.hasMore = true;
        } else {
            viewModel.page++;
        }
        viewModel.loadPage(detailId,binding.layoutEmpty.emptyView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadData() {
        // loadData runs on open and on every pull-to-refresh, each time sending the detail request
        // and reloading from page 1.
        viewModel.detailData.observe(this, this::showDetails);
        viewModel.loadDetail(detailId);

        viewModel.commentsData.observe(this, this::showList);
        loadPage(true);
    }


    public final void initAdapter() {
        adapter = new YYBDetailAdapter(detailId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(YYBDetailsAct.this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }


    @Override
    public void onLoadMore() {
        // hasMore is cleared by the view model after a short, empty or failed page, which stops
        // further page requests.
        if (viewModel.hasMore) {
            loadPage(false);
        }
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        // The ad is released before super.onDestroy tears down the activity.
        AdHelper.destroyExpressAd();
        super.onDestroy();
    }

    @Override
    public void onLoaded() {
        // Uses the same hasMore guard as onLoadMore, so either callback fetches the next page.
        if (viewModel.hasMore) {
            loadPage(false);
        }
    }

    @Override
    public void onRefresh() {

    }
}

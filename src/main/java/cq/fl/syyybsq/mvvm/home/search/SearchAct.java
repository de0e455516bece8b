/*
 * Search entry screen: it takes the typed term, hot words and past searches from app preferences
 * and sends any chosen term to the search result route under the extra "key". Typed input goes
 * through the search button or the keyboard search action. Hot and history words become tappable
 * boxes in two layouts. History is one string joined by "=b@s=" and is written by the result
 * screen, so it is reloaded on every resume, while the comma-separated hot words are loaded once
 * in initView. Clearing history empties the stored string and the layout together.
 */
package cq.fl.syyybsq.mvvm.home.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ActivitySearchBinding;

import app.base.AppManager;
import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * 搜索页面
 */
@Route(path = "/app/ROUTER_ACT_SEARCH")
public class SearchAct extends BaseNewMVVMActivity<ActivitySearchBinding, SearchActVM> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * The text is trimmed before both the length check and the navigation, so input of only spaces
     * shows the toast and opens nothing.
     */
    private void onSearchClick(View view) {
        hideKeyboard();
        if (AppUtils.isEmpty2(binding.searchEditText.getText())
                || binding.searchEditText.getText().toString().trim().length() < 1) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        ARouter.getInstance()
                .build("/app/ROUTER_ACT_SEARCH_RESULT")
                .withString("key", binding.searchEditText.getText().toString().trim())
                .navigation();
    }

    /**
     * The boxes are removed directly because loadSearchHistory returns early on an empty string
     * and would leave the old boxes on screen. The repeat-click guard comes after hiding the
     * keyboard, so a fast second tap still hides it.
     */
    private void onClearHistoryClick(View view) {
        hideKeyboard();
        if (AppUtils.isRepeatClick()) return;
        AppManager.getInstance().getPrefs().putString("SEARCH_HISTORY_KEY", "");
        binding.historyLayout.removeAllViews();
    }

    @Override
    public void initData() {
        binding.searchButton.setOnClickListener(this::onSearchClick);
        // Every path returns false, so the action is never reported as consumed; navigation
        // happens only for the search action with non-blank trimmed text.
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3: 键盘上的搜索键
                if (actionId != 3 || AppUtils.isEmpty2(binding.searchEditText.getText())
                        || binding.searchEditText.getText().toString().trim().length() <= 0) {
                    return false;
                }
                hideKeyboard();
                if (AppUtils.isEmpty2(binding.searchEditText.getText())
                        || binding.searchEditText.getText().toString().trim().length() <= 0) {
                    return false;
                }
                ARouter.getInstance()
                        .build("/app/ROUTER_ACT_SEARCH_RESULT")
                        .withString("key", binding.searchEditText.getText().toString().trim())
                        .navigation();
                return false;
            }
        });
        binding.clearImage.setOnClickListener(this::onClearHistoryClick);
    }

    @Override
    public void initView() {
        setStatusBarColor(binding.statusBar, R.color.window_background);
        loadHotSearch();
    }

    /**
     * The stored string is split on commas, so "a,b" gives boxes "a" and "b", each opening results
     * for its own word. Old boxes are removed only when there is something to show, so an empty
     * value leaves the layout unchanged.
     */
    public final void loadHotSearch() {
        String hots = AppManager.getInstance().getPrefs().getString("HOT_SEARCH_KEY");
        if (AppUtils.isEmpty2(hots)) return;
        String[] words = hots.split(",");
        if (words.length <= 0) return;
        binding.hotLayout.removeAllViews();
        for (String word : words) {
            // The box is inflated with a null parent, so wrap-content layout params are set by
            // hand before it is added.
            View expandedView = View.inflate(getHostContext(), R.layout.flowlayout_box, null);
            TextView button = expandedView.findViewById(R.id.label_btn);
            button.setText("" + word);
            expandedView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            expandedView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/app/ROUTER_ACT_SEARCH_RESULT")
                                    .withString("key", "" + word)
                                    .navigation();
                        }
                    });
            binding.hotLayout.addView(expandedView);
        }
    }

    public final void loadSearchHistory() {
        String hots = AppManager.getInstance().getPrefs().getString("SEARCH_HISTORY_KEY");
        if (AppUtils.isEmpty2(hots)) return;
        // 历史记录以 "=b@s=" 分隔
        String[] words = hots.split("=b@s=");
        if (words.length <= 0) return;
        // The list is rebuilt from scratch on each call, so it does not double when onResume runs
        // again after returning from the result page.
        binding.historyLayout.removeAllViews();
        for (String word : words) {
            View expandedView = View.inflate(getHostContext(), R.layout.flowlayout_box, null);
            TextView button = expandedView.findViewById(R.id.label_btn);
            button.setText("" + word);
            expandedView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            expandedView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/app/ROUTER_ACT_SEARCH_RESULT")
                                    .withString("key", "" + word)
                                    .navigation();
                        }
                    });
            binding.historyLayout.addView(expandedView);
        }
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // History is loaded here rather than in initView, so terms saved by the result page appear
        // when the user comes back.
        loadSearchHistory();
    }
}

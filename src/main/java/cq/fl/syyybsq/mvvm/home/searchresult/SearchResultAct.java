/*
 * Search result screen: it takes the term from the "key" extra, saves it to the shared search
 * history and shows two result fragments in a tabbed pager, each built with that term. Later
 * searches from the edit box, through the title button or the keyboard search action, update
 * keyword, save history and call setKeyAndReload on both fragments. The title text also holds
 * state. A text watcher sets it to cancel when the box is empty and to search otherwise, and the
 * click handler compares that text to choose between finishing and searching. History is one
 * preference string of terms joined by "=b@s=", newest first.
 */
package cq.fl.syyybsq.mvvm.home.searchresult;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmebex.libcore.adapter.BasePagerAdapter;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ActivitySearchResultBinding;
import cq.fl.syyybsq.mvvm.home.listing.YYChild;
import cq.fl.syyybsq.mvvm.home.managed.YYBChild;

import com.flyco.tablayout.listener.OnTabSelectListener;
import app.base.AppManager;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ROUTER_ACT_SEARCH_RESULT")
public class SearchResultAct extends BaseNewMVVMActivity<ActivitySearchResultBinding, SearchResultActVM> {
    /**
     * This list runs parallel to titles, so the fragment at index i shows under the title at index
     * i.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public BasePagerAdapter pagerAdapter;
    /**
     * This is the page selected when the pager is set up; nothing here changes it from 0.
     */
    public int currentIndex = 0;
    /**
     * The current search term, passed to new fragments and written at the head of the history by
     * saveHistory.
     */
    public String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * Clearing the text also fires the text watcher, which sets the same cancel label. The
     * fragments drop their results, but keyword itself is left unchanged.
     */
    private void onClearClick(View view) {
        hideKeyboard();
        if (AppUtils.isRepeatClick()) return;
        binding.searchEditText.setText("");
        binding.titleText.setText("取消");

        if (yybFragment != null) {
            yybFragment.clearAdapter();
        }
        if (yyFragment != null) {
            yyFragment.clearAdapter();
        }
    }

    private void onSearchClick(View view) {
        hideKeyboard();
        if (AppUtils.isRepeatClick()) return;
        // The text is compared against the exact label the watcher writes, so changing either
        // string breaks the switch between closing and searching.
        if (binding.titleText.getText().equals("取消")) {
            finish();
        } else {
            if (AppUtils.isEmpty2(binding.searchEditText.getText())
                    || binding.searchEditText.getText().toString().trim().length() <= 0) {
                return;
            }
            keyword = binding.searchEditText.getText().toString().trim();
            saveHistory();

            if (yybFragment != null) {
                yybFragment.setKeyAndReload(keyword);
            }
            if (yyFragment != null) {
                yyFragment.setKeyAndReload(keyword);
            }
        }
    }

    @Override
    public void initData() {
        binding.searchIcon.setOnClickListener(this::onClearClick);
        binding.titleText.setOnClickListener(this::onSearchClick);
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The raw length is checked, not the trimmed one, so a box holding only spaces shows
            // the search label while the search handlers still refuse it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().length() <= 0) {
                    binding.titleText.setText("取消");
                } else {
                    binding.titleText.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Every path returns false, so the action is never reported as consumed; only the search
        // action with non-blank trimmed text triggers a search.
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
                keyword = binding.searchEditText.getText().toString().trim();
                saveHistory();
                if (yybFragment != null) {
                    yybFragment.setKeyAndReload(keyword);
                }
                if (yyFragment != null) {
                    yyFragment.setKeyAndReload(keyword);
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        // A term that isEmpty2 rejects opens the screen with an empty box and the cancel label;
        // any other term is saved and shown in the box.
        keyword = getIntent().getStringExtra("key");
        if (AppUtils.isEmpty2(keyword)) {
            keyword = "";
            binding.titleText.setText("取消");
        } else {
            saveHistory();
            binding.titleText.setText("搜索");
            binding.searchEditText.setText(keyword + "");
        }

        setStatusBarColor(binding.statusBar, R.color.window_background);
        // This call must follow the keyword assignment because the fragments receive keyword when
        // they are created.
        initFragments();
    }

    /**
     * The method puts keyword first and keeps up to 19 older terms, dropping any older copy of
     * keyword so it appears once. Example: stored "a=b@s=b=b@s=" with keyword "b" splits to
     * ["a","b"], skips "b" and saves "b=b@s=a=b@s=". With 20 or more old terms only the first 19
     * are scanned, so at most 20 are stored.
     */
    public final void saveHistory() {
        String hots = AppManager.getInstance().getPrefs().getString("SEARCH_HISTORY_KEY") + "";
        String[] words = hots.split("=b@s=");
        if (words.length <= 0) {
            AppManager.getInstance().getPrefs().putString("SEARCH_HISTORY_KEY", keyword + "=b@s=" + hots);
        } else {
            StringBuilder sb = new StringBuilder();
            // 最多保留 19 条旧记录
            int max = words.length;
            if (max >= 20) {
                max = 19;
            }
            for (int i = 0; i < max; i++) {
                String word = "" + words[i];
                if (!keyword.equals(word)) {
                    sb.append(word);
                    sb.append("=b@s=");
                }
            }
            AppManager.getInstance().getPrefs().putString("SEARCH_HISTORY_KEY", keyword + "=b@s=" + sb);
        }
    }

    public final void initFragments() {
        titles.clear();
        titles.add("语音包");
        titles.add("语音");
        fragments.clear();
        // The creation order differs from the list order: the list holds yybFragment first so that
        // it lines up with the first title.
        yyFragment = YYChild.newInstance("yy", keyword);
        yybFragment = YYBChild.newInstance("yyb", keyword);
        fragments.add(yybFragment);
        fragments.add(yyFragment);
        setupViewPager();
    }

    public final void setupViewPager() {
        pagerAdapter = new BasePagerAdapter(this.getSupportFragmentManager(), fragments, titles);
        // The adapter is attached only while the pager has none; pagerAdapter is then notified of
        // data changes.
        if (AppUtils.isEmpty2(binding.resultPager.getAdapter())) {
            binding.resultPager.setAdapter(pagerAdapter);
        }
        if (!AppUtils.isEmpty2(pagerAdapter)) {
            pagerAdapter.notifyDataSetChanged();
        }
        binding.resultPager.setCurrentItem(currentIndex);
        // Every page is kept alive, so both fragments exist to receive setKeyAndReload after each
        // search.
        binding.resultPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setViewPager(binding.resultPager);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        binding.resultPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * These are set by initFragments; the search and clear handlers check them for null before
     * use.
     */
    public YYBChild yybFragment;
    public YYChild yyFragment;

    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }
}

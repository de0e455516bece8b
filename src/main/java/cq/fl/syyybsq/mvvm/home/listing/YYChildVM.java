/*
 * Fetches one page of BaseYYBean items, either by keyword search or as a collected list, and hands
 * the result to the fragment through dataLiveData. Both request methods read page and pageSize,
 * which the fragment sets before each call, and send them as strings in a parameter map. On the
 * response they stop the refresh spinner and toggle the empty view. A non-empty list with code 1
 * is posted as is; other responses and errors post null, which the fragment treats as the end of
 * data.
 */
package cq.fl.syyybsq.mvvm.home.listing;

import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
import app.util.RetrofitClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YYChildVM extends BaseViewModel {

    /**
     * 1-based page number. The fragment writes it before each request; the callbacks here read it
     * again when responses arrive, and the fragment reads it to pick between replace and append.
     */
    public int page = 1;
    /**
     * Sent as "pageSize" and compared by the fragment with each page's length to detect the last
     * page.
     */
    public int pageSize =  20 ;
    /**
     * Carries one page per response, or null for an empty or failed result.
     */
    public SingleLiveEvent<List<BaseYYBean>> dataLiveData = new SingleLiveEvent<>();

    public final ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    public YYChildVM(@NonNull final Application application) {
        super(application);
    }

    /**
     * Searches with content and a fixed ctype "1". emptyView is used without a null check, so
     * callers must pass a real view; refreshLayout may be null.
     */
    public void searchList(String content, SwipeRefreshLayout  refreshLayout, View emptyView) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("ctype", "1");
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");

        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), apiService.searchVoicesAlt(map)).subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {

            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( BaseBean<ArrayList<BaseYYBean>> response) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // Success needs code 1 and at least one item; a code-1 response with an empty list
                // still takes the else branch and posts null.
                if (!AppUtils.isEmpty2(response) && response.getCode() == 1  && response.getData() != null && response.getData().size() > 0) {
                    if(emptyView.getVisibility() == View.VISIBLE)
                        emptyView.setVisibility(View.GONE);
                    dataLiveData.postValue(response.getData());
                } else {
                    // page is read when the response arrives: an empty page 3 hides the empty view
                    // and keeps the existing rows, while an empty page 1 shows it.
                    emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                    dataLiveData.postValue(null);
                }
            }

            // An error follows the same path as an empty result, so the fragment ends load-more.
            // The message is only logged, not shown.
            @Override
            public void onError( Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                dataLiveData.postValue(null);
                Log.d("YYChildVM", "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as searchList, but without content, with the caller's ctype, and against
     * getCollectedVoices.
     */
    public void loadList(String ctype, SwipeRefreshLayout  refreshLayout, View emptyView) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("ctype", ctype);
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");

        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), apiService.getCollectedVoices(map)).subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {

            @Override
            public void onSubscribe( Disposable d) {
            }

            @Override
            public void onNext( BaseBean<ArrayList<BaseYYBean>> response) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (!AppUtils.isEmpty2(response) && response.getCode() == 1  && response.getData() != null && response.getData().size() > 0) {
                    if(emptyView.getVisibility() == View.VISIBLE)
                        emptyView.setVisibility(View.GONE);
                    dataLiveData.postValue(response.getData());
                } else {
                    // Same page-1 rule as in searchList: the empty view appears only when the
                    // first page comes back empty.
                    emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                    dataLiveData.postValue(null);
                }
            }

            @Override
            public void onError(final Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // Errors clear the spinner and post null just like an empty page, so the
                // fragment's handling does not distinguish the two.
                emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                dataLiveData.postValue(null);
                Log.d("YYChildVM", "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

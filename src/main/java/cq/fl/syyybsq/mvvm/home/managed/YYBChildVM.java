/*
 * Runs the requests for the managed list: a keyword search, a collected-list page, and deletion of
 * one collected item. The fragment sets page before calling searchList or loadList. Both send page
 * and pageSize as strings, stop the refresh spinner, toggle the empty view, and post either a
 * non-empty list or null to dataLiveData. deleteItem calls showLoading for its request and reports
 * the result with a toast without touching dataLiveData.
 */
package cq.fl.syyybsq.mvvm.home.managed;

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
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YYBChildVM extends BaseViewModel {

    /**
     * 1-based page the fragment writes before each request; the callbacks here read it again when
     * the response arrives.
     */
    public int page = 1;
    /**
     * Sent with each page request and compared by the fragment with the returned count to spot the
     * last page.
     */
    public int pageSize =  20 ;
    /**
     * Receives each page, or null for an empty or failed result, which the fragment turns into the
     * end of load-more.
     */
    public SingleLiveEvent<List<BaseYYBean>> dataLiveData= new SingleLiveEvent<>();

    public final ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);


    public YYBChildVM(@NonNull final Application application) {
        super(application);
    }

    /**
     * Posts id, ctype and type, with pid fixed at "0", to collectVoice. The fragment has already
     * removed the row, so a failure here only shows a toast and leaves the row removed.
     */
    public void deleteItem(String id,  String ctype, String type) {

        this.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pid", "0");
        map.put("ctype", ctype);
        map.put("type", type);

        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), apiService.collectVoice(map)).subscribe(new Observer<BaseBean<Object>>() {

            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( BaseBean<Object> response) {
                YYBChildVM.this.dismissLoading();
                // Success requires code 1 and non-null data; otherwise the server's message is
                // shown.
                if (!AppUtils.isEmpty2(response) && response.getCode() == 1 && response.getData() != null) {
                    ToastUtils.showToast("已删除");
                } else {
                    ToastUtils.showToast("" + response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                YYBChildVM.this.dismissLoading();
                // An error shows the throwable's message as a toast and also logs it.
                ToastUtils.showToast("" + e.getMessage());
                Log.d("YYBChildVM", "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Searches with content and a fixed ctype "0". emptyView must be a real view; refreshLayout
     * may be null.
     */
    public void searchList(String content,  SwipeRefreshLayout  refreshLayout, View emptyView) {

        // showLoading is called only for page 1, and both callbacks call dismissLoading under the
        // same page == 1 test.
        if(this.page == 1) this.showLoading();

        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("ctype", "0");
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");

        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), apiService.searchVoices(map)).subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {

            @Override
            public void onSubscribe( Disposable d) {

            }

            @Override
            public void onNext( BaseBean<ArrayList<BaseYYBean>> response) {
                if(YYBChildVM.this.page == 1) YYBChildVM.this.dismissLoading();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // A code-1 response with an empty list is treated like a failure and posts null.
                if (!AppUtils.isEmpty2(response) && response.getCode() == 1  && response.getData() != null && response.getData().size() > 0) {
                    if(emptyView.getVisibility() == View.VISIBLE) emptyView.setVisibility(View.GONE);
                    dataLiveData.postValue(response.getData());
                } else {
                    // On page 1 the empty view is shown; on a later page it is hidden and the
                    // existing rows stay. For example, an empty page 4 just ends load-more in the
                    // fragment.
                    emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                    dataLiveData.postValue(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error mirrors the empty-result path, including the page-1 dismissal of the
                // loading indicator.
                if(YYBChildVM.this.page == 1) YYBChildVM.this.dismissLoading();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                dataLiveData.postValue(null);
                Log.d("YYBChildVM", "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as searchList, but with no loading indicator and no content, using
     * getCollectedVoicesAlt and the caller's ctype.
     */
    public void loadList(String ctype, SwipeRefreshLayout  refreshLayout, View emptyView) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("ctype", ctype);
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");

        ApiTransformer.applyWithLoader(this.getLifecycleProvider(), apiService.getCollectedVoicesAlt(map)).subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {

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
                    // Same page-1 rule for the empty view as in searchList.
                    emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                    dataLiveData.postValue(null);
                }
            }

            @Override
            public void onError(final Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // Errors post null like an empty page, so the fragment ends load-more and clears
                // rows only when page is 1.
                emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                dataLiveData.postValue(null);
                Log.d("YYBChildVM", "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Loads one page of a category's items through the API and hands the result to the fragment
 * through dataLiveEvent; it also sends unlock requests for single items. page and pageSize are
 * public, and the fragment sets page before each loadList, which sends both as strings and also
 * reads page to choose the empty-view state. A successful non-empty list is posted as it is. An
 * empty, unsuccessful or failed response posts null, which the fragment treats as the end of the
 * data.
 */
package cq.fl.syyybsq.mvvm.home.homechild;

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

public class FragmentHomeChildVM extends BaseViewModel {

    /**
     * One-based page number, changed by the fragment before each loadList call.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * Carries either a non-empty page or null; postValue lets the network callbacks publish it to
     * the main thread.
     */
    public SingleLiveEvent<List<BaseYYBean>> dataLiveEvent = new SingleLiveEvent<>();

    public final ApiService api;

    public FragmentHomeChildVM(@NonNull Application application) {
        super(application);

        api = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /**
     * Sends the item id as a string; the fragment has already marked the item unlocked locally, so
     * the result of this call doesn't change the grid.
     */
    public void unlockBean(String id){
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id + "");

        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.unlockVoice(map)).subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<Object> baseBean) {
                if (!AppUtils.isEmpty2(baseBean)){
                    int code = baseBean.getCode();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, only the loader shown by applyWithLoader is hidden.
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The first parameter is the category type, sent as mp3_type.
     */
    public void loadList(String drawable, SwipeRefreshLayout swipeRefresh, View emptyView){
        HashMap<String, Object> map = new HashMap<>();
        map.put("mp3_type", drawable);
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");

        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.getVoiceList(map)).subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<ArrayList<BaseYYBean>> arrayListBaseBean) {
                // The refresh spinner stops on every response, successful or not, and also in
                // onError.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                if (!AppUtils.isEmpty2(arrayListBaseBean)){
                    // Only code 1 with at least one item counts as data; every other response
                    // falls through to the null post below.
                    if (arrayListBaseBean.getCode() == 1){
                        if (arrayListBaseBean.getData() != null && arrayListBaseBean.getData().size() > 0){
                            if (emptyView.getVisibility() == View.VISIBLE){
                                emptyView.setVisibility(View.GONE);
                            }
                            dataLiveEvent.postValue(arrayListBaseBean.getData());
                            return;
                        }
                    }
                }
                // The empty view shows only on page 1; an empty later page keeps the grid visible,
                // so page 3 returning nothing hides the empty view.
                emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                dataLiveEvent.postValue(null);
            }

            @Override
            public void onError(Throwable e) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                dataLiveEvent.postValue(null);
                Log.d("FragmentChildVM", e.getMessage() + "");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

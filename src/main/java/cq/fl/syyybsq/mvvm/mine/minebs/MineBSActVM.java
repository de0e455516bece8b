/*
 * Holds the paging state and runs the two network calls behind the voice-change list screen:
 * fetching one page and deleting one entry. page and pageSize are public and shared with the
 * activity, which sets page before each loadList and reads it again when results arrive. loadList
 * reports through listLiveData. It posts a list only for a successful, non-empty page, and posts
 * null for every failure or empty result, so the observer can treat null as the end of data.
 * deleteItem only talks to the server and shows toasts; the caller removes the row from the list.
 */
package cq.fl.syyybsq.mvvm.mine.minebs;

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
import app.util.RetrofitClient;
import app.util.ToastUtils;
import app.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineBSActVM extends BaseViewModel {
    public final ApiService apiService;
    /**
     * Page numbers start at 1. The activity resets this to 1 on refresh and increments it for
     * load-more.
     */
    public int page = 1;
    /**
     * Sent to the server as the page size. The activity also compares it with the number of rows
     * returned, and fewer rows marks the last page.
     */
    public int pageSize = 20;
    public SingleLiveEvent<List<BaseYYBean>> listLiveData = new SingleLiveEvent<>();

    public MineBSActVM(@NonNull Application application) {
        super(application);
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    //删除
    public void deleteItem(String yyId) {
        // The loading indicator is dismissed in both onNext and onError, so every outcome clears
        // it.
        showLoading();
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("id", yyId);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.deleteUserVoice(bodyMap))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<Object> baseBean) {
                        dismissLoading();
                        // Each rejection branch (empty response, a code other than 1, null data)
                        // toasts the server message and stops. Only a code of 1 with non-null data
                        // shows the deleted toast.
                        if (AppUtils.isEmpty2(baseBean)) {
                            ToastUtils.showToast("" + baseBean.getMsg());
                            return;
                        }
                        if (baseBean.getCode() != 1) {
                            //失败
                            ToastUtils.showToast("" + baseBean.getMsg());
                            return;
                        }
                        if (baseBean.getData() == null) {
                            ToastUtils.showToast("" + baseBean.getMsg());
                            return;
                        }
                        ToastUtils.showToast("已删除");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showToast("" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //列表
    public void loadList(SwipeRefreshLayout swipeRefresh, View emptyView) {
        // Page and page size are sent as strings.
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("page", "" + page);
        bodyMap.put("pageSize", "" + pageSize);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.getUserVoiceList(bodyMap))
                .subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ArrayList<BaseYYBean>> baseBean) {
                        // The refresh spinner is stopped first on every reply path, and again in
                        // onError, so it never keeps spinning after a reply.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (AppUtils.isEmpty2(baseBean)) {
                            // The empty view is shown only for page 1, so on later pages a failed
                            // or empty reply keeps the rows already loaded visible. page is read
                            // when the reply arrives, not when the request was sent.
                            emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                            listLiveData.postValue(null);
                            return;
                        }
                        if (baseBean.getCode() != 1) {
                            //失败
                            emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                            listLiveData.postValue(null);
                            return;
                        }
                        if (baseBean.getData() == null) {
                            emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                            listLiveData.postValue(null);
                            return;
                        }
                        if (baseBean.getData().size() > 0) {
                            //成功，有数据
                            if (emptyView.getVisibility() == View.VISIBLE) {
                                emptyView.setVisibility(View.GONE);
                            }
                            // postValue hands the list to the main thread for the activity's
                            // observer.
                            listLiveData.postValue(baseBean.getData());
                        } else {
                            //成功，但无数据
                            emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                            listLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // An error is treated like an empty reply: null is posted so the activity
                        // stops load-more.
                        emptyView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                        listLiveData.postValue(null);
                        Log.d("MineBSActVM", "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}

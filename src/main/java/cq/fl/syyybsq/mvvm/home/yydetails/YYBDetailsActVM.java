/*
 * Holds the state of the voice pack detail screen and makes its server calls: detail, paged list,
 * like, collect and report. Each call builds a parameter map and runs the ApiService observable
 * through ApiTransformer.applyWithLoader with the lifecycle provider. An inline Observer then
 * handles the result. Detail and list results are posted to SingleLiveEvent fields that the
 * activity observes, and null means no data. The fields page, pageSize, hasMore, the like and
 * collect flags and the counts are read and written directly by the activity.
 */
package cq.fl.syyybsq.mvvm.home.yydetails;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.bean.YYBDetails;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.popup.CommonTipPopup;
import app.callback.BooleanCallback;
import app.net.rx.ApiTransformer;
import app.api.ApiService;
import app.util.RetrofitClient;
import app.util.ToastUtils;
import app.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YYBDetailsActVM extends BaseViewModel {
    /**
     * Set only after a successful report and cleared by releaseOnDestroy when its activity is
     * destroyed.
     */
    public CommonTipPopup reportDialog;
    /**
     * Page numbers start at 1. The activity resets page to 1 or increments it before each loadPage
     * call.
     */
    public int page = 1;
    public int pageSize = 20;

    public boolean collected = false;
    public boolean liked = false;
    public int likeCount = 0;
    public int collectCount = 0;
    /**
     * Set false after a short, empty or failed page; the activity checks it before asking for
     * more.
     */
    public boolean hasMore = true;
    /**
     * Null is posted for empty, failed or errored pages, so observers must handle null.
     */
    public SingleLiveEvent<List<BaseYYBean>> commentsData = new SingleLiveEvent<>();
    public SingleLiveEvent<YYBDetails> detailData = new SingleLiveEvent<>();
    public final ApiService api;

    public YYBDetailsActVM(@NonNull Application application) {
        super(application);
        // Each view model instance creates its own ApiService from the shared Retrofit client.
        api = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /**
     * A type of "1" means collect and anything else means cancel, which only changes the toast
     * text. pid is always sent as "0".
     */
    public void requestCollect(String id,String ctype,String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pid", "0");
        map.put("ctype", ctype);
        map.put("type", type);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.collectVoice(map))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        // Success needs code 1 and non-null data; otherwise the server's message
                        // is shown.
                        if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1 && bean.getData()!=null) {
                            ToastUtils.showToast(("1".equals("" + type)) ?  "收藏成功" : "已取消收藏");
                        } else {
                            ToastUtils.showToast(bean.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage() + "");
                        Log.d("YYBDetailsActVM", "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void requestLike(String id,String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.likeVoice(map))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext( BaseBean<Object> bean) {
                        // A successful like stays silent; only a failure shows the server message.
                        if (AppUtils.isEmpty2(bean) || bean.getCode() != 1 || bean.getData() == null) {
                            ToastUtils.showToast(bean.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage() + "");
                        Log.d("YYBDetailsActVM", "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadPage(String id,View viewById) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // page is read when the request is built, so the activity's increment just before this
        // call selects the next page.
        map.put("page", page + "");
        map.put("pageSize", "" + pageSize);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.getVoiceDetailList(map))
                .subscribe(new Observer<BaseBean<ArrayList<BaseYYBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<ArrayList<BaseYYBean>> bean) {
                        if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1) {
                            if (bean.getData()!=null && bean.getData().size() > 0) {
                                if(viewById.getVisibility()==View.VISIBLE) viewById.setVisibility(View.GONE);
                                commentsData.postValue(bean.getData());
                                // Example: 20 items with a pageSize of 20 keeps hasMore true,
                                // while 19 items ends paging.
                                hasMore = bean.getData().size() >= pageSize;
                            } else {
                                hasMore = false;
                                // The empty view is shown only when the first page is empty; an
                                // empty later page keeps it hidden.
                                viewById.setVisibility((page==1)?View.VISIBLE:View.GONE);
                                commentsData.postValue(null);
                            }
                        } else {
                            hasMore = false;
                            viewById.setVisibility((page==1)?View.VISIBLE:View.GONE);
                            commentsData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hasMore = false;
                        viewById.setVisibility((page==1)?View.VISIBLE:View.GONE);
                        commentsData.postValue(null);
                        Log.d("YYBDetailsActVM", "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    public void loadDetail(String id) {
        // The hideLoading calls in onNext and onError together close this indicator on any
        // outcome.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.getVoiceDetails(map))
                .subscribe(new Observer<BaseBean<YYBDetails>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<YYBDetails> bean) {
                        hideLoading();
                        if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1 && bean.getData()!=null) {
                            detailData.postValue(bean.getData());
                        } else {
                            ToastUtils.showToast(bean.getMsg() + "");
                            // Posting null lets the activity stop its refresh spinner while
                            // keeping the values already shown.
                            detailData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showToast(e.getMessage() + "");
                        Log.d("YYBDetailsActVM", "" + e.getMessage());
                        detailData.postValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike the other requests, this map holds only String values.
     */
    public void submitReport(Activity activity, String id,String cate, String type, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("cate", cate);
        map.put("type", type);
        map.put("content", content);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.reportEvent(map))
                .subscribe(new Observer< BaseBean <Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext( BaseBean <Object> bean) {
                        if (!AppUtils.isEmpty2(bean) && bean.getCode() == 1) {
                            // A closing activity gets only the toast, so the popup is never shown
                            // on a window that is going away.
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                ToastUtils.showToast("举报成功");
                                return;
                            }
                            reportDialog = new CommonTipPopup(
                                    activity,
                                    "举报成功",
                                    "我们将在60分钟内进行核实处理。",
                                    "",
                                    "知道了",
                                    new BooleanCallback() {
                                        @Override
                                        public void onValue(boolean value) {

                                        }
                                    }
                            );
                            reportDialog.show();
                            // The activity must be a LifecycleOwner, or the cast in
                            // releaseOnDestroy fails.
                            releaseOnDestroy(activity, reportDialog);
                            ToastUtils.showToast("举报成功");
                        } else {
                            ToastUtils.showToast(bean.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       ToastUtils.showError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Forgets the popup when its activity is destroyed, so this view model holds no destroyed activity. */
    private void releaseOnDestroy(Activity activity, CommonTipPopup popup) {
        ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Comparing identity means a later dialog assigned to the field is not cleared by
                // an earlier activity's destroy.
                if (reportDialog == popup) reportDialog = null;
            }
        });
    }
}

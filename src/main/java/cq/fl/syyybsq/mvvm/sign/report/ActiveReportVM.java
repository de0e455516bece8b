/*
 * Fetches the report and the paged winner list for the report screen through an ApiService created
 * from RetrofitClient, posting results to two SingleLiveEvent fields that the activity observes.
 * Each request shows a loading indicator and dismisses it on a response or an error. pageIndex and
 * hasNextPage are public fields shared with the activity, which changes pageIndex before calling
 * loadWinners.
 */
package cq.fl.syyybsq.mvvm.sign.report;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.bean.ActiveReportBean;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.WinnerBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.net.rx.ApiTransformer;
import app.util.RetrofitClient;
import app.util.AppUtils;
import app.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public class ActiveReportVM extends BaseViewModel {

    public final ApiService api;

    /**
     * Starts false; loadWinners sets it true for page 1, failed winner requests clear it, and the
     * activity sets it from the returned data.
     */
    public boolean hasNextPage = false;
    /**
     * One-based page number sent as the "page" parameter.
     */
    public int pageIndex = 1;

    public ActiveReportVM(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getRetrofit().create(ApiService.class);
    }


    public SingleLiveEvent<ActiveReportBean> reportLiveData = new SingleLiveEvent<>();

    //请求数据
    public void loadReport() {
        showLoading();

        HashMap<String, Object> body_params = new HashMap<>();
        // The report request sends an empty body map.
        Observable<BaseBean<ActiveReportBean>> single = api.getLotteryReport(body_params);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), single).subscribe(new Observer<BaseBean<ActiveReportBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<ActiveReportBean> data) {
                dismissLoading();
                // Only code 1 with non-null data counts as success; any other response toasts the
                // server message.
                if (!AppUtils.isEmpty2(data) && data.getCode() == 1 && data.getData() != null) {
                    reportLiveData.postValue(data.getData());
                } else {
                    ToastUtils.showToast(data.getMsg() + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtils.showToast("" + e.getMessage());
                // Errors are both toasted and logged under the "ActiveReportVM" tag.
                Log.d("ActiveReportVM", "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });

    }

    public SingleLiveEvent<ArrayList<WinnerBean>> winnersLiveData = new SingleLiveEvent<>();

    //请求奖品名单
    public void loadWinners() {
        // Loading page 1 assumes a next page may exist until the response says otherwise.
        if (pageIndex == 1) {
            hasNextPage = true;
        }
        showLoading();
        HashMap<String, Object> body_params = new HashMap<>();
        // The page number is sent as a string.
        body_params.put("page", pageIndex + "");
        Observable<BaseBean<ArrayList<WinnerBean>>> single = api.getWinnerList(body_params);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), single).subscribe(new Observer<BaseBean<ArrayList<WinnerBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<ArrayList<WinnerBean>> data) {
                dismissLoading();
                if (!AppUtils.isEmpty2(data) && data.getCode() == 1 && data.getData() != null) {
                    winnersLiveData.postValue(data.getData());
                } else {
                    // A rejected response stops further next-page loads; the error path below does
                    // the same without a toast.
                    hasNextPage = false;
                    ToastUtils.showToast(data.getMsg() + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                hasNextPage = false;
                dismissLoading();
            }

            @Override
            public void onComplete() {
            }
        });


    }


}

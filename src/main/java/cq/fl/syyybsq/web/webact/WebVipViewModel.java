/*
 * Holds payment-page state: a trade number, two flags, single-delivery events for pay beans and
 * messages, and an ApiService created from the shared Retrofit client when the view model is
 * constructed.
 */
package cq.fl.syyybsq.web.webact;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.bean.XDPayBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

public class WebVipViewModel extends BaseViewModel {
    public String tradeNo = "";
    public boolean canCheckPay = true;
    public boolean isRenewPending = false;
    public SingleLiveEvent<XDPayBean> payBeanEvent = new SingleLiveEvent<>();// 支付消息回调
    public SingleLiveEvent<String>  messageEvent = new SingleLiveEvent<>();
    public final ApiService apiService;


    public WebVipViewModel(@NonNull Application application) {
        super(application);
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    }

}

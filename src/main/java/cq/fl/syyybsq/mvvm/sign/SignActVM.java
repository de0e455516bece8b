/*
 * Holds the sign-in screen's state and runs its two server calls: loading the sign-in
 * configuration and submitting a sign-in. Each call shows the loader and builds a parameter map.
 * It sends the map through the shared ApiService, wrapped by ApiTransformer.applyWithLoader with
 * the view model's lifecycle provider. A response counts as a success only when it is non-empty,
 * has code 1 and carries data; the data is then posted to a SingleLiveEvent for the screen to
 * observe, and otherwise the server message is shown as a toast.
 */
package cq.fl.syyybsq.mvvm.sign;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.SignConfigBean;
import com.jalmebex.libcore.bean.SignSuccessBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SignActVM extends BaseViewModel {

    /**
     * Becomes true only after a successful sign-in and is never reset here; a failed or rejected
     * call leaves it unchanged.
     */
    public boolean signed = false;
    public SingleLiveEvent<SignConfigBean> configLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<SignSuccessBean> signSuccessLiveData = new SingleLiveEvent<>();

    /**
     * One Retrofit-created ApiService per view model instance, shared by both requests.
     */
    public final ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

    public SignActVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The two arguments go into the request map unchecked, as op_type and date.
     */
    public void signIn(String op_type, String date) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("op_type", op_type);
        map.put("date", date);

        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.signIn(map))
                .subscribe(new Observer<BaseBean<SignSuccessBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(BaseBean<SignSuccessBean> bean) {
                        dismissLoading();
                        // All three checks must pass, so a code of 0 or a null data body both take
                        // the toast branch; concatenating with "" turns a null message into the
                        // text null instead of throwing.
                        if (AppUtils.isEmpty2(bean) || bean.getCode() != 1 || bean.getData() == null) {
                            ToastUtils.showToast("" + bean.getMsg());
                        } else {
                            signed = true;
                            // postValue can be called from any thread, so delivery does not depend
                            // on which thread onNext runs on.
                            signSuccessLiveData.postValue(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The loader is dismissed on the error path too, so a failed request does
                        // not leave it on screen.
                        dismissLoading();
                        ToastUtils.showToast("" + t.getMessage());
                        Log.d("SignActVM", "" + t.getMessage());
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Sends an empty parameter map; the result reaches observers of configLiveData.
     */
    public void loadConfig() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.getSignConfig(map))
                .subscribe(new Observer<BaseBean<SignConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(BaseBean<SignConfigBean> bean) {
                        dismissLoading();
                        if (AppUtils.isEmpty2(bean) || bean.getCode() != 1 || bean.getData() == null) {
                            ToastUtils.showToast("" + bean.getMsg());
                        } else {
                            configLiveData.postValue(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissLoading();
                        ToastUtils.showToast("" + t.getMessage());
                        Log.d("SignActVM", "" + t.getMessage());
                    }

                    @Override
                    public void onComplete() { }
                });
    }
}

/*
 * Fetches the home config from the API, saves its hot-search keyword to prefs and hands the data
 * to the fragment through configData. A failed or rejected response only shows a toast, so nothing
 * is posted and the fragment keeps what it already had.
 */
package cq.fl.syyybsq.mvvm.home;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.HomeConfigBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.net.rx.ApiTransformer;
import app.util.RetrofitClient;
import app.util.ToastUtils;
import app.util.AppUtils;
import app.base.AppManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FragmentHomeViewModel extends BaseViewModel {

    /**
     * Filled with postValue from the network callback, so it can be set off the main thread.
     */
    public SingleLiveEvent<HomeConfigBean> configData = new SingleLiveEvent<>();
    /**
     * Each view model builds its own service from the shared Retrofit client.
     */
    public final ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);


    public FragmentHomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends an empty parameter map.
     */
    public void fetchHomeConfig() {
        HashMap<String, Object> params = new HashMap<>();

        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.getHomeList(params))
                .subscribe(new Observer<BaseBean<HomeConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseBean<HomeConfigBean> homeConfigBeanBaseBean) {
                        // A response counts as success only when code is 1 and data is non-null.
                        if (AppUtils.isEmpty2(homeConfigBeanBaseBean) ||
                                homeConfigBeanBaseBean.getCode() != 1 ||
                                homeConfigBeanBaseBean.getData() == null) {
                            ToastUtils.showToast(homeConfigBeanBaseBean.getMsg()+"");
                            return;
                        }
                        // The keyword is stored before the data is posted, so it is already saved
                        // when the fragment receives the config.
                        AppManager.getInstance().getPrefs().putString("HOT_SEARCH_KEY", homeConfigBeanBaseBean.getData().getKeyword());
                        configData.postValue(homeConfigBeanBaseBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and shown as a toast; configData is left unchanged.
                        Log.d("FragmentHomeViewModel", e.getMessage() + "");
                        ToastUtils.showToast(e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {}
                });
    }

}

/*
 * Backs the mine screen with two network calls through ApiService: a version check that either
 * opens an update dialog or toasts that the app is current, and a user fetch whose data is posted
 * to userInfoLiveData for the fragment and saved to prefs. Both wrap the request in
 * ApiTransformer.applyWithLoader bound to the view model's lifecycle provider. versionDialog is
 * kept so a new update dialog first dismisses any earlier one.
 */
package cq.fl.syyybsq.mvvm.mine;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.bean.AppVersionBean;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.dialog.VersionUpDialog;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.base.AppManager;
import app.api.ApiService;
import app.net.rx.ApiTransformer;
import app.ui.DialogUtils;
import app.util.AppUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FragmentMineViewModel extends BaseViewModel {
    /**
     * The fragment observes this; only successful fetches that carry data post to it.
     */
    public SingleLiveEvent<UserInfoBean> userInfoLiveData = new SingleLiveEvent<>();
    public final ApiService apiService;

    public FragmentMineViewModel(@NonNull Application application) {
        super(application);
        // Created once per view model from the shared Retrofit instance.
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    }

    //检查更新
    public VersionUpDialog versionDialog;

    public void checkVersion(Activity activity) {
        HashMap<String, Object> map = new HashMap<>();
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.checkAppVersion(map)).subscribe(new Observer<BaseBean<AppVersionBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<AppVersionBean> bean) {
                // A null body, a code other than 1, missing data, isUpdate other than "1" and
                // network errors all end in the same "latest version" toast; only isUpdate "1"
                // opens the dialog.
                if (null == bean || bean.getCode() != 1) {
                    Log.d("MineVM", "版本更新数据异常");
                    ToastUtils.showToast("已是最新版本");
                    return;
                }
                AppVersionBean res = bean.getData();
                if (null != res && TextUtils.equals("1", res.getIsUpdate())) {
                    showUpdateDialog(activity, res);
                } else {
                    Log.d("MineVM", "版本更新数据异常");
                    ToastUtils.showToast("已是最新版本");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("MineVM", "版本更新数据异常=" + e.getMessage());
                ToastUtils.showToast("已是最新版本");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void fetchUserInfo() {
        if (!AppUtils.isLoggedIn()) return;
        // Throttled with isRepeatClick, so calls made close together fetch once.
        if (AppUtils.isRepeatClick()) return;
        HashMap<String, Object> map = new HashMap<>();
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.getUserInfo(map)).subscribe(new Observer<BaseBean<UserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<UserInfoBean> bean) {
                if (AppUtils.isEmpty2(bean)) return;
                if (bean.getCode() == 1) {
                    if (bean.getData() != null) {
                        // postValue allows delivery from any thread; saving to prefs means a later
                        // initData starts from this user.
                        userInfoLiveData.postValue(bean.getData());
                        AppManager.getInstance().getPrefs().saveUser(bean.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void showUpdateDialog(Activity activity, @NonNull AppVersionBean res) {
        // Dismisses any earlier dialog before replacing the reference.
        DialogUtils.dismissDialog(versionDialog);
        versionDialog = new VersionUpDialog(activity, res, isUpdate -> {
            // Declining the update only shows a cancelled toast.
            ToastUtils.showToast("已取消更新");
        }).build();
        versionDialog.show();
    }
}

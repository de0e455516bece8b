/*
 * Backs the stage task plan screen with three server calls that all send logId as log_id: loading
 * the plan configuration, claiming the reward and completing one task. A loaded configuration is
 * posted to taskConfigLiveData. A successful completion shows a toast and calls loadTaskConfig
 * again so the screen redraws. A successful claim routes to the success screen with the result as
 * JSON and then closes this page. Each call treats a response as successful only when it is
 * non-empty, has code 1 and carries data; otherwise the server message is shown as a toast.
 */
package cq.fl.syyybsq.mvvm.sign.dhplan;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.DHBean;
import com.jalmebex.libcore.bean.JDTaskConfigBean;
import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.net.rx.ApiTransformer;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.RetrofitClient;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class DHPlanActVM extends BaseViewModel {

    /**
     * Set by the screen from its taskID extra before the first request.
     */
    public String logId = "";
    public SingleLiveEvent<JDTaskConfigBean> taskConfigLiveData = new SingleLiveEvent<>();

    public final ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

    public DHPlanActVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Shows the loader; a valid result reaches the screen's renderTaskConfig through
     * taskConfigLiveData.
     */
    public void loadTaskConfig() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("log_id", logId);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.getStageTaskConfig(map))
                .subscribe(new Observer<BaseBean<JDTaskConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(BaseBean<JDTaskConfigBean> bean) {
                        dismissLoading();
                        if (AppUtils.isEmpty2(bean) || bean.getCode() != 1 || bean.getData() == null) {
                            ToastUtils.showToast("" + bean.getMsg());
                        } else {
                            taskConfigLiveData.postValue(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissLoading();
                        ToastUtils.showToast("" + t.getMessage());
                        Log.d("DHPlanActVM", "" + t.getMessage());
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * The screen calls this only while canClaim is true.
     */
    public void claimReward() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("log_id", logId);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.confirmExchange(map))
                .subscribe(new Observer<BaseBean<DHBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(BaseBean<DHBean> bean) {
                        dismissLoading();
                        if (AppUtils.isEmpty2(bean) || bean.getCode() != 1 || bean.getData() == null) {
                            ToastUtils.showToast("" + bean.getMsg());
                        } else {
                            // The DHBean is serialised with JsonUtils and passed as the dhJson
                            // string extra, so the success screen has to parse it back.
                            ARouter.getInstance().build("/app/ROUTER_ACT_DH_SUCCESS")
                                    .withString("dhJson", JsonUtils.toJson(bean.getData()))
                                    .navigation();
                            // Runs only after navigation has started, so the success screen takes
                            // this page's place; the plan screen's onDestroy then posts webReload.
                            finishPage();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissLoading();
                        ToastUtils.showToast("" + t.getMessage());
                        Log.d("DHPlanActVM", "" + t.getMessage());
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Unlike the other two calls, this one never shows or dismisses the loader.
     */
    public void completeTask(String taskId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("log_id", logId);
        ApiTransformer.applyWithLoader(getLifecycleProvider(), api.finishStageTask(map))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        if (AppUtils.isEmpty2(bean) || bean.getCode() != 1 || bean.getData() == null) {
                            ToastUtils.showToast("" + bean.getMsg());
                        } else {
                            ToastUtils.showToast("\u5f53\u524d\u4efb\u52a1\u5df2\u5b8c\u6210\uff0c\u5956\u52b1\u5df2\u53d1\u653e");
                            // The reload refreshes task statuses, stage icons and canClaim; on any
                            // failure the previously rendered configuration stays.
                            loadTaskConfig();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors only toast and log, and the configuration is not reloaded.
                        ToastUtils.showToast("" + t.getMessage());
                        Log.d("DHPlanActVM", "" + t.getMessage());
                    }

                    @Override
                    public void onComplete() { }
                });
    }
}

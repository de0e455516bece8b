/*
 * Fetches the lottery task config and reports finished tasks through an ApiService built from
 * RetrofitClient. loadTaskConfig posts a successful config to taskConfigLiveData, which the
 * activity observes. reportTaskComplete, on success, shows a toast and calls loadTaskConfig so the
 * list picks up the new completion flags. Both count a reply as success only when code is 1 and
 * data is non-null; otherwise the server's message is shown as a toast.
 */
package cq.fl.syyybsq.mvvm.sign.task;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.TaskConfigBean;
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

/**
 * LotteryTaskVM 抽奖任务页面的 VM 模型层，包括任务配置获取、任务完成上报等内容。
 */
public class LotteryTaskVM extends BaseViewModel {
    // 任务配置数据 LiveData
    public SingleLiveEvent<TaskConfigBean> taskConfigLiveData = new SingleLiveEvent<>();

    /**
     * Built once per view model instance and shared by both requests.
     */
    public final ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    public LotteryTaskVM(@NonNull Application application) {
        super(application);
    }

    // 获取任务配置
    public void loadTaskConfig() {
        // dismissLoading is called in onNext and onError.
        showLoading();  // 显示加载动画或提示
        // The config request sends no parameters.
        HashMap<String, Object> request = new HashMap<>();

        // 发起接口请求
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.getPrizeTaskConfig(request))
                .subscribe(new Observer<BaseBean<TaskConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<TaskConfigBean> bean) {
                        dismissLoading();  // 清除加载动画

                        if (!AppUtils.isEmpty2(bean)) {
                            if (bean.getCode() == 1 && bean.getData() != null) {
                                // postValue may be called off the main thread; the activity's
                                // observer then runs on the main thread.
                                taskConfigLiveData.postValue(bean.getData());
                            } else {
                                ToastUtils.showToast(bean.getMsg() + ""); // 错误消息
                            }
                        } else {
                            ToastUtils.showToast(bean.getMsg() + ""); // 数据为空
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();  // 清除加载动画
                        ToastUtils.showToast(e.getMessage() + "");
                        Log.d("XiaoMiCallActVM", e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 上报任务完成
    public void reportTaskComplete(String tag) {
        HashMap<String, Object> request = new HashMap<>();
        // The task tag is the only parameter the server gets.
        request.put("tag", tag);

        // 发起接口请求
        ApiTransformer.applyWithLoader(getLifecycleProvider(), apiService.finishTask(request))
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        if (!AppUtils.isEmpty2(bean)) {
                            // A success code with null data is treated as a failure and shows the
                            // server message.
                            if (bean.getCode() == 1 && bean.getData() != null) {
                                ToastUtils.showToast("当前任务已完成，奖励已发放");
                                // The follow-up reload goes through loadTaskConfig, so it shows
                                // its own loading state and posts to taskConfigLiveData.
                                loadTaskConfig();  // 完成后重新加载任务配置
                            } else {
                                ToastUtils.showToast(bean.getMsg() + ""); // 错误消息
                            }
                        } else {
                            ToastUtils.showToast(bean.getMsg() + ""); // 数据为空
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast; the list is not reloaded, so its
                        // flags stay as they were.
                        ToastUtils.showToast(e.getMessage() + "");
                        Log.d("XiaoMiCallActVM", e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

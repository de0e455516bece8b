/*
 * Activity base whose initData step, run by BaseActivity.onCreate, injects ARouter fields and
 * obtains a view model. It then registers the model as a lifecycle observer and subscribes to its
 * UI event streams before handing over to initData2. The view model's events become activity
 * actions: showing or releasing the loading dialog, navigating by route, finishing, going back,
 * passing named messages and reporting view states. getLayoutId returns 0, so the base class sets
 * no content view and binds nothing; the subclass must do that itself.
 */
package com.jalmebex.libcore.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.mvp.BaseActivity;

import app.state.ViewState;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseMVVMActivity<T extends BaseViewModel> extends BaseActivity {
    public T viewModel;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //注入路由功能
        ARouter.getInstance().inject(this);

        // An override of createViewModel takes precedence over the reflective lookup below.
        viewModel = createViewModel();
        //如果没有指定具体的viewModel类型，则默认创建基类的viewModel
        if (viewModel == null) {
            //获取泛型中定义的viewModel类名
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // Example: for class LoginActivity extends BaseMVVMActivity<LoginViewModel>, index
                // 0 gives LoginViewModel; a subclass of LoginActivity sees a plain class as its
                // superclass and falls back to BaseViewModel.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                modelClass = BaseViewModel.class;
            }

            //创建viewModel对象
            viewModel = (T) (new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))).get(modelClass);
        }

        //为viewModel添加生命周期观察着
        getLifecycle().addObserver(viewModel);
        //注册UI事件
        viewModel.attachLifecycleOwner(this);
        //viewModel事件监听
        observeViewModel();

        // Called last, so the subclass finds viewModel ready and its events already observed.
        initData2(savedInstanceState);
    }

    public abstract void initData2(Bundle savedInstanceState);

    /**
     * Return a ready view model to skip the reflective creation; null keeps it.
     */
    public T createViewModel() {
        return null;
    }

    @Override
    public void onDestroy() {
        //移除生命周期观察
        getLifecycle().removeObserver(viewModel);
        // The view-model observer is removed before BaseActivity's teardown runs.
        super.onDestroy();
    }

    /**
     * 监听viewModel中的事件
     */
    public final void observeViewModel(){
        //显示loading框事件
        viewModel.getUiEvent().getShowLoadingEvent().observe(this ,msg ->{
            handleShowLoading(msg);
        });
        //关闭loading框事件
        viewModel.getUiEvent().getDismissLoadingEvent().observe(this,obj ->{
            handleReleaseResources(obj);
        });
        //开启新页面
        viewModel.getUiEvent().getStartActivityEvent().observe(this , objMap ->{
            handleNavigate(objMap);
        });
        //关闭页面
        viewModel.getUiEvent().getFinishEvent().observe(this , obj ->{
            handleFinish(obj);
        });
        //返回
        viewModel.getUiEvent().getBackPressedEvent().observe(this , obj ->{
            handleBack(obj);
        });
        //消息传输
        viewModel.getUiEvent().getMessageEvent().observe(this , objMap ->{
            handleMessage(objMap);
        });

        //Ui状态控制
        viewModel.getUiEvent().getViewStateEvent().observe(this ,this::onUiEvent);
    }


    public void onUiEvent(ViewState viewStatusModel){}
    public void onMessage(String messageName, Object messageData){}

    private void handleBack(Void aVoid) {
        this.onBackPressed();
    }

    private void handleFinish(Void aVoid) {
        this.finish();
    }



    private void handleMessage(Map<String, Object> objMap) {
        // Both entries come from the map sent by the view model; a name that is not a String fails
        // the cast, and absent keys give null.
        String msgName = (String) objMap.get(BaseViewModel.EventKey.MESSAGE_NAME);
        Object msgData = objMap.get(BaseViewModel.EventKey.MESSAGE_DATA);
        onMessage(msgName,msgData);
    }

    private void handleReleaseResources(Void aVoid) {
        releaseResources();
    }

    /**
     * The event's text is not used; setLoading(true) shows the dialog with its current message.
     */
    private void handleShowLoading(String msg) {  setLoading(true); }

    private void handleNavigate(Map<String, Object> objMap) {
        String path = (String) objMap.get(BaseViewModel.EventKey.ROUTE);
        Bundle bundle = (Bundle) objMap.get(BaseViewModel.EventKey.BUNDLE);
        navigateTo(path,bundle);
    }

    /**
     * Starts from this activity directly, so an override of getHostContext does not affect
     * view-model navigation.
     */
    @Override
    public void navigateTo(String path, Bundle bundle) {
        ARouter.getInstance().build(path)
                .with(bundle)
                .navigation(this);
    }

    @Override
    public int getLayoutId(@Nullable final Bundle savedInstanceState) {
        // 0 makes BaseActivity skip setContentView and ButterKnife binding.
        return 0;
    }
}

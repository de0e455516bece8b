/*
 * Data-binding activity base. BaseActivity's onCreate calls getLayoutId, which here inflates the
 * layout through DataBindingUtil and returns 0, so no second content view or ButterKnife binding
 * happens. initData then injects ARouter fields and obtains the view model from the second type
 * argument. It makes the activity the binding's lifecycle owner and subscribes to the view model's
 * UI events. Last, it calls the subclass's initView and initData and wires the toolbar back
 * button. Events map to loading, release, navigation, finish, back, message and view-state
 * handling as in BaseMVVMActivity.
 */
package com.jalmebex.libcore.mvvm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.R;
import com.jalmebex.libcore.mvp.BaseActivity;

import app.state.ViewState;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseNewMVVMActivity<V extends ViewDataBinding, T extends BaseViewModel> extends BaseActivity {
    public T viewModel;
    /**
     * Set in getLayoutId during onCreate; initData and bindBackButton both read it.
     */
    public V binding;
    @Override
    public int getLayoutId(@Nullable final Bundle savedInstanceState) {
        // If this throws, BaseActivity only logs the error, and binding stays null.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return 0;
    }
    /**
     * Layout resource handed to DataBindingUtil.setContentView.
     */
    public abstract int getLayoutId();

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //注入路由功能
        ARouter.getInstance().inject(this);
        viewModel = createViewModel();
        //如果没有指定具体的viewModel类型，则默认创建基类的viewModel
        if (viewModel == null) {
            //获取泛型中定义的viewModel类名
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // Index 1 because the binding type V comes first: HomeActivity extends
                // BaseNewMVVMActivity<ActivityHomeBinding, HomeViewModel> yields HomeViewModel.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                modelClass = BaseViewModel.class;
            }

            //创建viewModel对象
            viewModel = (T) (new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))).get(modelClass);
        }

        //为viewModel添加生命周期观察着
        binding.setLifecycleOwner(this);
        // With the binding's lifecycle owner set just above, LiveData used in layout expressions
        // refreshes while the activity is active.
        getLifecycle().addObserver(viewModel);
        //注册UI事件

        viewModel.attachLifecycleOwner(this);
        //viewModel事件监听
        observeViewModel();

        // bindBackButton runs last, so a click listener already set on the back view in initView
        // or initData is kept.
        initView();
        // Runs after initView, the reverse of the order in BaseNewMVVMFragment.
        initData();
        bindBackButton();
    }

    /**
     * Looks up the shared toolbar back view by id; layouts without it are left alone, and an
     * existing click listener is never replaced.
     */
    public final void bindBackButton() {
        View v = binding.getRoot().findViewById(R.id.tool_bar_iv_back);
        if (v!= null) {
            if (!v.hasOnClickListeners()) {
                v.setOnClickListener(view ->{
                    handleBackClick(view);
                });
            }
        }
    }

    /**
     * Hides the soft keyboard, then finishes the activity directly without going through
     * onBackPressed.
     */
    private void handleBackClick(View view) {
        hideKeyboard();
        finish();
    }

    /**
     * Runs after initView, once the view model's events are observed.
     */
    public abstract void initData();

    /**
     * The first of the two subclass hooks, called with binding and viewModel already set.
     */
    public abstract void initView();

    public T createViewModel() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After BaseActivity's teardown, the view-model observer is removed and the binding's
        // views are released.
        getLifecycle().removeObserver(viewModel);
        if (null!=binding) {
            binding.unbind();
        }
    }

    /**
     * 监听viewModel中的事件
     */
    public final void observeViewModel() {
        //显示loading框事件
        viewModel.getUiEvent().getShowLoadingEvent().observe(this, msg -> {
            handleShowLoading(msg);
        });
        //关闭loading框事件
        viewModel.getUiEvent().getDismissLoadingEvent().observe(this, obj -> {
            handleReleaseResources(obj);
        });
        //开启新页面
        viewModel.getUiEvent().getStartActivityEvent().observe(this, objMap -> {
            handleNavigate(objMap);
        });
        //关闭页面
        viewModel.getUiEvent().getFinishEvent().observe(this, obj -> {
            handleFinish(obj);
        });
        //返回
        viewModel.getUiEvent().getBackPressedEvent().observe(this, obj -> {
            handleBack(obj);
        });

        //消息传输
        viewModel.getUiEvent().getMessageEvent().observe(this, objMap -> {
            handleMessage(objMap);
        });

        //Ui状态控制
        viewModel.getUiEvent().getViewStateEvent().observe(this, this::onUiEvent);
    }


    public void onUiEvent(ViewState viewStatusModel){}
    public void onMessage(String messageName, Object messageData){}

    private void handleBack(Void aVoid) {
        this.onBackPressed();
    }

    private void handleFinish(Void aVoid) {
        this.finish();
    }



    /**
     * The name is cast to String and the data passed on as is; absent keys give null.
     */
    private void handleMessage(Map<String, Object> objMap) {
        String msgName = (String) objMap.get(BaseViewModel.EventKey.MESSAGE_NAME);
        Object msgData = objMap.get(BaseViewModel.EventKey.MESSAGE_DATA);
        onMessage(msgName,msgData);
    }

    private void handleReleaseResources(Void aVoid) {
        releaseResources();
    }

    /**
     * The message text is ignored; setLoading(true) reuses the dialog's current message.
     */
    private void handleShowLoading(String msg) {  setLoading(true); }

    /**
     * Goes through BaseActivity.navigateTo, which starts from getHostContext, unlike
     * BaseMVVMActivity.
     */
    private void handleNavigate(Map<String, Object> objMap) {
        String path = (String) objMap.get(BaseViewModel.EventKey.ROUTE);
        Bundle bundle = (Bundle) objMap.get(BaseViewModel.EventKey.BUNDLE);
        navigateTo(path,bundle);
    }


}

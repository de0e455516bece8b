/*
 * Data-binding fragment base: createView inflates the layout through DataBindingUtil, and
 * BaseFragment then binds it with ButterKnife and calls initData. There the view model is obtained
 * from the second type argument, the fragment becomes the binding's lifecycle owner and the view
 * model's UI events are observed; after that the subclass's initData and initView run, in that
 * order. Events go to the host BaseActivity's loading dialog and resource release, to ARouter
 * navigation, to finishing or going back on the host activity, and to the onMessage and onUiEvent
 * hooks. The binding is unbound only in onDestroy.
 */
package com.jalmebex.libcore.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jalmebex.libcore.mvp.BaseFragment;

import app.state.ViewState;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseNewMVVMFragment<V extends ViewDataBinding, T extends BaseViewModel> extends BaseFragment {
    public T viewModel;
    /**
     * Set in createView, which BaseFragment calls before initData, so it is ready there.
     */
    public V binding;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //创建viewModel
        viewModel = createViewModel();
        //如果没有指定具体的viewModel类型，则默认创建基类的viewModel
        if (viewModel == null) {
            //获取泛型中定义的viewModel类名
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // Index 1 skips the binding type: CartFragment extends
                // BaseNewMVVMFragment<FragmentCartBinding, CartViewModel> yields CartViewModel.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                modelClass = BaseViewModel.class;
            }

            //创建viewModel对象
            viewModel = (T) (new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))).get(modelClass);
        }

        //为viewModel添加生命周期观察着
        binding.setLifecycleOwner(this);
        // With the fragment as the binding's owner, LiveData in layout expressions follows the
        // fragment's lifecycle rather than the view's.
        getLifecycle().addObserver(viewModel);
        //注册UI事件
        viewModel.attachLifecycleOwner(this);
        //viewModel事件监听
        observeViewModel();

        // Subclass initData runs before initView here, the reverse of BaseNewMVVMActivity.
        initData();
        initView();
    }


    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false; the fragment manager adds the returned root to container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState),container,false);
        return binding.getRoot();
    }

    /**
     * Receives the same arguments as createView, so the layout can be chosen per container or
     * saved state.
     */
    public abstract int getLayoutId(LayoutInflater inflater,@Nullable final ViewGroup container,@Nullable final Bundle savedInstanceState) ;

    public abstract void initView();

    public abstract void initData();

    public T createViewModel() {
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observer removal and the binding unbind wait until onDestroy, after BaseFragment's
        // onDestroyView has released only the ButterKnife bindings.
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
        // requireActivity throws IllegalStateException when the fragment is detached.
        requireActivity().onBackPressed();

    }

    private void handleFinish(Void aVoid) {
        requireActivity().finish();
    }



    private void handleMessage(Map<String, Object> objMap) {
        String msgName = (String) objMap.get(BaseViewModel.EventKey.MESSAGE_NAME);
        Object msgObj = objMap.get(BaseViewModel.EventKey.MESSAGE_DATA);
        onMessage(msgName,msgObj);
    }

    private void handleReleaseResources(Void aVoid) {
        releaseResources();
    }

    /**
     * Shows the host BaseActivity's dialog; the message text is dropped.
     */
    private void handleShowLoading(String msg) {  showLoadingIf(true); }

    /**
     * Uses BaseFragment.navigateTo, which starts from getContext().
     */
    private void handleNavigate(Map<String, Object> objMap) {
        String path = (String) objMap.get(BaseViewModel.EventKey.ROUTE);
        Bundle bundle = (Bundle) objMap.get(BaseViewModel.EventKey.BUNDLE);
        navigateTo(path,bundle);
    }

}

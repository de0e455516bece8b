/*
 * Fragment counterpart of BaseMVVMActivity. In the initData step, which BaseFragment calls at the
 * end of onCreateView, it obtains a view model scoped to this fragment, registers it as a
 * lifecycle observer, attaches it and subscribes to its UI events. Loading and resource-release
 * events go to a BaseActivity host, navigation goes through ARouter, and finish and back act on
 * the host activity. Named messages and view states reach the onMessage and onUiEvent hooks.
 * createView returns null by default, so without an override no view is created or bound.
 */
package com.jalmebex.libcore.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.mvp.BaseFragment;

import app.state.ViewState;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * use
 * <pre>
 *     void initData() {
 *        viewModel.loadLoginUser();
 *     }
 * </pre>
 */
public abstract class BaseMVVMFragment<T extends BaseViewModel> extends BaseFragment {
    public T viewModel;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        //创建viewModel
        viewModel = createViewModel();
        //如果没有指定具体的viewModel类型，则默认创建基类的viewModel
        if (viewModel == null) {
            //获取泛型中定义的viewModel类名
            Type type = getClass().getGenericSuperclass();
            // The provider below is given this fragment as owner, so the model lives as long as
            // the fragment and is not shared with the host activity.
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // Index 0 is the type argument written by the direct subclass, e.g.
                // ProfileFragment extends BaseMVVMFragment<ProfileViewModel>; deeper subclasses
                // fall back to BaseViewModel.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                modelClass = BaseViewModel.class;
            }

            //创建viewModel对象
            viewModel = (T) (new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))).get(modelClass);
        }

        //为viewModel添加生命周期观察着
        getLifecycle().addObserver(viewModel);
        //注册UI事件
        viewModel.attachLifecycleOwner(this);
        //viewModel事件监听
        observeViewModel();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed after BaseFragment has notified the presenter.
        getLifecycle().removeObserver(viewModel);
    }
    /**
     * Gives no view by default; rootView then stays null, and observeViewModel uses the fragment's
     * own lifecycle.
     */
    @Override
    public View createView(@NonNull final LayoutInflater inflater,
                              @Nullable final ViewGroup container,
                              @Nullable final Bundle savedInstanceState){ return  null;  }


    @Override
    public void navigateTo(String path,Bundle bundle){

        ARouter.getInstance().build(path)
                .with(bundle)
                .navigation(getContext());
    }


    /**
     * Called for each message event with its name and data; does nothing by default.
     */
    public void onMessage(String messageName, Object messageData){}
    public void onUiEvent(ViewState viewStatusModel){}

    /**
     * Return a ready view model to bypass the reflective creation.
     */
    public T createViewModel() {
        return null;
    }

    /**
     * 监听viewModel中的事件
     */
    public final void observeViewModel(){
        // A fragment whose createView gives no view has no view lifecycle to observe with.
        LifecycleOwner owner = rootView != null ? getViewLifecycleOwner() : this;
        //显示loading框事件
        viewModel.getUiEvent().getShowLoadingEvent().observe(owner,msg ->{
            handleShowLoading(msg);
        });
        //关闭loading框事件
        viewModel.getUiEvent().getDismissLoadingEvent().observe(owner,releaseResource ->{
            handleReleaseResources(releaseResource);
        });
        //开启新页面
        viewModel.getUiEvent().getStartActivityEvent().observe(owner ,map ->{
            handleNavigate(map);
        });
        //关闭页面
        viewModel.getUiEvent().getFinishEvent().observe(owner ,finish ->{
            handleFinish(finish);
        });
        //返回
        viewModel.getUiEvent().getBackPressedEvent().observe(owner ,back ->{
            handleBack(back);
        });
        //消息传输
        viewModel.getUiEvent().getMessageEvent().observe(owner ,map ->{
            handleMessage(map);
        });

        //Ui状态控制
        viewModel.getUiEvent().getViewStateEvent().observe(owner ,(ViewState viewStatusModel)->{
            onUiEvent(viewStatusModel);
        });
    }

    /**
     * requireActivity throws IllegalStateException if the event arrives after the fragment is
     * detached.
     */
    private void handleBack(Void aVoid) {requireActivity().onBackPressed();
    }
    private void handleFinish(Void aVoid) {requireActivity().finish(); }
    /**
     * Keys are the view model's EventKey constants; a missing entry gives null.
     */
    private void handleMessage(Map<String, Object> map) {
        String msgName = (String) map.get(BaseViewModel.EventKey.MESSAGE_NAME);
        Object msgData = map.get(BaseViewModel.EventKey.MESSAGE_DATA);
        onMessage(msgName,msgData);
    }
    /**
     * Reaches the host's releaseResources, which dismisses its loading dialog.
     */
    private void handleReleaseResources(Void aVoid) {
        releaseResources();
    }

    /**
     * The message text is dropped; a BaseActivity host shows its dialog, and any other host does
     * nothing.
     */
    private void handleShowLoading(String msg) {
        showLoadingIf(true);
    }

    /**
     * Both values are cast from the event map; an absent bundle gives null.
     */
    private void handleNavigate(Map<String, Object> map) {
        String path = (String) map.get(BaseViewModel.EventKey.ROUTE);
        Bundle bundle = (Bundle) map.get(BaseViewModel.EventKey.BUNDLE);
        navigateTo(path,bundle);
    }
}

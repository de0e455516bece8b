/*
 * Screens observe the seven live events held in UiEvent and act on whatever the view model posts.
 * A screen must call attachLifecycleOwner with itself first, because getLifecycleProvider casts
 * that owner and so needs it attached and implementing LifecycleProvider. Events that carry maps
 * use the EventKey strings as keys, and the observing side must read them back under the same
 * names.
 */
package com.jalmebex.libcore.mvvm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jalmebex.libcore.bus.SingleLiveEvent;
import com.trello.rxlifecycle3.LifecycleProvider;

import app.state.ViewState;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every screen's view model. It tells its screen, through the UiEvent live events, to show
 * or dismiss the loader, open a route, finish, go back, take a message or change its view state.
 * The screen (an Rx activity or fragment) attaches itself as the lifecycle owner, which is also the
 * lifecycle provider that binds requests to the screen.
 */
public class BaseViewModel extends AndroidViewModel implements DefaultLifecycleObserver {
    public LifecycleOwner lifecycleOwner;
    public UiEvent uiEvent;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only stores the owner and does not register this view model as a lifecycle observer.
     * onDestroy(LifecycleOwner) therefore runs only if the screen adds the view model as an
     * observer itself.
     */
    public void attachLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public LifecycleProvider getLifecycleProvider() {
        // Returns null when no owner is attached, since casting null yields null. An owner that is
        // not a LifecycleProvider throws ClassCastException here.
        return (LifecycleProvider) lifecycleOwner;
    }

    public LifecycleProvider getErrorCallback() {
        return getLifecycleProvider();
    }

    public UiEvent getUiEvent() {
        // Created on first use and then kept, so posting code and observing screens share one
        // UiEvent per view model.
        if (uiEvent == null) {
            uiEvent = new UiEvent();
        }
        return uiEvent;
    }

    public void showLoading() {
        // postValue may be called from any thread, and LiveData delivers the value on the main
        // thread.
        getUiEvent().getShowLoadingEvent().postValue("");
    }

    public void dismissLoading() {
        getUiEvent().getDismissLoadingEvent().postValue(null);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void startActivity(String path, Bundle bundle) {
        // The screen receives a map with the path under ROUTE and the extras under BUNDLE. The
        // extras may be null, since HashMap accepts null values.
        Map<String, Object> params = new HashMap<>();
        params.put(EventKey.ROUTE, path);
        params.put(EventKey.BUNDLE, bundle);
        getUiEvent().getStartActivityEvent().postValue(params);
    }

    public void finish() {
        getUiEvent().getFinishEvent().postValue(null);
    }

    public void finishPage() {
        finish();
    }

    public void onBackPressed() {
        getUiEvent().getBackPressedEvent().postValue(null);
    }

    public void sendMessage(String name, Object data) {
        Map<String, Object> params = new HashMap<>();
        params.put(EventKey.MESSAGE_NAME, name);
        params.put(EventKey.MESSAGE_DATA, data);
        // Wraps name and data under EventKey keys, as startActivity does. For example,
        // sendMessage("refresh", 3) posts {MESSAGE_NAME="refresh", MESSAGE_DATA=3}.
        getUiEvent().getMessageEvent().postValue(params);
    }

    public void setViewState(ViewState state) {
        getUiEvent().getViewStateEvent().postValue(state);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Forwards the lifecycle callback to the no-argument onDestroy, which does nothing in this
        // class and is there for subclasses to override.
        onDestroy();
    }

    public void onDestroy() {
    }

    /**
     * Every field is final, so an observer registered once keeps receiving all later posts to that
     * event.
     */
    public static final class UiEvent {
        private final SingleLiveEvent<String> showLoadingEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> dismissLoadingEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> backPressedEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> messageEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<ViewState> viewStateEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getShowLoadingEvent() {
            return showLoadingEvent;
        }

        public SingleLiveEvent<Void> getDismissLoadingEvent() {
            return dismissLoadingEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveEvent<Void> getBackPressedEvent() {
            return backPressedEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getMessageEvent() {
            return messageEvent;
        }

        public SingleLiveEvent<ViewState> getViewStateEvent() {
            return viewStateEvent;
        }
    }

    /**
     * These keys link the view model that fills the maps to the screen that reads them. Renaming a
     * value breaks the reader unless both sides change.
     */
    public static final class EventKey {
        public static final String ROUTE = "ROUTE";
        public static final String BUNDLE = "BUNDLE";
        public static final String MESSAGE_NAME = "MESSAGE_NAME";
        public static final String MESSAGE_DATA = "MESSAGE_DATA";
    }
}

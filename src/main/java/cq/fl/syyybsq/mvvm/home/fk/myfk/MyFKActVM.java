/*
 * ViewModel for the folder list screen; it only creates a Retrofit ApiService on construction and
 * exposes it, and MyFKAct never uses it.
 */
package cq.fl.syyybsq.mvvm.home.fk.myfk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

/**
 * 复刻语音列表页的 ViewModel（当前未承载状态）。
 */
public class MyFKActVM extends BaseViewModel {
    public final ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

    public MyFKActVM(@NonNull Application application) {
        super(application);
    }
}

/*
 * ViewModel for the folder picker screen; it only creates a Retrofit ApiService on construction
 * and exposes it, and FKYYBAct never uses it.
 */
package cq.fl.syyybsq.mvvm.home.fk.fkyyb;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

/**
 * 选择复刻语音包页面的 ViewModel（当前未承载状态）。
 */
public class FKYYBActVM extends BaseViewModel {
    public final ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

    public FKYYBActVM(@NonNull Application application) {
        super(application);
    }
}

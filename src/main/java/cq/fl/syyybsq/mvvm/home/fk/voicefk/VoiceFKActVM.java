/*
 * ViewModel for the voice copy screen; it only creates a Retrofit ApiService on construction and
 * exposes it, and VoiceFKAct never uses it.
 */
package cq.fl.syyybsq.mvvm.home.fk.voicefk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

/**
 * 声音复刻页的 ViewModel（当前未承载状态）。
 */
public class VoiceFKActVM extends BaseViewModel {
    public final ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

    public VoiceFKActVM(@NonNull Application application) {
        super(application);
    }
}

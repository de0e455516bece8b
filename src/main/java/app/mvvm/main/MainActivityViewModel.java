/*
 * The view model for the main screen. Its constructor builds one ApiService from the shared
 * Retrofit instance and exposes it as a final field.
 */
package app.mvvm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

public class MainActivityViewModel extends BaseViewModel {
    public final ApiService apiService;

    public MainActivityViewModel(@NonNull Application application) {
        super(application);
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
    }
}

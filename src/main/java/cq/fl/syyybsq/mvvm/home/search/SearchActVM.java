/*
 * View model for the search screen that holds an ApiService built from the shared Retrofit client
 * and inherits the rest from BaseViewModel.
 */
package cq.fl.syyybsq.mvvm.home.search;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmebex.libcore.mvvm.BaseViewModel;

import app.api.ApiService;
import app.util.RetrofitClient;

public class SearchActVM extends BaseViewModel {
    public final ApiService searchApi = RetrofitClient.getRetrofit().create(ApiService.class);

    public SearchActVM(@NonNull Application application) {
        super(application);
    }
}

/*
 * Holds one lazily built Retrofit Api and a helper that runs its Observables. getRetrofit builds
 * an OkHttp client whose interceptor reads the cached login on every request, so a token saved
 * after the first call is still sent. requestData subscribes on the IO scheduler, shows and hides
 * an optional progress dialog, and routes each result to the listener by its success flag.
 */
package com.dravetix.compass.net;

import android.content.Context;

import com.dravetix.compass.dialog.ProgressDialogUtil;
import com.dravetix.compass.net.common.dto.DeleteUserBySelfDto;
import com.dravetix.compass.net.common.dto.MergeFeatureFromOrderDto;
import com.dravetix.compass.net.common.dto.RegisterUserDto;
import com.dravetix.compass.net.common.vo.LoginVO;
import com.dravetix.compass.net.common.vo.UserFeatureVO;
import com.dravetix.compass.net.interfaces.NetFailureInfo;
import com.dravetix.compass.net.interfaces.RequestListener;
import com.dravetix.compass.util.PublicUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;
import java.util.Map;

/**
 * The account server's API at the manifest's SERVER_URL. The logged-in token goes in the "token" header.
 */
public class RetrofitUtils {

    /**
     * Every endpoint is a POST whose body Gson writes as JSON. Each call returns a cold
     * Observable, and the request runs only when it is subscribed.
     */
    public interface Api {
        @POST("register")
        Observable<ApiResponse> register(@Body RegisterUserDto dto);

        @POST("login")
        Observable<DataResponse<LoginVO>> login(@Body RegisterUserDto dto);

        @POST("configs")
        Observable<DataResponse<Map<String, String>>> configs(@Body BaseDto dto);

        @POST("deleteUserBySelf")
        Observable<ApiResponse> deleteUserBySelf(@Body DeleteUserBySelfDto dto);

        @POST("mergeFeatureFromOrder")
        Observable<DataResponse<List<UserFeatureVO>>> mergeFeatureFromOrder(@Body MergeFeatureFromOrderDto dto);
    }

    /**
     * Built once and reused. The base URL is read only at that first build.
     */
    private static Api api;

    /**
     * Synchronized so two threads making the first call still get a single instance.
     */
    public static synchronized Api getRetrofit() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                // The cache is read per request, so after exitLogin the next request goes out
                // without a token.
                LoginVO login = CacheUtils.getLoginData();
                Request request = chain.request();
                // header replaces any token header already on the request rather than adding a
                // second one.
                return chain.proceed(login == null ? request : request.newBuilder().header("token", login.getToken()).build());
            }).build();
            // Retrofit requires the base URL to end with "/", or build throws.
            api = new Retrofit.Builder()
                    .baseUrl(PublicUtil.metadata("SERVER_URL"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * Runs the request on the IO scheduler and answers on the main thread: onSuccess for a success code, otherwise
     * onFailure with the server's message or the network error.
     */
    public static <T extends ApiResponse> void requestData(Context context, boolean showProgress, Observable<T> observable, RequestListener<T> listener) {
        // Created even when not shown, so both result paths can call dismissDialog without
        // checking.
        ProgressDialogUtil progress = new ProgressDialogUtil();
        if (showProgress) {
            progress.showDialog(context, false);
        }
        // The request runs on the IO scheduler; both callbacks run on the main thread, so
        // listeners may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The progress is dismissed before the listener runs, on success and on a
                    // failure code alike.
                    progress.dismissDialog();
                    if (response.isSuccess()) {
                        listener.onSuccess(response);
                    } else {
                        // Any code other than 200 ends here with the server's message, which may
                        // be null.
                        listener.onFailure(new NetFailureInfo(response.getMessage()));
                    }
                }, e -> {
                    // Network errors, HTTP error statuses and parse failures all end here with one
                    // fixed message, and the exception is dropped. An exception thrown inside the
                    // success callback also reaches this path.
                    progress.dismissDialog();
                    listener.onFailure(new NetFailureInfo("网络异常，请稍后重试"));
                });
    }

    /**
     * A typed shortcut for calls whose reply carries no data.
     */
    public static void request(Context context, boolean showProgress, Observable<ApiResponse> observable, RequestListener<ApiResponse> listener) {
        requestData(context, showProgress, observable, listener);
    }
}

// Stand-in for EasyHttp's request builders: sends one api request with OkHttp and reports it to an OnHttpListener.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.CacheMode;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Last 2xx body per method + url + body, used by CacheMode.USE_CACHE_AFTER_FAILURE. */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private final LifecycleOwner mLifecycleOwner;
    private final String mMethod;
    private IRequestApi mApi;

    HttpRequest(LifecycleOwner lifecycleOwner, String method) {
        mLifecycleOwner = lifecycleOwner;
        mMethod = method;
    }

    public HttpRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    /** Must be called on the main thread; the result type is the listener's type argument. */
    @SuppressWarnings("unchecked")
    public <T> void request(OnHttpListener<T> listener) {
        Lifecycle lifecycle = mLifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        EasyConfig config = EasyConfig.getInstance();
        HttpUrl.Builder url = HttpUrl.get(config.getServer().getHost() + mApi.getApi()).newBuilder();
        Request.Builder builder = new Request.Builder();
        String body = "";
        if ("GET".equals(mMethod)) {
            for (Field field : mApi.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(mApi);
                    if (value != null) {
                        url.addQueryParameter(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else {
            body = GsonFactory.getSingletonGson().toJson(mApi);
            builder.post(RequestBody.create(JSON, body));
        }
        Map<String, String> headers = new HashMap<>();
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            interceptor.interceptArguments(mApi, headers);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        HttpUrl httpUrl = url.build();
        String cacheKey = mMethod + " " + httpUrl + " " + body;
        boolean useCache = config.getServer().getMode() == CacheMode.USE_CACHE_AFTER_FAILURE;
        Type type = resultType(listener.getClass());

        Call call = config.getClient().newCall(builder.url(httpUrl).build());
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                call.cancel();
            }
        };
        lifecycle.addObserver(observer);
        listener.onStart(call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                networkFailed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody.string();
                } catch (IOException e) {
                    networkFailed(call, e);
                    return;
                }
                // Non-2xx answers fail here without ever reaching the handler, unlike EasyHttp,
                // which passes every response to requestSucceed and leaves the status check to the
                // handler.
                if (!response.isSuccessful()) {
                    networkFailed(call, new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                // The cache is only this in-memory map, lost when the process ends, whereas
                // EasyHttp reads and writes cached bodies through the request handler.
                CACHE.put(cacheKey, text);
                handle(call, response.newBuilder().body(ResponseBody.create(JSON, text)).build());
            }

            private void networkFailed(Call call, IOException e) {
                String cached = useCache ? CACHE.get(cacheKey) : null;
                if (cached == null) {
                    deliver(call, null, e);
                    return;
                }
                handle(call, new Response.Builder()
                        .request(call.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(JSON, cached))
                        .build());
            }

            private void handle(Call call, Response response) {
                try {
                    deliver(call, config.getHandler().requestSucceed(mLifecycleOwner, mApi, response, type), null);
                } catch (Exception e) {
                    deliver(call, null, e);
                }
            }

            private void deliver(Call call, Object result, Exception error) {
                MAIN.post(() -> {
                    lifecycle.removeObserver(observer);
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    if (error == null) {
                        listener.onSucceed((T) result);
                    } else {
                        listener.onFail(error);
                    }
                    listener.onEnd(call);
                });
            }
        });
    }

    /** The type argument X of OnHttpListener<X> as implemented by the listener's class. */
    private static Type resultType(Class<?> listenerClass) {
        for (Class<?> c = listenerClass; c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}

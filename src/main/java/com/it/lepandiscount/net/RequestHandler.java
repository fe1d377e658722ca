/*
 * EasyHttp response hook, installed in MyApplication. It reads the body as text, parses it with
 * the shared Gson into the requested type and checks the code. A 401 becomes a TokenException, and
 * any other non-200 code becomes a plain Exception; both carry the server's message to the
 * listener's onFail.
 */
package com.it.lepandiscount.net;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.TokenException;
import com.it.lepandiscount.net.bean.HttpData;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses every answer into the listener's type; a code other than 200 becomes a failure with the
 * server's message.
 */
public class RequestHandler implements IRequestHandler {

    @Override
    public Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception {
        // An OkHttp body can be read only once, so the text is kept in a local variable.
        String text = response.body().string();
        HttpData<?> result = GsonFactory.getSingletonGson().fromJson(text, type);
        if (result.getCode() == 401) {
            // 登录失效
            throw new TokenException(result.getMessage());
        }
        if (result.getCode() != 200) {
            throw new Exception(result.getMessage());
        }
        return result;
    }
}

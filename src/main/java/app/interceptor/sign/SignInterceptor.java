/*
 * Adds a User-Agent header and three signing fields, sign, reqTime and idfa, to outgoing requests.
 * The fields go into the query string for GET, into the form for form-encoded POST, and into the
 * JSON object for other POST bodies. Other methods get only the header.
 */
package app.interceptor.sign;

import android.text.TextUtils;

import lib.core.base.app.AppContextHolder;
import app.toast.DeviceInfo;
import app.toast.Logger;
import app.toast.Sha1Util;
import app.toast.UrlUtil;

import com.google.gson.JsonSyntaxException;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException, JsonSyntaxException {

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // addHeader appends, so a request that already has a User-Agent goes out with two.
        builder.addHeader("User-Agent", "Android " + DeviceInfo.getUserAgent(AppContextHolder.application.getApplicationContext()));

        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        String fileName = UrlUtil.getFileName(request.url().toString());
        long timestamp = System.currentTimeMillis();
        String timestampStr = String.valueOf(timestamp);
        // Only the last six digits of the millisecond time enter the signature, so a time ending
        // in 123456 signs with 123456, while reqTime carries the full value.
        String timestampSubStr = timestampStr.substring(timestampStr.length() - 6);

        // The signed text is the file name that UrlUtil.getFileName returns for the URL, followed
        // by those six digits and then Android.
        String val = fileName + timestampSubStr + "Android";
        String sign = Sha1Util.sha1(val);

        // The id is cached in Hawk after the first lookup, and a missing or empty value is fetched
        // from DeviceInfo again and stored.
        String idfa = Hawk.get("deviceId");
        if(TextUtils.isEmpty(idfa)) {
            idfa = DeviceInfo.getDeviceId(AppContextHolder.application.getApplicationContext());
            Hawk.put("deviceId", idfa);
        }

        if ("GET".equals(request.method())) {
            // The values are passed as already encoded, so any percent signs in them are not
            // escaped again.
            urlBuilder.addEncodedQueryParameter("sign", sign);
            urlBuilder.addEncodedQueryParameter("reqTime", timestampStr);
            urlBuilder.addEncodedQueryParameter("idfa", idfa);

            HttpUrl url = urlBuilder.build();
            Set<String> names = url.queryParameterNames();
            for (String name : names) {
                Logger.errorDefaultTag(name + " " + url.queryParameter(name));
            }

            builder.url(url);


            return chain.proceed(builder.build());
        } else if ("POST".equals(request.method())) {
            if (request.body() instanceof FormBody) {
                // FormBody is immutable, so the form is rebuilt by copying each encoded pair in
                // order, and the three fields are appended after them.
                FormBody.Builder formBuilder = new FormBody.Builder();
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    formBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
                }

                formBuilder.addEncoded("sign", sign);
                formBuilder.addEncoded("reqTime", timestampStr);
                formBuilder.addEncoded("idfa", idfa);

                body = formBuilder.build();
                for(int i = 0; i < body.size(); i++) {
                    Logger.errorDefaultTag(body.name(i) + " " + body.value(i));
                }

                builder.post(body);

                return chain.proceed(builder.build());
            } else {
                // Any other POST body is read fully into memory as UTF-8 text so it can be parsed
                // as a JSON object.
                RequestBody oldRequestBody = request.body();
                Buffer buffer = new Buffer();
                oldRequestBody.writeTo(buffer);
                String bodyText = buffer.readUtf8();
                Logger.errorDefaultTag(bodyText);

                JSONObject obj = null;
                try {
                    obj = new JSONObject(bodyText);
                    obj.put("sign", sign);
                    obj.put("reqTime", timestampStr);
                    obj.put("idfa", idfa);
                } catch (JSONException e) {
                    // A body that is no JSON object (multipart, empty) goes out unchanged.
                    return chain.proceed(request);
                }
                // The rebuilt body keeps the original content type, and builder still carries the
                // added User-Agent header.
                RequestBody requestBody = RequestBody.create(oldRequestBody.contentType(), obj.toString());

                builder.method(request.method(), requestBody);
                request = builder.build();

                return chain.proceed(request);
            }
        }

        return chain.proceed(builder.build());

    }
}

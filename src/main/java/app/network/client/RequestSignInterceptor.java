/*
 * Rewrites every outgoing request. It adds session and device headers. For URLs containing one of
 * three picture-related keywords, it replaces the body with a multipart upload of a local image
 * file. Otherwise it converts any form body into a JSON object, reading form fields into an
 * ArrayMap first.
 */
package app.network.client;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.elnetra.work.app.UserSession;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

public class RequestSignInterceptor implements Interceptor {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Requires map to hold an fPicture entry whose value is a URL-encoded local file path; a
     * missing entry fails on toString. The file is sent as part picfile named file.jpg, and the
     * fPicture text part carries the contents of structureIds.
     */
    private MultipartBody.Builder buildPictureRequest(StringBuilder structureIds, androidx.collection.ArrayMap<String, Object> map) {
        String picPath = URLDecoder.decode(map.get("fPicture").toString());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("fPicture", structureIds.toString());
        builder.addPart(MultipartBody.Part.createFormData("picfile", "file.jpg", RequestBody.create(MediaType.parse("image/*"), new File(picPath))));

        return builder;
    }

    /**
     * A value such as [1,2] becomes a parsed array inside the JSON body. Any value whose parse
     * throws, such as plain text, stays the original string.
     */
    private Object parseJsonOrRaw(String json) {
        try {
            Object jsonObject = JSON.parseArray(json);
            return jsonObject;
        } catch (Exception e) {
            return json;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("s_tk", UserSession.getUserToken());
        builder.addHeader("s_clt", "Android");
        builder.addHeader("s_dev", Build.MODEL);
        builder.addHeader("s_devc", "");
        builder.addHeader("s_osv", Build.VERSION.SDK);

        builder.addHeader("s_appv", "2.6.7");

        // Keeps the original method and body, so requests not rewritten below, such as GETs and
        // JSON posts, go through unchanged.
        builder.method(request.method(), request.body()); //重写调用方法

        StringBuilder structureIds = new StringBuilder();
        androidx.collection.ArrayMap<String, Object> map = new androidx.collection.ArrayMap<>();
        if (request.body() instanceof FormBody) {
            FormBody requestBody = (FormBody) request.body();
            for (int i = 0; i < requestBody.size(); i++) {
                map.put(requestBody.name(i), parseJsonOrRaw(requestBody.value(i)));


            }
        }
        // 图片相关接口改为multipart上传，其余表单参数转为JSON请求体
        if (request.url().toString().contains("recognizeInvoice") ||
                request.url().toString().contains("getSignPic") ||
                request.url().toString().contains("OCRInvoice")) {
            MultipartBody.Builder pic;

            // builder.post forces POST for these URLs whatever the original method was.
            pic = buildPictureRequest(structureIds, map);
            builder.post(pic.build());

        } else if (request.body() instanceof FormBody) {

            // Only form bodies are converted. For example, the field tags=[1,2] becomes
            // {"tags":[1,2]} sent with the JSON content type.
            builder.post(RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(map)));
        }

        return chain.proceed(builder.build());
    }
}

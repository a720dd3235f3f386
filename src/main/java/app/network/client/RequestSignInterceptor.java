package app.network.client;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.elnetra.work.app.UserSession;

import j.a0;
import j.b0;
import j.c0;
import j.q;
import j.u;
import j.v;
import j.w;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

public class RequestSignInterceptor implements u {

    public static final v JSON_MEDIA_TYPE = v.d("application/json; charset=utf-8");

    private w.a buildPictureRequest(StringBuilder structureIds, c.c.a<String, Object> map) {
        String picPath = URLDecoder.decode(map.get("fPicture").toString());
        w.a builder = new w.a();
        builder.f(w.f);
        builder.a("fPicture", structureIds.toString());
        builder.d(w.b_2.c("picfile", "file.jpg", b0.h(v.d("image/*"), new File(picPath))));

        return builder;
    }

    private Object parseJsonOrRaw(String json) {
        try {
            Object jsonObject = JSON.parseArray(json);
            return jsonObject;
        } catch (Exception e) {
            return json;
        }
    }

    @Override
    public c0 a(u.a chain) throws IOException {

        a0 request = chain.request();
        a0.a builder = request.g();
        builder.a("s_tk", UserSession.getUserToken());
        builder.a("s_clt", "Android");
        builder.a("s_dev", Build.MODEL);
        builder.a("s_devc", "");
        builder.a("s_osv", Build.VERSION.SDK);

        builder.a("s_appv", "2.6.7");

        builder.g(request.f(), request.a()); //重写调用方法

        StringBuilder structureIds = new StringBuilder();
        c.c.a<String, Object> map = new c.c.a<>();
        if (request.a() instanceof q) {
            q requestBody = (q) request.a();
            for (int i = 0; i < requestBody.o(); i++) {
                map.put(requestBody.m(i), parseJsonOrRaw(requestBody.p(i)));


            }
        }
        // 图片相关接口改为multipart上传，其余表单参数转为JSON请求体
        if (request.j().toString().contains("recognizeInvoice") ||
                request.j().toString().contains("getSignPic") ||
                request.j().toString().contains("OCRInvoice")) {
            w.a pic;

            pic = buildPictureRequest(structureIds, map);
            builder.h(pic.e());
            builder.a("s_tk", UserSession.getUserToken());
            builder.a("s_clt", "Android");
            builder.a("s_dev", Build.MODEL);
            builder.a("s_devc", "");
            builder.a("s_osv", Build.VERSION.SDK);
            builder.a("s_appv", "2.6.7");

        } else if (request.a() instanceof q) {

            builder.h(b0.i(JSON_MEDIA_TYPE, JSON.toJSONString(map)));
        }

        return chain.c(builder.b());
    }
}

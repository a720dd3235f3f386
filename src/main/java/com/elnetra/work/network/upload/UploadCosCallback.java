package com.elnetra.work.network.upload;

import android.util.Log;

import g.a.e_2;

/**
 * Bridges one upload outcome to the emitter. Failure passes serviceException to emitter.a, success
 * passes cosPath to emitter.c, and both end with emitter.b.
 */
public final class UploadCosCallback implements e.o.a.a.g.b_2 {

    final e_2 emitter;
    final String cosPath;

    UploadCosCallback(e_2 emitter, String cosPath) {
        this.emitter = emitter;
        this.cosPath = cosPath;
    }


    @Override
    public void a(e.o.a.a.h.a request, e.o.a.a.f.a clientException, e.o.a.a.f.b_2 serviceException) {
        Log.d("UploadCosUtil", "upload: " + request.toString());
        Log.d("UploadCosUtil", "upload: " + clientException.toString());
        clientException.printStackTrace();

        this.emitter.a(serviceException);

        this.emitter.b();
    }

    @Override
    public void b(e.o.a.a.h.a request, e.o.a.a.h.b_2 result) {
        e.o.a.a.i.b_2.p putResult = (e.o.a.a.i.b_2.p) result;
        Log.d("UploadCosUtil", "upload: " + result.d);
        Log.d("UploadCosUtil", "upload: " + putResult.e);
        // Subscribers receive the generated cosPath, not anything read from result.
        this.emitter.c(this.cosPath);
        this.emitter.b();
    }

}

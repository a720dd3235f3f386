// Stand-in for me.dm7.barcodescanner:zxing (ZXingScannerView). No Maven registry serves the
// library and the camera is a device: this view shows the finder and delivers a code handed to it
// (handleDecodedText) to the result handler as a com.google.zxing.Result, only while the camera is
// started, once per start (the real view stops after each result too).
package me.dm7.barcodescanner.zxing;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import me.dm7.barcodescanner.core.BarcodeScannerView;

public class ZXingScannerView extends BarcodeScannerView {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * The decoded text of a code in front of the camera; dropped while the camera is stopped.
     */
    public void handleDecodedText(String text) {
        if (!isCameraStarted() || resultHandler == null) {
            return;
        }
        ResultHandler handler = resultHandler;
        resultHandler = null;
        stopCamera();
        handler.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }
}

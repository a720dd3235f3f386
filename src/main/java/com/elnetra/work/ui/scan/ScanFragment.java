/*
 * Hosts a camera barcode scanner as the fragment's whole content and forwards each decoded text to
 * the hosting activity if that activity implements ScanListener. The camera starts in onResume and
 * stops in onPause, and pauseScanning and resumeScanning let the host stop and restart decoding
 * while a dialog or another screen is in front. A nested viewfinder subclass asks for a square
 * frame and draws a line of hint text centered below it.
 */
package com.elnetra.work.ui.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;

import com.google.zxing.Result;

import me.dm7.barcodescanner.core.ViewFinderView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanFragment extends BaseFragment implements ZXingScannerView.ResultHandler{

    private ZXingScannerView scannerView;

    private ScanListener listener;

    @Override
    protected View createContentView(ViewGroup container) {
        // Overriding createViewFinderView replaces the library's default overlay with FinderView,
        // so the hint is drawn on each redraw of the frame.
        scannerView = new ZXingScannerView(getActivity()){
            @Override
            protected me.dm7.barcodescanner.core.IViewFinder createViewFinderView(Context context) {
                return new FinderView(context);
            }
        };
        return scannerView;
    }

    @Override
    public int getLayoutId() {
        // The content view is built in code by createContentView, so no layout resource id is
        // returned here.
        return 0;
    }

    @Override
    public void initView() {
        scannerView.setBorderColor(FileUtils.getColor(R.color.white));
        // Loosens how closely the camera preview size's aspect ratio must match the view's.
        scannerView.setAspectTolerance(0.5f);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays null when the host does not implement ScanListener, and handleResult
        // then drops every decoded result.
        if(context instanceof ScanListener){
            listener = (ScanListener) context;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered together with startCamera, so every resume and every
        // resumeScanning call re-arms result delivery.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void handleResult(Result result) {
        // Only the decoded text is passed on; the format and raw bytes held in Result are not.
        if(listener != null){
            listener.onScanResult(result.getText());
        }
    }

    /**
     * Lets the host stop the camera while a dialog is showing without leaving the fragment;
     * resumeScanning mirrors onResume.
     */
    public void pauseScanning(){
        scannerView.stopCamera();
    }

    public void resumeScanning(){
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    private static class FinderView extends ViewFinderView {

        public final Paint paint = new android.graphics.Paint();

        public FinderView(Context context) {
            super(context);
            initPaint();
        }

        private void initPaint() {
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);

            // Converts 14sp to pixels using the display metrics; for example, where 1sp equals 3px
            // the text size is 42px.
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
            paint.setTextSize(textSize);

            // Asks the base viewfinder for a square framing rect instead of one that follows the
            // view's shape.
            setSquareViewFinder(true);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The base frame is drawn first so the hint text lands on top of it.
            super.onDraw(canvas);
            drawHint(canvas);
        }

        private void drawHint(Canvas canvas) {
            String hint = "将二维码放入框内，即可自动扫描";
            Rect framingRect = getFramingRect();
            // Without a framing rect the hint stays near the top edge
            float hintTextY = 10.0F;
            int hintTextX;
            if (framingRect != null) {
                // The baseline sits one text height plus DensityUtil.dp2px(10) below the frame;
                // for example, a bottom of 800, a 42px text size and a 30px gap give 872.
                hintTextY = framingRect.bottom + paint.getTextSize() + DensityUtil.dp2px(10);
                hintTextX = framingRect.left;
            } else {
                hintTextX = canvas.getHeight() / 2;
                paint.getTextSize();
                DensityUtil.dp2px(10);
            }

            // X is recomputed here to center the text horizontally: a width of 1080 and a text
            // width of 588 give 540 - 294 = 246.
            hintTextX = getWidth() / 2 - (int) paint.measureText(hint) / 2;
            canvas.drawText(hint, hintTextX, hintTextY, paint);
        }

    }

}

// Stand-in for me.dm7.barcodescanner:core (BarcodeScannerView): the camera preview with the finder
// on top. Here there is no camera: startCamera/stopCamera only switch scanning on and off, and the
// finder view from createViewFinderView is shown.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BarcodeScannerView extends FrameLayout {

    private IViewFinder viewFinder;
    private boolean cameraStarted;
    private float aspectTolerance = 0.1f;

    public BarcodeScannerView(Context context) {
        super(context);
    }

    private IViewFinder viewFinder() {
        if (viewFinder == null) {
            viewFinder = createViewFinderView(getContext());
            if (viewFinder instanceof View) {
                addView((View) viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        return viewFinder;
    }

    protected IViewFinder createViewFinderView(Context context) {
        return new ViewFinderView(context);
    }

    public void setBorderColor(int borderColor) {
        viewFinder().setBorderColor(borderColor);
    }

    public void setAspectTolerance(float aspectTolerance) {
        this.aspectTolerance = aspectTolerance;
    }

    public void startCamera() {
        viewFinder().setupViewFinder();
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    public boolean isCameraStarted() {
        return cameraStarted;
    }
}

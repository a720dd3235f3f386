// Stand-in for me.dm7.barcodescanner:core (IViewFinder): the finder frame drawn over the camera
// preview. No Maven registry serves the library; the camera is a device, so the scanner is a plain
// stand-in (see ZXingScannerView).
package me.dm7.barcodescanner.core;

import android.graphics.Rect;

public interface IViewFinder {

    void setBorderColor(int borderColor);

    void setSquareViewFinder(boolean set);

    void setupViewFinder();

    Rect getFramingRect();
}

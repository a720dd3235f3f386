// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not on Maven Central): renders the pages with android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {
    private final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }
}

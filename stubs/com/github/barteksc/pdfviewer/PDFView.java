// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not on Maven Central): renders the pages with android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike AndroidPdfViewer, which decodes pages in the background and extends RelativeLayout, this
 * stub renders pages as bitmaps inside load() in a ScrollView and calls onLoad before load()
 * returns.
 */
public class PDFView extends ScrollView {

    private final LinearLayout pages;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    private void show(Configurator configurator) {
        pages.removeAllViews();
        pageCount = 0;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            // Pages before defaultPage are skipped here, whereas the library still shows them and
            // only opens at that page.
            for (int i = configurator.defaultPage; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
        } catch (Exception | LinkageError e) {
            // 没有渲染器时（如 Robolectric）只数页数
            pageCount = countPages(configurator.file);
        }
        if (configurator.onLoad != null) {
            configurator.onLoad.loadComplete(pageCount);
        }
    }

    private static int countPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            Matcher matcher = Pattern.compile("/Type\\s*/Page(?!s)").matcher(text);
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            return count;
        } catch (IOException e) {
            return 0;
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * These three setters ignore their argument, unlike the library.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            show(this);
        }
    }
}

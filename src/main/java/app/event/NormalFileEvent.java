/*
 * Forwards a picked FileEvent to subscribers unchanged, with no copying or file access, unlike the
 * upload event.
 */
package app.event;

import com.elnetra.work.ui.file.picker.FileEvent;

public final class NormalFileEvent implements BusEvent {

    private FileEvent normalFile;

    public NormalFileEvent(FileEvent normalFile) {
        // Stored as given; null is not rejected.
        this.normalFile = normalFile;
    }
    public final FileEvent getNormalFile() {
        return normalFile;
    }

    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }
}

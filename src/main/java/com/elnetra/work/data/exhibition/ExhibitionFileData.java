/*
 * Wraps one list of ExhibitionDetailData.
 */
package com.elnetra.work.data.exhibition;

import java.util.ArrayList;
import java.util.List;

/**
 * 亮点库列表：某一分类下的亮点
 */
public final class ExhibitionFileData {

    /**
     * Starts as an empty ArrayList, so a new object returns an empty list; setHighlights(null)
     * makes the getter return null.
     */
    private List<ExhibitionDetailData> highlights = new ArrayList<>();

    public final List<ExhibitionDetailData> getHighlights() {
        return highlights;
    }

    public final void setHighlights(List<ExhibitionDetailData> highlights) {
        this.highlights = highlights;
    }
}

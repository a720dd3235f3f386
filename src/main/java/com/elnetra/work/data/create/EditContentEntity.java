/*
 * Title and hint can be set only through the three-argument constructor, since they have no
 * setters; content alone changes afterwards, through setContent.
 */
package com.elnetra.work.data.create;

import java.io.Serializable;

/**
 * 表单中一行可编辑的文字：标题、提示和内容。
 */
public class EditContentEntity implements Serializable {

    private String title;
    private String hint;
    private String content;

    /**
     * Leaves all three fields null, and title and hint then stay null because this class offers no
     * way to set them.
     */
    public EditContentEntity() {
    }

    public EditContentEntity(String title, String hint, String content) {
        this.title = title;
        this.hint = hint;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Pairs a display deadline string with an edit flag; the no-argument constructor leaves the
 * deadline null and the flag false, while the two-argument one sets both.
 */
package com.elnetra.work.data;

public class DeadlineEntity {
    /**
     * 展示的截止时间
     */
    private String deadline;

    private boolean isEdit;

    public DeadlineEntity(){

    }

    public DeadlineEntity(String deadline , boolean isEdit){
        this.isEdit = isEdit;
        this.deadline = deadline;
    }

    public String getDeadline() {
        return deadline;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}

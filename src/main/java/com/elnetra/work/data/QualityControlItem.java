/*
 * Row record with an int id, title, createtime and userpic text, an int size and text status,
 * behind plain accessors. It is not Serializable, so FragmentArgsBuilder.Builder.put, which takes
 * a Serializable, cannot accept it.
 */
package com.elnetra.work.data;

/**
 * 质量验收、技术标准、样板工程列表的一行。
 */
public class QualityControlItem {

    private int id;
    private String title;
    private String createtime;
    private String userpic;
    private int size;
    /**
     * status is text here, while QualityDetailCheckEntity stores its status as an int.
     */
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

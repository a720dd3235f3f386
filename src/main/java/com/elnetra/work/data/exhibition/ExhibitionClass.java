/*
 * One node in a tree of exhibition classes, holding an id, a name, a datacount string and a list
 * of child nodes of the same type. It is Serializable, so writing a node carries its whole subtree
 * with it. The child list starts empty and its setter rejects null, so a walk through the tree can
 * recurse into getChildclass without null checks.
 */
package com.elnetra.work.data.exhibition;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*展会等级*/
public final class ExhibitionClass implements Serializable {
    /**
     * 下级
     */
    private List<ExhibitionClass> childclass = new ArrayList<>();
    /**
     * 展会数量
     */
    private String datacount;
    private String id;

    private String name;

    public final List<ExhibitionClass> getChildclass() {
        return childclass;
    }

    /**
     * The count is held as a String, so a caller has to parse it before doing arithmetic or
     * comparing values by number.
     */
    public final String getDatacount() {
        return datacount;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setChildclass(List<ExhibitionClass> childclass) {
        Intrinsics.checkParameterIsNotNull(childclass, "<set-?>");
        this.childclass = childclass;
    }

    public final void setDatacount(String datacount) {
        this.datacount = datacount;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}

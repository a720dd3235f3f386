/*
 * Builds one node of a company selection tree from a cached CacheCompanyTable row. Unless the node
 * is marked top-level, it recursively builds its children from rows whose fatherid equals this
 * company's id. Every node keeps its depth, a link to its parent and a child list. A childless
 * node whose id matches the logged-in company starts checked, and expanding any node also expands
 * each ancestor, so the path down to that checked node opens.
 */
package com.elnetra.work.data;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.db.CacheCompanyTable;
import com.elnetra.work.db.CacheCompanyTable_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 多集团选择的实体类 辅助 {@link CacheCompanyTable}</p>
 *
 */
public class ChoiceCompanyEntity {

    /**
     * 层级关系
     */
    private int level;
    /**
     * 单位id
     */
    private int companyId;
    /**
     * 父类id
     */
    private int fatherId;
    /**
     * 单位名称
     */
    private String name;
    /**
     * 单位数据库链接
     */
    private String downloadUrl;
    /**
     * 单位数据库内的完整数据
     */
    private CacheCompanyTable companyTable;
    /**
     * 是否最顶层级
     */
    private boolean isTopLevel;
    /**
     * 父类数据
     */
    private ChoiceCompanyEntity fatherData;
    /**
     * 子类数据
     */
    private List<ChoiceCompanyEntity> childList;

    /**
     * Only the constructor's leaf branch or setCheck sets this; top-level and parent nodes start
     * unchecked.
     */
    private boolean isCheck;
    /**
     * 判断树列表的展开状态
     */
    private boolean isExpansion;


    public ChoiceCompanyEntity(CacheCompanyTable companyTable, ChoiceCompanyEntity fatherData, boolean isTop) {

        this.isTopLevel = isTop;

        this.name = companyTable.getName();

        this.companyId = companyTable.getId();

        // Reset before children are built, because a checked descendant expands this node during
        // the recursion below and that must not be undone.
        this.isExpansion = false;

        this.fatherId = companyTable.getFatherid();

        this.downloadUrl = companyTable.getDburl();

        // A node built with a null parent gets level 0, its child 1 and a grandchild 2; level is
        // set before the recursion because children read it.
        if (fatherData == null) {
            this.level = 0;
        } else {
            this.level = fatherData.getLevel() + 1;
        }


        this.fatherData = fatherData;

        this.childList = new ArrayList<>();

        // A top-level node runs no query, so it stays childless and is never auto-checked.
        if (!isTop) {
            List<CacheCompanyTable> compantTables = SQLite.select().from(CacheCompanyTable.class)
                    .where(CacheCompanyTable_Table.fatherid.eq(companyId))
                    .queryList();

            // Children use the isTop-false constructor, so the whole subtree loads depth-first
            // with one query per node.
            for (int index = 0; index < compantTables.size(); index++) {
                ChoiceCompanyEntity CChoiceCompanyEntityompanyTableData
                        = new ChoiceCompanyEntity(compantTables.get(index), this);
                this.childList.add(CChoiceCompanyEntityompanyTableData);
            }

            // 如果没有子部门，且为当前登录单位则选中
            if (this.childList.isEmpty()) {
               isCheck = (UserSession.getLoginUserCompany() == companyId);

               // 最后一個元素#高亮狀態時 父列表默認打開
               if (isCheck && this.fatherData!=null) {
                   // Expansion propagates upward, so every ancestor of the checked leaf ends up
                   // expanded.
                   this.fatherData.setExpansion(true);
               }
            }
        }

        // Assigned only after the subtree is built, so during recursion getCompanyTable() on this
        // node still returns null.
        this.companyTable = companyTable;
    }

    public ChoiceCompanyEntity(CacheCompanyTable companyTable, boolean isTop) {
        this(companyTable, null, isTop);
    }

    /**
     * Builds a root at level 0 that still loads its children, unlike the isTop-true form.
     */
    public ChoiceCompanyEntity(CacheCompanyTable companyTable) {
        this(companyTable, null, false);
    }

    public ChoiceCompanyEntity(CacheCompanyTable companyTable, ChoiceCompanyEntity fatherData) {
        this(companyTable, fatherData, false);
    }

    public List<ChoiceCompanyEntity> getChildList() {
        // Recreates an empty list if setChildList stored null, so callers never get null here.
        if (childList == null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    public int getCompanyId() {
        return companyId;
    }

    public CacheCompanyTable getCompanyTable() {
        return companyTable;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public ChoiceCompanyEntity getFatherData() {
        return fatherData;
    }

    public int getFatherId() {
        return fatherId;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isExpansion() {
        return isExpansion;
    }

    public boolean isTopLevel() {
        return isTopLevel;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setChildList(List<ChoiceCompanyEntity> childList) {
        this.childList = childList;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyTable(CacheCompanyTable companyTable) {
        this.companyTable = companyTable;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Setting true walks up fatherData links and marks each ancestor expanded; setting false
     * changes only this node.
     */
    public void setExpansion(boolean expansion) {

        if (expansion) {
            if (this.fatherData!=null) {
                this.fatherData.setExpansion(true);
            }
        }

        isExpansion = expansion;
    }

    public void setFatherData(ChoiceCompanyEntity fatherData) {
        this.fatherData = fatherData;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    /**
     * Changes only this node; children keep the levels computed when they were built.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopLevel(boolean topLevel) {
        isTopLevel = topLevel;
    }
}

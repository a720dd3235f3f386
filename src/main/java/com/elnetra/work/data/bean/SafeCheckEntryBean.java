/*
 * Holds one safety-check entry being filled in: check type, content, site, unit, company, images,
 * three user lists and a checklist of issues. The constructor seeds the checklist from an app
 * string-array resource, one unchecked IssueBean per title, so the application instance must exist
 * before the bean is built. Everything else is a plain getter/setter pair. List getters return the
 * held list itself, so a caller that adds to it changes this bean.
 */
package com.elnetra.work.data.bean;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SafeCheckEntryBean {
    private String checkContent;
    private int checkType;
    private String checkTypeName;
    private String modifyContent;
    private boolean showContent;
    /**
     * site alone starts as an empty string; the other String fields start null until set.
     */
    private String site = "";
    private String unit;
    private String workCompany;
    /**
     * Starts empty, so the constructor's isEmpty test is always true at construction and the list
     * is always rebuilt from resources.
     */
    private List<IssueBean> issueList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();

    /**
     * These three lists start empty rather than null, but their setters accept any list, null
     * included.
     */
    private List<String> modifyUserList = new ArrayList<>();
    private List<String> checkUserList = new ArrayList<>();
    private List<String> lookUserList = new ArrayList<>();

    /**
     * Field initializers run before this body, so issueList is always empty here. Example: an
     * array of three titles yields three IssueBeans in array order, each named by its title with
     * check left false.
     */
    public SafeCheckEntryBean() {
        if (issueList.isEmpty()) {
            // Depends on App.getInstance() returning the application with its resources available.
            String[] titleList = App.getInstance().getResources()
                    .getStringArray(R.array.safe_check_issue_list);
            // This local list shadows the field; the field is assigned only at the end.
            Collection<IssueBean> issueList = new ArrayList<>(titleList.length);
            for (String item : titleList) {
                IssueBean bean = new IssueBean();
                bean.setName(item);
                issueList.add(bean);
            }
            // toMutableList turns the filled collection into the mutable list stored on the bean.
            this.issueList = CollectionsKt.toMutableList(issueList);
        }
    }

    public final String getCheckContent() {
        return this.checkContent;
    }

    public final int getCheckType() {
        return this.checkType;
    }

    public final String getCheckTypeName() {
        return this.checkTypeName;
    }

    public final List<String> getCheckUserList() {
        return this.checkUserList;
    }

    public final List<String> getImageList() {
        return this.imageList;
    }

    public final List<IssueBean> getIssueList() {
        return this.issueList;
    }

    public final List<String> getLookUserList() {
        return this.lookUserList;
    }

    public final String getModifyContent() {
        return this.modifyContent;
    }

    public final List<String> getModifyUserList() {
        return this.modifyUserList;
    }

    public final boolean getShowContent() {
        return this.showContent;
    }

    public final String getSite() {
        return this.site;
    }

    public final String getUnit() {
        return this.unit;
    }


    public final String getWorkCompany() {
        return this.workCompany;
    }

    public final void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public final void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public final void setCheckTypeName(String checkTypeName) {
        this.checkTypeName = checkTypeName;
    }

    public final void setCheckUserList(List<String> checkUserList) {
        this.checkUserList = checkUserList;
    }

    public final void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * Replaces the seeded checklist entirely; the resource titles are not kept or merged.
     */
    public final void setIssueList(List<SafeCheckEntryBean.IssueBean> issueList) {
        this.issueList = issueList;
    }

    public final void setLookUserList(List<String> lookUserList) {
        this.lookUserList = lookUserList;
    }

    public final void setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
    }

    public final void setModifyUserList(List<String> modifyUserList) {
        this.modifyUserList = modifyUserList;
    }

    public final void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public final void setSite(String site) {
        this.site = site;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    /**
     * One checklist row: a title and whether it is ticked; check starts false.
     */
    public static final class IssueBean {
        private boolean check;
        private String name;

        public final boolean getCheck() {
            return this.check;
        }

        public final String getName() {
            return this.name;
        }

        public final void setCheck(boolean check) {
            this.check = check;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }
}

package com.elnetra.work.data.safe;

/**
 * A construction project under inspection in a safety plan. The plan keeps its projects as a JSON
 * list of these in constructionProjectName.
 */
public final class SafeProjectBean {
    private String id;
    private String name;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}

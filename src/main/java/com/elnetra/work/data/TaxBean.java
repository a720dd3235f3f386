/*
 * Both fields are final and set only in the constructor, so an option never changes once made;
 * equals is not overridden, so two options match only if they are the same instance.
 */
package com.elnetra.work.data;

/**
 * 税率选项：显示的文字和税率。
 */
public final class TaxBean {
    private final String title;
    private final double tax;

    public TaxBean(String title, double tax) {
        this.title = title;
        this.tax = tax;
    }

    public String getTitle() {
        return title;
    }

    public double getTax() {
        return tax;
    }

    /**
     * 选择框按 toString 显示
     */
    @Override
    public String toString() {
        // Returns null when the option was built with a null title.
        return title;
    }
}

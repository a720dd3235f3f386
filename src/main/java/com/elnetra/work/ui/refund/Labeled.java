/*
 * Declares one method returning a display label for an object.
 */
package com.elnetra.work.ui.refund;

public interface Labeled {

    String getLabel();
}

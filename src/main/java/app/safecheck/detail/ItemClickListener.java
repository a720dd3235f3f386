/*
 * Callback for a click on a list item, given the item and its position.
 */
package app.safecheck.detail;

public interface ItemClickListener {

    void onItemClick(Object item, int position);
}

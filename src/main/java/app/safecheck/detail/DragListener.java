/*
 * Receives drag start, drag end and each position move from ItemDragCallback.
 */
package app.safecheck.detail;

public interface DragListener {

    void onDragStarted();

    void onDragEnded();

    void onItemMove(int oldIndex, int newIndex);


}

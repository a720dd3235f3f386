/*
 * Callback contract with one method that asks a listener to reload its data.
 */
package app.quality.detail;

public interface QualityActionListener {

    void onDataRefresh();
}

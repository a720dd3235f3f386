/*
 * RING draws a stroked arc; FAN draws a filled wedge with a thin outer circle.
 */
package ui.progress.style;

public enum  ProgressStyle {
    RING, FAN;

    ProgressStyle() {
    }
}

/*
 * Chooses a LinearGradient or a SweepGradient shader for progress drawn with gradient colours.
 */
package ui.progress.style;

public enum  GradientType{
    LINEAR,SWEEP;
    GradientType(){

    }
}

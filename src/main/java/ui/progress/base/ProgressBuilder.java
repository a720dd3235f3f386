/*
 * Holds a drawable created by the concrete subclass and returns the builder as H, so setter calls
 * can chain.
 */
package ui.progress.base;

public abstract  class ProgressBuilder<T extends BaseProgressDrawable, H extends ProgressBuilder> {
    protected T drawable;

    public T getDrawable() {
        return this.drawable;
    }

    public H setColor(int color) {
        drawable.setTextColor(color);
        return (H) this;
    }

}

/*
 * Holds an integer code and an optional payload, but unlike the BusEvent types it cannot post
 * itself.
 */
package app.event;

public class CodedEvent {
    public int code;
    public Object data;

    /**
     * The single-argument form leaves data null.
     */
    public CodedEvent(int code) {
        this.code =code;
    }

    public CodedEvent(int code, Object data) {
        this.code=code;
        this.data=data;
    }
}

/*
 * Mutable box holding one int, initially 0, read and written through accessors.
 */
package app.ads;

public class IntValueHolder {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }


}

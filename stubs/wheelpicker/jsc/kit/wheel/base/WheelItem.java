/*
 * Stand-in for the jsc wheel picker (jsc.kit.wheel.base.WheelItem, not served): a wheel item that is a text.
 */
package jsc.kit.wheel.base;

public class WheelItem implements IWheel {
    private final String label;

    public WheelItem(String label) {
        this.label = label;
    }

    @Override
    public String getShowText() {
        return label;
    }
}

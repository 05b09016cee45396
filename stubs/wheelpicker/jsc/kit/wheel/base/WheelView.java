/*
 * Stand-in for the jsc wheel picker (jsc.kit.wheel.base.WheelView, not served): a scrolling wheel of IWheel
 * items, here Android's NumberPicker showing their texts, for the library's ColumnWheelDialog.
 */
package jsc.kit.wheel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    private IWheel[] items = new IWheel[0];

    public WheelView(Context context) {
        super(context);
        setWrapSelectorWheel(false);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        String[] texts = new String[Math.max(1, this.items.length)];
        texts[0] = "";
        for (int i = 0; i < this.items.length; i++) {
            texts[i] = this.items[i] == null ? "" : this.items[i].getShowText();
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
    }

    public IWheel[] getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setSelectedIndex(int index) {
        setValue(index);
    }
}

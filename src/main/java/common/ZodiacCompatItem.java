package common;

import app.abtest.ZodiacSign;

/**
 * One cell of the love-compatibility sign grid; selected while its sign sits in a slot.
 */
public final class ZodiacCompatItem {
    private final ZodiacSign zodiac;
    private boolean selected;

    public ZodiacCompatItem(ZodiacSign zodiac) {
        this.zodiac = zodiac;
    }

    public ZodiacSign getZodiac() {
        return zodiac;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void clearSelected() {
        selected = false;
    }
}

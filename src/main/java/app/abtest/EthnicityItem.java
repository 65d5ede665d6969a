/*
 * Mutable item of a selection grid: key and name stay fixed, setIcon can swap the picture, and
 * selection is one flag that isSelected and isChecked both return.
 */
package app.abtest;

/**
 * One choice of the gender or ethnicity grid: its template key part, picture, name and selection.
 */
public class EthnicityItem {
    private final String key;
    private int imageRes;
    private final int nameRes;
    /**
     * False until setSelected is called; nothing here clears the other items of a grid.
     */
    private boolean selected;

    public EthnicityItem(String key, int imageRes, int nameRes) {
        this.key = key;
        this.imageRes = imageRes;
        this.nameRes = nameRes;
    }

    public final void setIcon(int imageRes) {
        this.imageRes = imageRes;
    }

    public final String getKey() {
        return key;
    }

    public final int getImageRes() {
        return imageRes;
    }

    public final int getNameRes() {
        return nameRes;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final boolean isChecked() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}

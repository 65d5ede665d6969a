package app.abtest;

import java.io.Serializable;

/**
 * A drawn tarot card: its name, whether it lies reversed, the meaning for that orientation and
 * its picture.
 */
public final class TarotCard implements Serializable {
    private final String name;
    private final boolean reverse;
    private final String meaning;
    private final String imageUrl;

    public TarotCard(String name, boolean reverse, String meaning, String imageUrl) {
        this.name = name;
        this.reverse = reverse;
        this.meaning = meaning;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isReverse() {
        return reverse;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

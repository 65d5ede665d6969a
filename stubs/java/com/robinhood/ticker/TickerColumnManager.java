// Stand-in for Ticker's column manager (com.robinhood.ticker): one column per character, each rolling through the character list from its current to its target character.
package com.robinhood.ticker;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

final class TickerColumnManager {
    private String characters = "";
    private final List<char[]> columns = new ArrayList<>();
    private float progress = 1f;

    void setCharacterLists(String... lists) {
        StringBuilder sb = new StringBuilder();
        for (String list : lists) {
            sb.append(list);
        }
        characters = sb.toString();
    }

    /** Each column becomes {current, target}; a missing side is a blank. */
    void setText(char[] text) {
        // Columns are matched by position here, with new ones added only at the end, unlike
        // Ticker's own column manager, which aligns the old and new text by edit distance and
        // inserts or removes columns where the two differ.
        while (columns.size() < text.length) {
            columns.add(new char[]{' ', ' '});
        }
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i)[1] = i < text.length ? text[i] : ' ';
        }
        progress = 0f;
    }

    void setAnimationProgress(float progress) {
        this.progress = progress;
    }

    /** The animation ended: every column settles on its target; trailing blanks go. */
    void twxjNVS() {
        for (char[] column : columns) {
            column[0] = column[1];
        }
        while (!columns.isEmpty() && columns.get(columns.size() - 1)[0] == ' ') {
            columns.remove(columns.size() - 1);
        }
        progress = 1f;
    }

    String getText() {
        StringBuilder sb = new StringBuilder();
        for (char[] column : columns) {
            sb.append(progress >= 1f ? column[1] : column[0]);
        }
        return sb.toString();
    }

    int getColumnCount() {
        return columns.size();
    }

    void draw(Canvas canvas, Paint paint, float charWidth, float charHeight, float baseline) {
        for (int i = 0; i < columns.size(); i++) {
            char[] column = columns.get(i);
            int from = characters.indexOf(column[0]);
            int to = characters.indexOf(column[1]);
            float x = i * charWidth;
            if (from < 0 || to < 0 || from == to) {
                canvas.drawText(String.valueOf(progress < 0.5f ? column[0] : column[1]), x, baseline, paint);
                continue;
            }
            float position = from + (to - from) * progress;
            int index = (int) Math.floor(position);
            float offset = (position - index) * charHeight;
            canvas.drawText(String.valueOf(characters.charAt(index)), x, baseline - offset, paint);
            if (index + 1 < characters.length()) {
                canvas.drawText(String.valueOf(characters.charAt(index + 1)), x, baseline - offset + charHeight, paint);
            }
        }
    }
}

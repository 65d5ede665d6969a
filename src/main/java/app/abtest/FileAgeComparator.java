/*
 * Orders files oldest first by last-modified time.
 */
package app.abtest;

import java.io.File;
import java.util.Comparator;

final class FileAgeComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        long diff = ((File) o1).lastModified() - ((File) o2).lastModified();
        // Taking the sign of the long difference avoids truncating it to an int.
        return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }
}

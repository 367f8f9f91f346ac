/*
 * Orders SortModel entries by their sort letters, treating a null letter as "#" and placing "#"
 * after everything else.
 */
package com.android.yiling.app.util;

import java.util.Comparator;

/**
 * 按拼音首字母排序：A-Z in order, "#" (names not starting with a letter) last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        } else if (l1.equals("#")) {
            return 1;
        } else if (l2.equals("#")) {
            return -1;
        } else {
            // Plain string order by char code, so "A" comes before "Z".
            return l1.compareTo(l2);
        }
    }
}

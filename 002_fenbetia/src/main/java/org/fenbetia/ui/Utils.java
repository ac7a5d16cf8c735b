package org.fenbetia.ui;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

public final class Utils {

    private Utils() {
    }

    /** A readable name from an id: "golden_crown" gives "Golden Crown". */
    public static String nameFromId(String id) {
        // Empty words from doubled, leading or trailing underscores are dropped: "_a__b" gives "A
        // B". Letters after the first keep their case.
        return Arrays.stream(id.split("_"))
                .filter(word -> !word.isEmpty())
                .map(word -> word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}

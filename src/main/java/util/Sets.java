/*
 * Builds a mutable HashSet from the given strings. Duplicates collapse to one, and order is not
 * kept.
 */
package util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class Sets {
    private Sets() {
    }

    public static Set<String> of(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }
}

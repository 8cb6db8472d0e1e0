/*
 * A hash set of items, built from any number of given items, with duplicates dropped by id.
 */
package mime.plain;

import java.util.Arrays;
import java.util.HashSet;

/**
 * A set of items, such as one transaction or one side of a rule.
 */
public class PlainItemSet extends HashSet<PlainItem> {

    public PlainItemSet(PlainItem... items) {
        super(Arrays.asList(items));
    }
}

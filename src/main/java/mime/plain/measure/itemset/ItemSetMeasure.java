/*
 * Contract for a named score of an item set, with an overload that scores the set plus one more
 * item.
 */
package mime.plain.measure.itemset;

import mime.plain.PlainItem;
import mime.plain.PlainItemSet;

/**
 * Measures an item set, either on its own or with one extra item added to it.
 */
public interface ItemSetMeasure {
    public String getName();
    public double evaluate(PlainItemSet itemSet);
    public double evaluate(PlainItemSet itemSet, PlainItem extension);
}

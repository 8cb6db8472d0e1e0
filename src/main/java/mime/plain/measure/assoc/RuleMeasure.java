/*
 * Contract for a named score of the rule from lhs to rhs.
 */
package mime.plain.measure.assoc;

import mime.plain.PlainItemSet;

/**
 * Measures the rule lhs -> rhs.
 */
public interface RuleMeasure {
    public String getName();
    public double evaluate(PlainItemSet lhs, PlainItemSet rhs);
}

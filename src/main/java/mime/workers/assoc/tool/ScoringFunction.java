/*
 * Adapts item-set measures and rule measures to one scoring interface with two forms: scoring a
 * whole item set, and scoring an item set extended by one item. The item-set adapter forwards both
 * forms unchanged. The rule adapter scores a whole set as the consequent of a rule with an empty
 * antecedent, and scores an extension as a rule from the set to the single added item. The third
 * implementation scores every input as one.
 */
package mime.workers.assoc.tool;

import mime.plain.PlainItem;
import mime.plain.PlainItemSet;
import mime.plain.measure.assoc.RuleMeasure;
import mime.plain.measure.itemset.ItemSetMeasure;

public interface ScoringFunction {
    public String getName();
    public double evaluate(PlainItemSet itemSet);
    public double evaluate(PlainItemSet itemSet, PlainItem extension);

    public static class ItemSetScoringFunction implements ScoringFunction {
        private final ItemSetMeasure measure;

        public ItemSetScoringFunction(ItemSetMeasure measure) {
            this.measure = measure;
        }

        public String getName() {
            return measure.getName();
        }

        public double evaluate(PlainItemSet itemSet) {
            return measure.evaluate(itemSet);
        }

        public double evaluate(PlainItemSet itemSet, PlainItem extension) {
            return measure.evaluate(itemSet, extension);
        }
    }

    public static class RuleScoringFunction implements ScoringFunction {
        /**
         * One empty set is shared by every instance and every call, and is passed as the
         * antecedent on each whole-set evaluation.
         */
        private static final PlainItemSet empty = new PlainItemSet();
        private final RuleMeasure measure;

        public RuleScoringFunction(RuleMeasure measure) {
            this.measure = measure;
        }

        public String getName() {
            return measure.getName();
        }

        public double evaluate(PlainItemSet itemSet) {
            /*
             * Given a rule empty -> itemSet, the implicit LHS is empty.
             */
            return measure.evaluate(empty, itemSet);
        }

        public double evaluate(PlainItemSet itemSet, PlainItem extension) {
            // A fresh one-item set becomes the consequent, so the extension is scored as the rule
            // itemSet -> extension.
            PlainItemSet rhs = new PlainItemSet(extension);
            return measure.evaluate(itemSet, rhs);
        }
    }

    public static class EqualScoringFunction implements ScoringFunction {

        public EqualScoringFunction(){
        }

        public String getName() {
            return "Equal";
        }

        public double evaluate(PlainItemSet itemSet) {
            // Every candidate gets the same score of one, so no item set is preferred over
            // another.
            return 1D;
        }

        public double evaluate(PlainItemSet itemSet, PlainItem extension) {
            return 1D;
        }
    }
}

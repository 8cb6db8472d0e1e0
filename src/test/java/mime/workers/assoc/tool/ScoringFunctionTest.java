/*
 * Checks that each scoring function forwards to its measure: anonymous measures return fixed
 * values and record their arguments in the fields, which the asserts then compare by identity or
 * equality.
 */
package mime.workers.assoc.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mime.plain.PlainItem;
import mime.plain.PlainItemSet;
import mime.plain.measure.assoc.RuleMeasure;
import mime.plain.measure.itemset.ItemSetMeasure;

public class ScoringFunctionTest {

    /**
     * Item 2, distinct by id from the single item 1 in set.
     */
    private final PlainItem extension = new PlainItem(2);
    private final PlainItemSet set = new PlainItemSet(new PlainItem(1));
    private PlainItemSet seenSet;
    private PlainItemSet seenRhs;
    private PlainItem seenExtension;

    @Test
    public void itemSetScoringAsksTheMeasure() {
        ScoringFunction f = new ScoringFunction.ItemSetScoringFunction(new ItemSetMeasure() {
            public String getName() {
                return "Support";
            }

            public double evaluate(PlainItemSet itemSet) {
                seenSet = itemSet;
                return 0.5;
            }

            public double evaluate(PlainItemSet itemSet, PlainItem extension) {
                seenSet = itemSet;
                seenExtension = extension;
                return 0.25;
            }
        });
        assertEquals("Support", f.getName());
        assertEquals(0.5, f.evaluate(set), 0);
        assertSame(set, seenSet);
        // Cleared so the next assertSame proves that the two-argument call set it again, not the
        // first call.
        seenSet = null;
        assertEquals(0.25, f.evaluate(set, extension), 0);
        assertSame(set, seenSet);
        assertSame(extension, seenExtension);
    }

    @Test
    public void ruleScoringScoresEmptyToSetAndSetToExtension() {
        ScoringFunction f = new ScoringFunction.RuleScoringFunction(new RuleMeasure() {
            public String getName() {
                return "Confidence";
            }

            public double evaluate(PlainItemSet lhs, PlainItemSet rhs) {
                seenSet = lhs;
                seenRhs = rhs;
                return 0.75;
            }
        });
        assertEquals("Confidence", f.getName());
        // The single-set score is asked of the rule from an empty set to the set itself.
        assertEquals(0.75, f.evaluate(set), 0);
        assertTrue(seenSet.isEmpty());
        assertSame(set, seenRhs);
        // With an extension, the set becomes the lhs and a one-item set of the extension the rhs,
        // so the rhs is checked with equals rather than identity.
        assertEquals(0.75, f.evaluate(set, extension), 0);
        assertSame(set, seenSet);
        assertEquals(new PlainItemSet(extension), seenRhs);
    }

    @Test
    public void equalScoringGivesOneToEverySet() {
        ScoringFunction f = new ScoringFunction.EqualScoringFunction();
        assertEquals(1, f.evaluate(set), 0);
        // Even an empty set with an extension scores 1, with no measure involved.
        assertEquals(1, f.evaluate(new PlainItemSet(), extension), 0);
    }
}

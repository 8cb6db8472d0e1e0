/*
 * Checks each weighting scheme's weights after counting transactions through decreaseWeight, and
 * the occurrence-map operations of overwriting, sharing, resetting and copying; count repeats one
 * transaction a given number of times.
 */
package mime.workers.assoc.tool;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import mime.plain.PlainItem;
import mime.plain.PlainItemSet;
import mime.workers.assoc.tool.WeightingScheme.AdaptiveWeightingScheme;
import mime.workers.assoc.tool.WeightingScheme.AdditiveWeightingScheme;
import mime.workers.assoc.tool.WeightingScheme.MultiplicativeWeightingScheme;
import mime.workers.assoc.tool.WeightingScheme.OccurrencesBasedWeightingScheme;

public class WeightingSchemeTest {

    private final PlainItem a = new PlainItem(1);
    private final PlainItem b = new PlainItem(2);

    private static void count(WeightingScheme ws, PlainItemSet transaction, int times) {
        for (int i = 0; i < times; i++)
            ws.decreaseWeight(transaction);
    }

    @Test
    public void noWeightKeepsOne() {
        WeightingScheme ws = new WeightingScheme.NoWeightScheme();
        count(ws, new PlainItemSet(a), 2);
        assertEquals(1, ws.getWeight(a), 0);
    }

    @Test
    public void additiveIsOneOverCountPlusOne() {
        WeightingScheme ws = new AdditiveWeightingScheme();
        count(ws, new PlainItemSet(a), 3);
        // Three counts of item 1 give 1 / (3 + 1), found through a new PlainItem(1) since lookup
        // is by id; the uncounted b weighs 1.
        assertEquals(0.25, ws.getWeight(new PlainItem(1)), 0);
        assertEquals(1, ws.getWeight(b), 0);
    }

    @Test
    public void multiplicativeIsGammaToTheCount() {
        MultiplicativeWeightingScheme ws = new MultiplicativeWeightingScheme();
        count(ws, new PlainItemSet(a), 2);
        // Two counts give 0.9 squared; changing gamma to 0.5 afterwards gives 0.5 squared, so the
        // weight follows the current gamma.
        assertEquals(0.81, ws.getWeight(a), 1e-9);
        ws.setGamma(0.5);
        assertEquals(0.25, ws.getWeight(a), 0);
    }

    @Test
    public void adaptiveIsOneLessShareOfTransactions() {
        AdaptiveWeightingScheme ws = new AdaptiveWeightingScheme();
        count(ws, new PlainItemSet(a, b), 3);
        count(ws, new PlainItemSet(b), 1);
        // Four transactions were counted: a appears in three, giving 1 - 3/4, and b in all four,
        // giving 0.
        assertEquals(0.25, ws.getWeight(a), 0);
        assertEquals(0, ws.getWeight(b), 0);

        Map<PlainItem, AtomicInteger> counts = new HashMap<>();
        counts.put(a, new AtomicInteger(1));
        counts.put(b, new AtomicInteger(1));
        ws.setOccurrencesMap(counts);
        // These values fit a total equal to the map's count sum: 1 + 1 here, then 1 + 3 after a is
        // raised to 3.
        assertEquals(0.5, ws.getWeight(a), 0);
        ws.updateOccurrence(a, 3);
        assertEquals(0.25, ws.getWeight(a), 0);

        ws.reset();
        count(ws, new PlainItemSet(a), 1);
        assertEquals(0, ws.getWeight(a), 0);

        AdaptiveWeightingScheme fresh = new AdaptiveWeightingScheme();
        fresh.updateOccurrence(a, 1);
        fresh.updateOccurrence(b, 3);
        // Counts set only through updateOccurrence also form the total: 1 + 3 = 4, so a weighs 1 -
        // 1/4.
        assertEquals(0.75, fresh.getWeight(a), 0);
    }

    @Test
    public void occurrencesAreOverwrittenSharedAndReset() {
        AdditiveWeightingScheme ws = new AdditiveWeightingScheme();
        count(ws, new PlainItemSet(a), 2);
        ws.updateOccurrence(a, 1);
        // Setting a to 1 replaces its two counts rather than adding to them, giving 1 / (1 + 1).
        assertEquals(0.5, ws.getWeight(a), 0);
        ws.updateOccurrence(b, 3);
        assertEquals(0.25, ws.getWeight(b), 0);

        Map<PlainItem, AtomicInteger> counts = new HashMap<>();
        ws.setOccurrencesMap(counts);
        count(ws, new PlainItemSet(a), 1);
        // The scheme counts into the map it was given, so the caller sees a's count there.
        assertEquals(1, counts.get(a).get());

        ws.reset();
        assertEquals(1, ws.getWeight(a), 0);
    }

    @Test
    public void copiesCountApartAndKeepGammaAndTotal() {
        MultiplicativeWeightingScheme multiplicative = new MultiplicativeWeightingScheme();
        multiplicative.setGamma(0.5);
        for (OccurrencesBasedWeightingScheme ws : Arrays.asList(new AdditiveWeightingScheme(), multiplicative,
                new AdaptiveWeightingScheme())) {
            count(ws, new PlainItemSet(a), 1);
            count(ws, new PlainItemSet(b), 1);
            OccurrencesBasedWeightingScheme copy = ws.createCopy();
            // One count of a among two transactions gives 0.5 in all three schemes: 1/2, the
            // copied gamma 0.5 to the first power, and 1 - 1/2.
            assertEquals(ws.getName(), 0.5, copy.getWeight(a), 0);
            count(copy, new PlainItemSet(a), 1);
            // Counting on the copy leaves the original unchanged, so each copy holds its own
            // counts.
            assertEquals(ws.getName(), 0.5, ws.getWeight(a), 0);
        }
    }
}

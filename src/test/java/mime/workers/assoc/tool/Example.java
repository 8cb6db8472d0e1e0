/*
 * Parses each argument into a transaction, defines support and confidence over those transactions,
 * and prints each scoring function's value for the first transaction alone and extended by the
 * second argument's first item. Each weighting scheme then sees every transaction once and prints
 * the weight of every seen id in ascending order.
 */
package mime.workers.assoc.tool;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import mime.plain.PlainItem;
import mime.plain.PlainItemSet;
import mime.plain.measure.assoc.RuleMeasure;
import mime.plain.measure.itemset.ItemSetMeasure;

/**
 * Plays the library's caller: each argument is one transaction of comma-separated item ids.
 */
public class Example {

    public static void main(String[] args) {
        // Two arguments are needed because the extension item is read from the second one.
        if (args.length < 2) {
            System.out.println("usage: Example TRANSACTION TRANSACTION... (each one like 1,2,3)");
            return;
        }
        final List<PlainItemSet> transactions = new ArrayList<>();
        // Kept sorted so the weight lines list ids in ascending order.
        TreeSet<Integer> ids = new TreeSet<>();
        for (String arg : args) {
            PlainItemSet transaction = new PlainItemSet();
            for (String id : arg.split(",")) {
                // A non-numeric id throws NumberFormatException, and an empty argument splits to
                // one empty string, which fails here too.
                int itemId = Integer.parseInt(id.trim());
                ids.add(itemId);
                transaction.add(new PlainItem(itemId));
            }
            transactions.add(transaction);
        }

        ItemSetMeasure support = new ItemSetMeasure() {
            public String getName() {
                return "Support";
            }

            public double evaluate(PlainItemSet itemSet) {
                int count = 0;
                for (PlainItemSet transaction : transactions) {
                    // containsAll is true for an empty item set, so that set scores 1.
                    if (transaction.containsAll(itemSet))
                        count++;
                }
                // Multiplying by 1D keeps the division in floating point, so one of two
                // transactions gives 0.5, not 0.
                return count * 1D / transactions.size();
            }

            public double evaluate(PlainItemSet itemSet, PlainItem extension) {
                // Set semantics drop the extension if the item set already holds an item with the
                // same id.
                PlainItemSet extended = new PlainItemSet(extension);
                extended.addAll(itemSet);
                return evaluate(extended);
            }
        };
        RuleMeasure confidence = new RuleMeasure() {
            public String getName() {
                return "Confidence";
            }

            public double evaluate(PlainItemSet lhs, PlainItemSet rhs) {
                PlainItemSet both = new PlainItemSet();
                both.addAll(lhs);
                both.addAll(rhs);
                // With args 1,2 and 1,3, lhs {1} and rhs {2} give 0.5 / 1 = 0.5; an lhs found in
                // no transaction gives 0 / 0, which is NaN.
                return support.evaluate(both) / support.evaluate(lhs);
            }
        };

        String first = args[0];
        String extensionId = args[1].split(",")[0].trim();
        PlainItem extension = new PlainItem(Integer.parseInt(extensionId));
        ScoringFunction[] functions = {new ScoringFunction.ItemSetScoringFunction(support),
                new ScoringFunction.RuleScoringFunction(confidence), new ScoringFunction.EqualScoringFunction()};
        for (ScoringFunction f : functions) {
            System.out.println(f.getName() + ": {" + first + "} " + f.evaluate(transactions.get(0))
                    + ", with " + extensionId + " " + f.evaluate(transactions.get(0), extension));
        }

        WeightingScheme[] schemes = {new WeightingScheme.NoWeightScheme(), new WeightingScheme.AdditiveWeightingScheme(),
                new WeightingScheme.MultiplicativeWeightingScheme(), new WeightingScheme.AdaptiveWeightingScheme()};
        for (WeightingScheme scheme : schemes) {
            for (PlainItemSet transaction : transactions)
                scheme.decreaseWeight(transaction);
            StringBuilder line = new StringBuilder(scheme.getName() + ":");
            for (int id : ids)
                line.append(" ").append(id).append("=").append(scheme.getWeight(new PlainItem(id)));
            System.out.println(line);
        }
    }
}

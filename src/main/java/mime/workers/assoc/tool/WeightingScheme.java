/*
 * Tracks per-item weights that fall as items appear in transactions passed to decreaseWeight.
 * Occurrence-based schemes keep a map from item to count: decreaseWeight increments the count of
 * each item in the transaction, and getWeight turns a count into a weight. Items absent from the
 * map always weigh one. The scheme without weights ignores transactions entirely. createCopy gives
 * each copy its own counter objects, so later updates to one scheme do not reach the other.
 */
package mime.workers.assoc.tool;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import mime.plain.PlainItem;
import mime.plain.PlainItemSet;

public interface WeightingScheme {

    public enum WeightingType{
        NOWEIGHTING,
        ADDITIVE,
        MULTIPLICATIVE,
        ADAPTIVE
    }

    public void decreaseWeight(PlainItemSet transaction);
    public double getWeight(PlainItem item);
    public void reset();
    public String getName();


    public static class NoWeightScheme implements WeightingScheme {

        @Override
        public void decreaseWeight(PlainItemSet transaction) {
        }

        @Override
        public double getWeight(PlainItem item) {
            return 1d;
        }

        @Override
        public void reset() {
        }

        @Override
        public String getName() {
            return "No Weights";
        }
    }

    public static abstract class OccurrencesBasedWeightingScheme implements WeightingScheme {

        /**
         * The map passed to the constructor or setter is stored as is, not copied, so outside
         * changes to it alter the weights.
         */
        protected Map<PlainItem,AtomicInteger> itemMap;

        public OccurrencesBasedWeightingScheme(){
            this.itemMap = Maps.newHashMap();
        }

        public OccurrencesBasedWeightingScheme(Map<PlainItem,AtomicInteger> itemMap){
            this.itemMap = itemMap;
        }

        public void setOccurrencesMap(Map<PlainItem, AtomicInteger> itemMap) {
            this.itemMap=itemMap;
        }

        public Map<PlainItem,AtomicInteger> getOccurrencesMap() {
            return this.itemMap;
        }

        /**
         * Overwrites the count rather than adding to it, creating the entry if the item is new.
         */
        public void updateOccurrence(PlainItem item, int newOccurrence) {
            AtomicInteger count = itemMap.get(item);
            if (count == null) {
                count = new AtomicInteger(0);
                itemMap.put(item, count);
            }
            count.set(newOccurrence);
        }

        @Override
        public void decreaseWeight(PlainItemSet transaction) {
            for(PlainItem item : transaction){
                AtomicInteger count = itemMap.get(item);
                if(count==null){
                    count = new AtomicInteger(0);
                    itemMap.put(item, count);
                }
                count.incrementAndGet();

            }
        }

        @Override
        public void reset() {
            itemMap.clear();
        }

        public abstract OccurrencesBasedWeightingScheme createCopy();

    }

    public static class AdditiveWeightingScheme extends OccurrencesBasedWeightingScheme {

        @Override
        public double getWeight(PlainItem item) {
            AtomicInteger count = itemMap.get(item);
            if(count==null)
                return 1.0d;

            // A count of n gives 1/(n+1); for example, a count of 3 gives 0.25.
            return 1D /(count.get()+1);
        }

        @Override
        public String getName() {
            return "Additive Weights";
        }

        @Override
        public OccurrencesBasedWeightingScheme createCopy() {
            AdditiveWeightingScheme ws = new AdditiveWeightingScheme();

            for(Map.Entry<PlainItem, AtomicInteger> entry: itemMap.entrySet()){
                // Keys are shared, but each count gets a new counter so increments on the copy
                // leave this scheme unchanged.
                ws.itemMap.put(entry.getKey(),new AtomicInteger(entry.getValue().get()));
            }

            return ws;
        }
    }

    public static class MultiplicativeWeightingScheme extends OccurrencesBasedWeightingScheme {

        /**
         * With the default of 0.9, a count of 2 gives a weight of 0.81.
         */
        private double gamma = 0.9;

        public void setGamma(double gamma){
            this.gamma=gamma;
        }

        @Override
        public double getWeight(PlainItem item) {
            AtomicInteger count = itemMap.get(item);
            if(count==null)
                return 1.0d;

            return Math.pow(gamma,count.get());

        }

        @Override
        public String getName() {
            return "Multiplicative Weights";
        }

        @Override
        public OccurrencesBasedWeightingScheme createCopy() {
            MultiplicativeWeightingScheme ws = new MultiplicativeWeightingScheme();

            for(Map.Entry<PlainItem, AtomicInteger> entry: itemMap.entrySet()){
                ws.itemMap.put(entry.getKey(),new AtomicInteger(entry.getValue().get()));
            }

            ws.gamma=this.gamma;

            return ws;
        }
    }


    public static class AdaptiveWeightingScheme extends OccurrencesBasedWeightingScheme {

        /**
         * Grows by one per decreaseWeight call, and by explicit counts set through the map setter
         * or updateOccurrence.
         */
        private double total;

        public AdaptiveWeightingScheme(){
            this.total = 0;
        }

        @Override
        public void setOccurrencesMap(Map<PlainItem, AtomicInteger> itemMap) {
            super.setOccurrencesMap(itemMap);
            this.total = 0;
            // Total is rebuilt from scratch as the sum of all counts in the new map.
            for(Map.Entry<PlainItem, AtomicInteger> entry: itemMap.entrySet()){
                total+=entry.getValue().get();
            }
        }

        @Override
        public void updateOccurrence(PlainItem item, int newOccurrence) {
            AtomicInteger oldOccurrence = itemMap.get(item);
            // The total must be adjusted by the difference before the superclass replaces the old
            // count, or that old value is lost.
            if(oldOccurrence!=null)
                total+=newOccurrence-oldOccurrence.get();
            else
                total+=newOccurrence;
            super.updateOccurrence(item, newOccurrence);
        }

        @Override
        public void decreaseWeight(PlainItemSet transaction) {
            // Adds one per transaction, however many items it holds, while each item's count also
            // rises by one.
            total += 1;
            super.decreaseWeight(transaction);
        }

        @Override
        public double getWeight(PlainItem item) {
            AtomicInteger count = itemMap.get(item);
            if(count==null)
                return 1.0d;

            // After transactions {a,b} and {a}, total is 2, so a weighs 1 - 2/2 = 0 and b weighs 1
            // - 1/2 = 0.5.
            return 1D - (count.get() / total);

        }

        @Override
        public void reset() {
            super.reset();
            // Both the counts and the total must be cleared together, or later weights would be
            // divided by a stale total.
            total=0;
        }

        @Override
        public String getName() {
            return "Adaptive Weights";
        }

        @Override
        public OccurrencesBasedWeightingScheme createCopy() {
            AdaptiveWeightingScheme ws = new AdaptiveWeightingScheme();

            for(Map.Entry<PlainItem, AtomicInteger> entry: itemMap.entrySet()){
                ws.itemMap.put(entry.getKey(),new AtomicInteger(entry.getValue().get()));
            }

            ws.total=this.total;

            return ws;
        }
    }


}

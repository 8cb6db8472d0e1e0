/*
 * Wraps an int id as an item whose equals and hashCode use only that id, so equal ids collapse in
 * hash collections.
 */
package mime.plain;

/**
 * One item of a transaction. Items with the same id are equal, so they are one key in a map.
 */
public class PlainItem {

    private final int id;

    public PlainItem(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlainItem && ((PlainItem) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}

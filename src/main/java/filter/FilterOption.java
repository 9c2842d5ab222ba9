/*
 * Exposes a filter choice through a string name and an int text value.
 */
package filter;

public interface FilterOption {
    public String getName();
    public int getText();
}

/*
 * Holds a single mutable public static int resource ID written as a literal.
 */
package resources;

public abstract class Integers {

    /**
     * Not final, so any code can reassign it.
     */
    public static int integerA = 2131820546;

}

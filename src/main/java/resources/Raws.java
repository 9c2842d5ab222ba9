/*
 * Holds public static int IDs for raw and plurals resources, stored as literals or copied from R.
 */
package resources;

public abstract class Raws {

    /**
     * These two literals are mutable static fields.
     */
    public static int rawB = 2131755012;
    public static int rawA = 2131755011;
    /**
     * daysAgo and minutes come from R.plurals, while now_playing_animation comes from R.raw.
     */
    public static int daysAgo = com.prilano.seekr.R.plurals.daysAgo;
    public static int minutes = com.prilano.seekr.R.plurals.minutes;
    public static int now_playing_animation = com.prilano.seekr.R.raw.now_playing_animation;

}

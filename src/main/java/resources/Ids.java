/*
 * Holds public static int resource IDs: four integer literals, followed by font IDs copied from
 * R.font.
 */
package resources;

public abstract class Ids {

    /**
     * These literals are mutable static fields, not constants.
     */
    public static int idA = 2131296256;
    public static int idB = 2131296257;
    public static int idC = 2131296258;
    public static int idD = 2131296259;
    /**
     * These fields take their values from R.font, even though the class is named Ids.
     */
    public static int semiBoldFont = com.prilano.seekr.R.font.semi_bold_font;
    public static int extraBoldFont = com.prilano.seekr.R.font.extra_bold_font;
    public static int boldFont = com.prilano.seekr.R.font.bold_font;
    public static int mediumFont = com.prilano.seekr.R.font.medium_font;
    public static int timeFont = com.prilano.seekr.R.font.time_font;

}

/*
 * Holds public static int dimension resource IDs: some are fixed integer literals, and the rest
 * are copied from R.dimen when the class is initialized.
 */
package resources;

/**
 * Abstract and only static, so code reads these fields without ever creating an instance.
 */
public abstract class Dimens {

    /**
     * Not final, so any code can reassign these values at runtime.
     */
    public static int dimenA = 2131165401;
    public static int dimenD = 2131166051;
    public static int dimenB = 2131165834;
    public static int dimenE = 2131166052;
    public static int dimenC = 2131165835;
    /**
     * These fields copy the matching R.dimen constants.
     */
    public static int playbackButtonSize = com.prilano.seekr.R.dimen.playbackButtonSize;
    public static int miniPlayerImageSize = com.prilano.seekr.R.dimen.miniPlayerImageSize;
    public static int miniPlayerImageCornerRadius = com.prilano.seekr.R.dimen.miniPlayerImageCornerRadius;
    public static int miniPlayerHeight = com.prilano.seekr.R.dimen.miniPlayerHeight;
    public static int horizontalPadding = com.prilano.seekr.R.dimen.horizontalPadding;
    public static int ContentPadding = com.prilano.seekr.R.dimen.ContentPadding;

}

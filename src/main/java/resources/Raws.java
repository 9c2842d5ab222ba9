package resources;

/**
 * Resource IDs for raw files.
 */
public abstract class Raws {

    public static int rawB = 2131755012;
    public static int rawA = 2131755011;

}

package resources;

/**
 * Resource IDs for views, one per field.
 */
public abstract class Ids {

    public static int idA = 2131296256;
    public static int idB = 2131296257;
    public static int idC = 2131296258;
    public static int idD = 2131296259;

}

package resources;

/**
 * Resource IDs for dimensions, read as plain ints.
 */
public abstract class Dimens {

    public static int dimenA = 2131165401;
    public static int dimenD = 2131166051;
    public static int dimenB = 2131165834;
    public static int dimenE = 2131166052;
    public static int dimenC = 2131165835;

}

package resources;

/**
 * Resource IDs for drawables. Each field is public, static and not final, so any code can reassign
 * it at run time, and a stale value points to the wrong drawable or to none. Values are kept as
 * given and are not in letter order; nothing in the code checks that two names hold different IDs.
 * Callers should read a field each time they need it and not copy it into their own constants,
 * since later assignments would not reach such a copy.
 */
public abstract class Drawables {

    public static int drawableY = 2131231039;
    public static int drawableW = 2131231037;
    public static int drawableB = 2131231014;
    public static int drawableZ = 2131231041;
    public static int drawableT = 2131231034;
    public static int drawableJ = 2131231022;
    public static int drawableK = 2131231023;
    public static int drawableC = 2131231015;
    public static int drawableD = 2131231016;
    public static int drawableQ = 2131231031;
    public static int drawableU = 2131231035;
    public static int drawableM = 2131231025;
    public static int drawableV = 2131231036;
    public static int drawableA = 2131231013;
    public static int drawableG = 2131231019;
    public static int drawableH = 2131231020;
    public static int drawableS = 2131231033;
    public static int drawableP = 2131231028;
    public static int drawableO = 2131231027;
    public static int drawableX = 2131231038;
    public static int drawableI = 2131231021;
    public static int drawableN = 2131231026;
    public static int drawableL = 2131231024;
    public static int drawableE = 2131231017;
    public static int drawableF = 2131231018;
    public static int drawableR = 2131231032;

    /**
     * The lower-case names form a second group with separate values; a name with a 0 suffix holds
     * a different value from the same name without one.
     */
    public static int drawableLowerA = 2131230841;
    public static int drawableLowerA0 = 2131231042;
    public static int drawableLowerB = 2131230966;
    public static int drawableLowerB0 = 2131231130;
    public static int drawableLowerC = 2131230967;
    public static int drawableLowerC0 = 2131231132;
    public static int drawableLowerD = 2131230968;
    public static int drawableLowerD0 = 2131231134;
    public static int drawableLowerE = 2131230969;
    public static int drawableLowerF = 2131230970;
    public static int drawableLowerG = 2131230975;
    public static int drawableLowerH = 2131230982;
    public static int drawableLowerI = 2131230983;
    public static int drawableLowerJ = 2131230984;
    public static int drawableLowerK = 2131230987;
    public static int drawableLowerL = 2131230989;
    public static int drawableLowerM = 2131230990;
    public static int drawableLowerN = 2131230991;
    public static int drawableLowerO = 2131230992;
    public static int drawableLowerP = 2131230993;
    public static int drawableLowerQ = 2131230994;
    public static int drawableLowerR = 2131230995;
    public static int drawableLowerS = 2131230996;
    public static int drawableLowerT = 2131230997;
    public static int drawableLowerU = 2131230998;
    public static int drawableLowerV = 2131230999;
    public static int drawableLowerW = 2131231005;
    public static int drawableLowerX = 2131231010;
    public static int drawableLowerY = 2131231011;
    public static int drawableLowerZ = 2131231012;

}

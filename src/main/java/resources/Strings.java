package resources;

/**
 * Resource IDs for strings. Like the other resource tables, every field here is public, static and
 * mutable rather than final, so an assignment anywhere in the program changes what every later
 * reader gets. The suffix letters and digits are only names; they carry no order or meaning of
 * their own, and the values are not contiguous, so no code may step from one ID to the next by
 * adding one. Read each ID by its field name when it is used.
 */
public abstract class Strings {

    public static int stringA = 2131886198;
    public static int stringB = 2131886199;
    public static int stringC = 2131886200;
    public static int stringD = 2131886201;
    public static int stringE = 2131886204;
    public static int stringF = 2131886205;
    public static int stringG = 2131886206;
    public static int stringH = 2131886207;
    public static int stringI = 2131886208;
    public static int stringJ = 2131886209;
    public static int stringK = 2131886211;
    public static int stringL = 2131886212;
    public static int stringM = 2131886213;
    public static int stringN = 2131886214;
    public static int stringO = 2131886215;
    public static int stringP = 2131886216;
    public static int stringQ = 2131886217;
    public static int stringR = 2131886218;
    public static int stringS = 2131886219;
    public static int stringT = 2131886220;
    public static int stringU = 2131886221;
    public static int stringV = 2131886222;
    public static int stringW = 2131886223;
    public static int stringX = 2131886224;
    public static int stringY = 2131886227;
    public static int stringZ = 2131886228;
    public static int stringA0 = 2131886496;
    public static int stringB0 = 2131886506;
    public static int stringC0 = 2131886507;
    public static int stringD0 = 2131886508;
    public static int stringE0 = 2131886509;
    public static int stringF0 = 2131886510;
    public static int stringG0 = 2131886511;
    public static int stringH0 = 2131886512;
    public static int stringI0 = 2131886513;
    public static int stringJ0 = 2131886514;
    public static int stringK0 = 2131886515;
    public static int stringL0 = 2131886516;
    public static int stringM0 = 2131886517;
    public static int stringN0 = 2131886518;
    public static int stringO0 = 2131886519;
    public static int stringP0 = 2131886522;
    public static int stringQ0 = 2131886524;
    public static int stringR0 = 2131886526;
    public static int stringS0 = 2131886532;
    public static int stringT0 = 2131886533;
    public static int stringU0 = 2131886534;
    public static int stringV0 = 2131886535;
    public static int stringW0 = 2131886536;
    public static int stringX0 = 2131886537;
    public static int stringY0 = 2131886538;
    public static int stringZ0 = 2131886539;
    public static int stringA1 = 2131886573;
    public static int stringB1 = 2131886583;
    public static int stringC1 = 2131886584;
    public static int stringD1 = 2131886589;
    public static int stringE1 = 2131886590;
    public static int stringF1 = 2131886600;

    /**
     * The lower-case group runs alongside the upper-case one with separate values; a shared suffix
     * letter does not link two fields.
     */
    public static int stringLowerA = 2131886107;
    public static int stringLowerB = 2131886108;
    public static int stringLowerC = 2131886112;
    public static int stringLowerD = 2131886113;
    public static int stringLowerE = 2131886114;
    public static int stringLowerF = 2131886115;
    public static int stringLowerG = 2131886116;
    public static int stringLowerH = 2131886124;
    public static int stringLowerI = 2131886126;
    public static int stringLowerJ = 2131886127;
    public static int stringLowerK = 2131886128;
    public static int stringLowerL = 2131886129;
    public static int stringLowerM = 2131886137;
    public static int stringLowerN = 2131886141;
    public static int stringLowerO = 2131886155;
    public static int stringLowerP = 2131886156;
    public static int stringLowerQ = 2131886157;
    public static int stringLowerR = 2131886158;
    public static int stringLowerS = 2131886185;
    public static int stringLowerT = 2131886186;
    public static int stringLowerU = 2131886187;
    public static int stringLowerV = 2131886189;
    public static int stringLowerW = 2131886190;
    public static int stringLowerX = 2131886191;
    public static int stringLowerY = 2131886193;
    public static int stringLowerZ = 2131886197;
    public static int stringLowerA0 = 2131886229;
    public static int stringLowerB0 = 2131886230;
    public static int stringLowerC0 = 2131886290;
    public static int stringLowerD0 = 2131886291;
    public static int stringLowerE0 = 2131886292;
    public static int stringLowerF0 = 2131886294;
    public static int stringLowerG0 = 2131886295;
    public static int stringLowerH0 = 2131886302;
    public static int stringLowerI0 = 2131886303;
    public static int stringLowerJ0 = 2131886304;
    public static int stringLowerK0 = 2131886305;
    public static int stringLowerL0 = 2131886306;
    public static int stringLowerM0 = 2131886307;
    public static int stringLowerN0 = 2131886412;
    public static int stringLowerO0 = 2131886414;
    public static int stringLowerP0 = 2131886415;
    public static int stringLowerQ0 = 2131886416;
    public static int stringLowerR0 = 2131886417;
    public static int stringLowerS0 = 2131886418;
    public static int stringLowerT0 = 2131886419;
    public static int stringLowerU0 = 2131886420;
    public static int stringLowerV0 = 2131886421;
    public static int stringLowerW0 = 2131886422;
    public static int stringLowerX0 = 2131886423;
    public static int stringLowerY0 = 2131886424;
    public static int stringLowerZ0 = 2131886495;

    /**
     * Names with a 1 suffix continue the lower-case group after the Z0 name; their values are
     * separate from the 0-suffixed ones.
     */
    public static int stringLowerA1 = 2131886540;
    public static int stringLowerB1 = 2131886541;
    public static int stringLowerC1 = 2131886542;
    public static int stringLowerD1 = 2131886543;
    public static int stringLowerE1 = 2131886544;
    public static int stringLowerF1 = 2131886545;
    public static int stringLowerG1 = 2131886546;
    public static int stringLowerH1 = 2131886547;
    public static int stringLowerI1 = 2131886548;
    public static int stringLowerJ1 = 2131886549;
    public static int stringLowerK1 = 2131886551;
    public static int stringLowerL1 = 2131886558;
    public static int stringLowerM1 = 2131886559;
    public static int stringLowerN1 = 2131886560;
    public static int stringLowerO1 = 2131886561;
    public static int stringLowerP1 = 2131886562;
    public static int stringLowerQ1 = 2131886563;
    public static int stringLowerR1 = 2131886564;
    public static int stringLowerS1 = 2131886565;
    public static int stringLowerT1 = 2131886566;
    public static int stringLowerU1 = 2131886567;
    public static int stringLowerV1 = 2131886568;
    public static int stringLowerW1 = 2131886569;
    public static int stringLowerX1 = 2131886570;
    public static int stringLowerY1 = 2131886571;
    public static int stringLowerZ1 = 2131886572;

}

/*
 * Holds 149 int constants built the same way as the 7F07 set: each name spells its value in
 * hexadecimal, here on the base 0x7F0D0000, and the offsets run from 0x00 to 0x94. The class has
 * no methods or state, and its static final literal fields are compile-time constants that javac
 * copies into readers, so value changes need those readers recompiled. The third byte 0x0D differs
 * from the other set's 0x07, and both sets keep their offsets under 0x10000, so no value here can
 * equal one there.
 */
package com.altatro.gucdxj.resources;

/**
 * Application resource identifiers of a second resource type.
 */
public final class ResourceIdsSecondary {

    /**
     * The base is 2130706432 + 0x0D × 65536 (851968) = 2131558400. Offset 0x7E = 126 gives
     * 2131558526; the order of declarations is not numeric.
     */
    public static final int ID_7F0D007E = 2131558526;
    public static final int ID_7F0D006E = 2131558510;
    public static final int ID_7F0D006B = 2131558507;
    public static final int ID_7F0D0052 = 2131558482;
    public static final int ID_7F0D0057 = 2131558487;
    public static final int ID_7F0D0053 = 2131558483;
    public static final int ID_7F0D0054 = 2131558484;
    public static final int ID_7F0D0058 = 2131558488;
    public static final int ID_7F0D0056 = 2131558486;
    public static final int ID_7F0D0055 = 2131558485;
    public static final int ID_7F0D005D = 2131558493;
    public static final int ID_7F0D006A = 2131558506;
    public static final int ID_7F0D0089 = 2131558537;
    public static final int ID_7F0D0087 = 2131558535;
    public static final int ID_7F0D0088 = 2131558536;
    /**
     * The offset is zero, so this is the base 2131558400 itself. It lies 393216 (6 × 65536) above
     * the other set's base 2131165184, one 65536 step for each unit between 0x07 and 0x0D.
     */
    public static final int ID_7F0D0000 = 2131558400;
    public static final int ID_7F0D0059 = 2131558489;
    public static final int ID_7F0D005C = 2131558492;
    public static final int ID_7F0D005B = 2131558491;
    public static final int ID_7F0D005A = 2131558490;
    public static final int ID_7F0D0002 = 2131558402;
    public static final int ID_7F0D0003 = 2131558403;
    public static final int ID_7F0D000A = 2131558410;
    public static final int ID_7F0D000D = 2131558413;
    public static final int ID_7F0D0007 = 2131558407;
    public static final int ID_7F0D0010 = 2131558416;
    public static final int ID_7F0D0012 = 2131558418;
    public static final int ID_7F0D0045 = 2131558469;
    public static final int ID_7F0D004B = 2131558475;
    public static final int ID_7F0D0038 = 2131558456;
    public static final int ID_7F0D003B = 2131558459;
    public static final int ID_7F0D003C = 2131558460;
    public static final int ID_7F0D0039 = 2131558457;
    public static final int ID_7F0D003A = 2131558458;
    public static final int ID_7F0D003F = 2131558463;
    public static final int ID_7F0D0040 = 2131558464;
    public static final int ID_7F0D003D = 2131558461;
    public static final int ID_7F0D003E = 2131558462;
    /**
     * Offset 0x4D is 4 × 16 + 13 = 77, so the value is 2131558400 + 77 = 2131558477.
     */
    public static final int ID_7F0D004D = 2131558477;
    public static final int ID_7F0D0047 = 2131558471;
    public static final int ID_7F0D0041 = 2131558465;
    public static final int ID_7F0D0042 = 2131558466;
    public static final int ID_7F0D0044 = 2131558468;
    public static final int ID_7F0D0046 = 2131558470;
    public static final int ID_7F0D0086 = 2131558534;
    public static final int ID_7F0D0082 = 2131558530;
    public static final int ID_7F0D0084 = 2131558532;
    public static final int ID_7F0D0085 = 2131558533;
    public static final int ID_7F0D0083 = 2131558531;
    public static final int ID_7F0D0068 = 2131558504;
    public static final int ID_7F0D0069 = 2131558505;
    public static final int ID_7F0D0070 = 2131558512;
    public static final int ID_7F0D006D = 2131558509;
    public static final int ID_7F0D0081 = 2131558529;
    public static final int ID_7F0D002F = 2131558447;
    public static final int ID_7F0D0031 = 2131558449;
    public static final int ID_7F0D0035 = 2131558453;
    public static final int ID_7F0D0025 = 2131558437;
    public static final int ID_7F0D001A = 2131558426;
    public static final int ID_7F0D0027 = 2131558439;
    public static final int ID_7F0D001C = 2131558428;
    public static final int ID_7F0D002C = 2131558444;
    public static final int ID_7F0D002E = 2131558446;
    public static final int ID_7F0D0030 = 2131558448;
    public static final int ID_7F0D0034 = 2131558452;
    public static final int ID_7F0D0024 = 2131558436;
    public static final int ID_7F0D0032 = 2131558450;
    /**
     * Offset 0x90 is 144, giving 2131558544; it sits among the highest offsets of this class.
     */
    public static final int ID_7F0D0090 = 2131558544;
    public static final int ID_7F0D008F = 2131558543;
    /**
     * Offset 0x94 = 148 is the largest offset here, giving 2131558548, still far below
     * Integer.MAX_VALUE, 2147483647.
     */
    public static final int ID_7F0D0094 = 2131558548;
    public static final int ID_7F0D008D = 2131558541;
    public static final int ID_7F0D008E = 2131558542;
    public static final int ID_7F0D0091 = 2131558545;
    public static final int ID_7F0D0014 = 2131558420;
    public static final int ID_7F0D0017 = 2131558423;
    public static final int ID_7F0D001F = 2131558431;
    public static final int ID_7F0D0021 = 2131558433;
    public static final int ID_7F0D002A = 2131558442;
    public static final int ID_7F0D0004 = 2131558404;
    public static final int ID_7F0D0005 = 2131558405;
    public static final int ID_7F0D0006 = 2131558406;
    public static final int ID_7F0D000B = 2131558411;
    public static final int ID_7F0D000C = 2131558412;
    public static final int ID_7F0D000E = 2131558414;
    public static final int ID_7F0D000F = 2131558415;
    public static final int ID_7F0D0008 = 2131558408;
    public static final int ID_7F0D0009 = 2131558409;
    public static final int ID_7F0D0011 = 2131558417;
    public static final int ID_7F0D0013 = 2131558419;
    public static final int ID_7F0D0015 = 2131558421;
    public static final int ID_7F0D0018 = 2131558424;
    public static final int ID_7F0D0019 = 2131558425;
    public static final int ID_7F0D0020 = 2131558432;
    public static final int ID_7F0D0022 = 2131558434;
    public static final int ID_7F0D002B = 2131558443;
    public static final int ID_7F0D001B = 2131558427;
    public static final int ID_7F0D0028 = 2131558440;
    public static final int ID_7F0D001D = 2131558429;
    public static final int ID_7F0D002D = 2131558445;
    public static final int ID_7F0D007D = 2131558525;
    public static final int ID_7F0D0080 = 2131558528;
    public static final int ID_7F0D007C = 2131558524;
    public static final int ID_7F0D006C = 2131558508;
    public static final int ID_7F0D0061 = 2131558497;
    public static final int ID_7F0D004A = 2131558474;
    public static final int ID_7F0D004E = 2131558478;
    public static final int ID_7F0D0050 = 2131558480;
    public static final int ID_7F0D0051 = 2131558481;
    public static final int ID_7F0D004F = 2131558479;
    /**
     * Offset 0x01 gives 2131558401, one above the base, just as consecutive offsets give
     * consecutive values in the other set.
     */
    public static final int ID_7F0D0001 = 2131558401;
    public static final int ID_7F0D0016 = 2131558422;
    public static final int ID_7F0D001E = 2131558430;
    public static final int ID_7F0D0029 = 2131558441;
    public static final int ID_7F0D0026 = 2131558438;
    public static final int ID_7F0D0023 = 2131558435;
    public static final int ID_7F0D0033 = 2131558451;
    public static final int ID_7F0D0078 = 2131558520;
    public static final int ID_7F0D0079 = 2131558521;
    public static final int ID_7F0D005E = 2131558494;
    public static final int ID_7F0D0048 = 2131558472;
    public static final int ID_7F0D0049 = 2131558473;
    public static final int ID_7F0D004C = 2131558476;
    public static final int ID_7F0D0043 = 2131558467;
    public static final int ID_7F0D0072 = 2131558514;
    public static final int ID_7F0D0071 = 2131558513;
    public static final int ID_7F0D006F = 2131558511;
    public static final int ID_7F0D0074 = 2131558516;
    public static final int ID_7F0D0075 = 2131558517;
    public static final int ID_7F0D0076 = 2131558518;
    public static final int ID_7F0D0073 = 2131558515;
    public static final int ID_7F0D008A = 2131558538;
    public static final int ID_7F0D008C = 2131558540;
    public static final int ID_7F0D008B = 2131558539;
    public static final int ID_7F0D007F = 2131558527;
    public static final int ID_7F0D007A = 2131558522;
    public static final int ID_7F0D007B = 2131558523;
    public static final int ID_7F0D0093 = 2131558547;
    public static final int ID_7F0D0092 = 2131558546;
    public static final int ID_7F0D0036 = 2131558454;
    public static final int ID_7F0D0037 = 2131558455;
    public static final int ID_7F0D0063 = 2131558499;
    public static final int ID_7F0D0065 = 2131558501;
    public static final int ID_7F0D0066 = 2131558502;
    public static final int ID_7F0D0067 = 2131558503;
    public static final int ID_7F0D0064 = 2131558500;
    public static final int ID_7F0D0062 = 2131558498;
    public static final int ID_7F0D005F = 2131558495;
    public static final int ID_7F0D0060 = 2131558496;
    /**
     * This is the last declaration but not the largest value. Offset 0x77 = 119 gives 2131558519,
     * below the 0x94 maximum declared earlier.
     */
    public static final int ID_7F0D0077 = 2131558519;
}

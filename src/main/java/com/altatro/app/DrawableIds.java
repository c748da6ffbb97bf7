/*
 * Holds integer drawable resource ids as public static final fields that other code reads
 * directly; the class has no methods and keeps no state beyond these values. The first group
 * copies entries from the generated R.drawable class under readable names, and several of those
 * names point at the same R entry. The lettered fields hold literal hex values that, taken
 * together, form one gap-free run from 0x7f020000 to 0x7f0201a9. Forty-eight of them are blank
 * finals, and the static block fills them in when the class is initialized, so no caller has to
 * set anything up first.
 */
package com.altatro.app;

/*
 * Drawable resource ids. Some of the ids are assigned in the static
 * initializer instead of at their declaration.
 */

public final class DrawableIds
{
    /**
     * These values are read from R.drawable at class initialization, so they follow whatever the
     * resource build generates for these names. The lettered literals further down do not update
     * that way if the resources change.
     */
    public static final int channel_bought = R.drawable.channel_bought;
    public static final int channel_not_bought = R.drawable.channel_not_bought;
    /**
     * The three article icons are separate R entries, so each one can change on its own when
     * resources are rebuilt.
     */
    public static final int ic_article_read = R.drawable.ic_article_read;
    public static final int ic_article_download = R.drawable.ic_article_download;
    public static final int ic_article_downloaded = R.drawable.ic_article_downloaded;
    /**
     * Each of these two names maps to its own R entry and shares it with no other field here.
     */
    public static final int ic_purchased = R.drawable.ic_purchased;
    public static final int ic_paid = R.drawable.ic_paid;
    public static final int channelBought = R.drawable.channel_bought;
    public static final int channelNotBought = R.drawable.channel_not_bought;
    /**
     * This is the only field in the class mapped to magnifier_frame.
     */
    public static final int magnifierFrame = R.drawable.magnifier_frame;
    /**
     * iconPlay and iconPause share their R entries with notifyPlayIcon and notifyPauseIcon two
     * lines below. Every play or pause field therefore resolves to ic_play or ic_pause.
     */
    public static final int iconPlay = R.drawable.ic_play;
    public static final int iconPause = R.drawable.ic_pause;
    /**
     * Because these two alias iconPlay and iconPause, changing the notification icon means
     * retargeting these fields, not editing the drawable that the other two also use.
     */
    public static final int notifyPlayIcon = R.drawable.ic_play;
    public static final int notifyPauseIcon = R.drawable.ic_pause;
    /**
     * This is the last field taken from R.drawable. Everything after it is a hard-coded literal or
     * a blank final.
     */
    public static final int action_mode_close_icon = R.drawable.action_mode_close_icon;

    /**
     * Declarations below are sorted by name, with uppercase sorting before lowercase, and not by
     * value. For example, drawableA is 0x7f02001a, while the smallest value, 0x7f020000, belongs
     * to drawableLowerA far down the list. To find a field by id, search for the hex value rather
     * than scanning in order.
     */
    public static final int drawableA              = 0x7f02001a;
    /**
     * The two-letter names starting with A and ending in an uppercase letter run from 0x7f02004e
     * (AA) to 0x7f020067 (AZ), 26 consecutive values. In numeric order this run comes after
     * Aa..Az, even though it is declared before it.
     */
    public static final int drawableAA             = 0x7f02004e;
    public static final int drawableAB             = 0x7f02004f;
    public static final int drawableAC             = 0x7f020050;
    public static final int drawableAD             = 0x7f020051;
    public static final int drawableAE             = 0x7f020052;
    public static final int drawableAF             = 0x7f020053;
    public static final int drawableAG             = 0x7f020054;
    public static final int drawableAH             = 0x7f020055;
    public static final int drawableAI             = 0x7f020056;
    public static final int drawableAJ             = 0x7f020057;
    public static final int drawableAK             = 0x7f020058;
    public static final int drawableAL             = 0x7f020059;
    public static final int drawableAM             = 0x7f02005a;
    public static final int drawableAN             = 0x7f02005b;
    public static final int drawableAO             = 0x7f02005c;
    public static final int drawableAP             = 0x7f02005d;
    public static final int drawableAQ             = 0x7f02005e;
    public static final int drawableAR             = 0x7f02005f;
    public static final int drawableAS             = 0x7f020060;
    public static final int drawableAT             = 0x7f020061;
    public static final int drawableAU             = 0x7f020062;
    public static final int drawableAV             = 0x7f020063;
    public static final int drawableAW             = 0x7f020064;
    public static final int drawableAX             = 0x7f020065;
    public static final int drawableAY             = 0x7f020066;
    public static final int drawableAZ             = 0x7f020067;
    /**
     * Aa..Az hold 0x7f020034 through 0x7f02004d, directly after drawableZ at 0x7f020033. For each
     * first letter, the lowercase-second-letter run takes the lower values and the uppercase run
     * follows. For example, Az at 0x7f02004d is followed by AA at 0x7f02004e.
     */
    public static final int drawableAa             = 0x7f020034;
    public static final int drawableAb             = 0x7f020035;
    public static final int drawableAc             = 0x7f020036;
    public static final int drawableAd             = 0x7f020037;
    public static final int drawableAe             = 0x7f020038;
    public static final int drawableAf             = 0x7f020039;
    public static final int drawableAg             = 0x7f02003a;
    public static final int drawableAh             = 0x7f02003b;
    public static final int drawableAi             = 0x7f02003c;
    public static final int drawableAj             = 0x7f02003d;
    public static final int drawableAk             = 0x7f02003e;
    public static final int drawableAl             = 0x7f02003f;
    public static final int drawableAm             = 0x7f020040;
    public static final int drawableAn             = 0x7f020041;
    public static final int drawableAo             = 0x7f020042;
    public static final int drawableAp             = 0x7f020043;
    public static final int drawableAq             = 0x7f020044;
    public static final int drawableAr             = 0x7f020045;
    public static final int drawableAs             = 0x7f020046;
    public static final int drawableAt             = 0x7f020047;
    public static final int drawableAu             = 0x7f020048;
    public static final int drawableAv             = 0x7f020049;
    public static final int drawableAw             = 0x7f02004a;
    public static final int drawableAx             = 0x7f02004b;
    public static final int drawableAy             = 0x7f02004c;
    public static final int drawableAz             = 0x7f02004d;
    /**
     * The single-letter names are consecutive, from A = 0x7f02001a up. B is A plus one, and Z is
     * 0x7f02001a + 25 = 0x7f020033.
     */
    public static final int drawableB              = 0x7f02001b;
    public static final int drawableBA             = 0x7f020082;
    /**
     * BB through BF have no initializer, so the compiler requires each to be assigned exactly once
     * in the static block. They are also not constant variables: other classes read them at run
     * time instead of copying the value in at compile time, reading them triggers class
     * initialization, and they cannot appear as switch case labels or annotation values. The
     * literal fields beside them have none of these limits.
     */
    public static final int drawableBB;
    public static final int drawableBC;
    public static final int drawableBD;
    public static final int drawableBE;
    public static final int drawableBF;
    public static final int drawableBG             = 0x7f020088;
    public static final int drawableBH             = 0x7f020089;
    public static final int drawableBI             = 0x7f02008a;
    public static final int drawableBJ             = 0x7f02008b;
    public static final int drawableBK             = 0x7f02008c;
    public static final int drawableBL             = 0x7f02008d;
    public static final int drawableBM             = 0x7f02008e;
    public static final int drawableBN             = 0x7f02008f;
    /**
     * BO and BP fall inside the BA..BZ run that starts at 0x7f020082. BO is the fifteenth letter,
     * index 14, so its value is 0x82 + 14 = 0x90, which is what the static block assigns.
     */
    public static final int drawableBO;
    public static final int drawableBP;
    public static final int drawableBQ             = 0x7f020092;
    public static final int drawableBR             = 0x7f020093;
    public static final int drawableBS             = 0x7f020094;
    public static final int drawableBT             = 0x7f020095;
    public static final int drawableBU;
    public static final int drawableBV;
    public static final int drawableBW             = 0x7f020098;
    public static final int drawableBX             = 0x7f020099;
    public static final int drawableBY             = 0x7f02009a;
    public static final int drawableBZ             = 0x7f02009b;
    /**
     * Ba..Bz start at 0x7f020068, one past AZ at 0x7f020067, and end at 0x7f020081. BA at
     * 0x7f020082 follows directly.
     */
    public static final int drawableBa             = 0x7f020068;
    public static final int drawableBb             = 0x7f020069;
    public static final int drawableBc             = 0x7f02006a;
    public static final int drawableBd             = 0x7f02006b;
    public static final int drawableBe             = 0x7f02006c;
    public static final int drawableBf             = 0x7f02006d;
    public static final int drawableBg             = 0x7f02006e;
    public static final int drawableBh             = 0x7f02006f;
    public static final int drawableBi             = 0x7f020070;
    /**
     * Bj is index 9 in its run, so 0x68 + 9 = 0x71. That fits between Bi at 0x70 and Bk at 0x72,
     * keeping the run gap-free once the static block runs.
     */
    public static final int drawableBj;
    public static final int drawableBk             = 0x7f020072;
    public static final int drawableBl             = 0x7f020073;
    public static final int drawableBm             = 0x7f020074;
    public static final int drawableBn             = 0x7f020075;
    public static final int drawableBo;
    public static final int drawableBp;
    public static final int drawableBq             = 0x7f020078;
    public static final int drawableBr             = 0x7f020079;
    public static final int drawableBs             = 0x7f02007a;
    public static final int drawableBt;
    public static final int drawableBu             = 0x7f02007c;
    public static final int drawableBv             = 0x7f02007d;
    public static final int drawableBw             = 0x7f02007e;
    public static final int drawableBx             = 0x7f02007f;
    public static final int drawableBy             = 0x7f020080;
    public static final int drawableBz             = 0x7f020081;
    public static final int drawableC              = 0x7f02001c;
    public static final int drawableCA             = 0x7f0200b6;
    public static final int drawableCB             = 0x7f0200b7;
    public static final int drawableCC             = 0x7f0200b8;
    public static final int drawableCD             = 0x7f0200b9;
    public static final int drawableCE             = 0x7f0200ba;
    public static final int drawableCF             = 0x7f0200bb;
    public static final int drawableCG             = 0x7f0200bc;
    public static final int drawableCH             = 0x7f0200bd;
    public static final int drawableCI             = 0x7f0200be;
    /**
     * CA..CZ start at 0x7f0200b6, so CJ (index 9) is 0xbf and CK is 0xc0. CL stays a literal at
     * 0xb6 + 11 = 0xc1 between these blank finals, so literal and blank fields interleave within
     * one run.
     */
    public static final int drawableCJ;
    public static final int drawableCK;
    public static final int drawableCL             = 0x7f0200c1;
    public static final int drawableCM;
    public static final int drawableCN;
    public static final int drawableCO             = 0x7f0200c4;
    public static final int drawableCP             = 0x7f0200c5;
    public static final int drawableCQ             = 0x7f0200c6;
    public static final int drawableCR             = 0x7f0200c7;
    public static final int drawableCS             = 0x7f0200c8;
    public static final int drawableCT             = 0x7f0200c9;
    public static final int drawableCU             = 0x7f0200ca;
    public static final int drawableCV             = 0x7f0200cb;
    public static final int drawableCW;
    public static final int drawableCX             = 0x7f0200cd;
    public static final int drawableCY             = 0x7f0200ce;
    public static final int drawableCZ             = 0x7f0200cf;
    /**
     * Ca at 0x7f02009c is one past BZ at 0x7f02009b, continuing the same pattern: lowercase run
     * first, then uppercase, for each first letter.
     */
    public static final int drawableCa             = 0x7f02009c;
    public static final int drawableCb             = 0x7f02009d;
    public static final int drawableCc             = 0x7f02009e;
    public static final int drawableCd             = 0x7f02009f;
    public static final int drawableCe             = 0x7f0200a0;
    public static final int drawableCf             = 0x7f0200a1;
    public static final int drawableCg             = 0x7f0200a2;
    public static final int drawableCh             = 0x7f0200a3;
    public static final int drawableCi             = 0x7f0200a4;
    public static final int drawableCj             = 0x7f0200a5;
    public static final int drawableCk             = 0x7f0200a6;
    public static final int drawableCl             = 0x7f0200a7;
    /**
     * Cm and Cn are indexes 12 and 13 from Ca at 0x9c, giving 0xa8 and 0xa9. They sit between Cl
     * at 0xa7 and Co at 0xaa.
     */
    public static final int drawableCm;
    public static final int drawableCn;
    public static final int drawableCo             = 0x7f0200aa;
    public static final int drawableCp             = 0x7f0200ab;
    public static final int drawableCq             = 0x7f0200ac;
    public static final int drawableCr             = 0x7f0200ad;
    public static final int drawableCs             = 0x7f0200ae;
    public static final int drawableCt             = 0x7f0200af;
    public static final int drawableCu             = 0x7f0200b0;
    public static final int drawableCv             = 0x7f0200b1;
    public static final int drawableCw             = 0x7f0200b2;
    public static final int drawableCx             = 0x7f0200b3;
    public static final int drawableCy             = 0x7f0200b4;
    public static final int drawableCz             = 0x7f0200b5;
    public static final int drawableD              = 0x7f02001d;
    /**
     * Every field in DA..DZ, 0x7f0200ea through 0x7f020103, is a literal, so the whole run
     * consists of constant variables that other classes may inline.
     */
    public static final int drawableDA             = 0x7f0200ea;
    public static final int drawableDB             = 0x7f0200eb;
    public static final int drawableDC             = 0x7f0200ec;
    public static final int drawableDD             = 0x7f0200ed;
    public static final int drawableDE             = 0x7f0200ee;
    public static final int drawableDF             = 0x7f0200ef;
    public static final int drawableDG             = 0x7f0200f0;
    public static final int drawableDH             = 0x7f0200f1;
    public static final int drawableDI             = 0x7f0200f2;
    public static final int drawableDJ             = 0x7f0200f3;
    public static final int drawableDK             = 0x7f0200f4;
    public static final int drawableDL             = 0x7f0200f5;
    public static final int drawableDM             = 0x7f0200f6;
    public static final int drawableDN             = 0x7f0200f7;
    public static final int drawableDO             = 0x7f0200f8;
    public static final int drawableDP             = 0x7f0200f9;
    public static final int drawableDQ             = 0x7f0200fa;
    public static final int drawableDR             = 0x7f0200fb;
    public static final int drawableDS             = 0x7f0200fc;
    public static final int drawableDT             = 0x7f0200fd;
    public static final int drawableDU             = 0x7f0200fe;
    public static final int drawableDV             = 0x7f0200ff;
    public static final int drawableDW             = 0x7f020100;
    public static final int drawableDX             = 0x7f020101;
    public static final int drawableDY             = 0x7f020102;
    public static final int drawableDZ             = 0x7f020103;
    /**
     * Da opens its run at 0x7f0200d0, one past CZ at 0x7f0200cf. It is blank, so Db at 0x7f0200d1
     * is the first literal of the run.
     */
    public static final int drawableDa;
    public static final int drawableDb             = 0x7f0200d1;
    public static final int drawableDc             = 0x7f0200d2;
    public static final int drawableDd             = 0x7f0200d3;
    public static final int drawableDe             = 0x7f0200d4;
    public static final int drawableDf             = 0x7f0200d5;
    public static final int drawableDg             = 0x7f0200d6;
    public static final int drawableDh             = 0x7f0200d7;
    public static final int drawableDi             = 0x7f0200d8;
    public static final int drawableDj             = 0x7f0200d9;
    public static final int drawableDk             = 0x7f0200da;
    public static final int drawableDl             = 0x7f0200db;
    public static final int drawableDm             = 0x7f0200dc;
    public static final int drawableDn;
    public static final int drawableDo             = 0x7f0200de;
    public static final int drawableDp             = 0x7f0200df;
    public static final int drawableDq             = 0x7f0200e0;
    public static final int drawableDr;
    public static final int drawableDs             = 0x7f0200e2;
    public static final int drawableDt             = 0x7f0200e3;
    public static final int drawableDu             = 0x7f0200e4;
    public static final int drawableDv             = 0x7f0200e5;
    public static final int drawableDw             = 0x7f0200e6;
    public static final int drawableDx             = 0x7f0200e7;
    public static final int drawableDy             = 0x7f0200e8;
    public static final int drawableDz             = 0x7f0200e9;
    public static final int drawableE              = 0x7f02001e;
    /**
     * EA..EZ start at 0x7f02011e and contain 11 blank finals, more than any other run here. ED at
     * 0x11e + 3 = 0x121 is the only literal among the first four.
     */
    public static final int drawableEA;
    public static final int drawableEB;
    public static final int drawableEC;
    public static final int drawableED             = 0x7f020121;
    public static final int drawableEE;
    public static final int drawableEF;
    public static final int drawableEG;
    public static final int drawableEH;
    public static final int drawableEI             = 0x7f020126;
    public static final int drawableEJ             = 0x7f020127;
    public static final int drawableEK;
    public static final int drawableEL             = 0x7f020129;
    public static final int drawableEM             = 0x7f02012a;
    public static final int drawableEN;
    public static final int drawableEO;
    public static final int drawableEP;
    public static final int drawableEQ             = 0x7f02012e;
    public static final int drawableER             = 0x7f02012f;
    public static final int drawableES             = 0x7f020130;
    public static final int drawableET             = 0x7f020131;
    public static final int drawableEU             = 0x7f020132;
    public static final int drawableEV             = 0x7f020133;
    public static final int drawableEW             = 0x7f020134;
    public static final int drawableEX             = 0x7f020135;
    public static final int drawableEY             = 0x7f020136;
    public static final int drawableEZ             = 0x7f020137;
    /**
     * Ea..Ez run from 0x7f020104 to 0x7f02011d. El at 0x104 + 11 = 0x10f is assigned in the static
     * block.
     */
    public static final int drawableEa             = 0x7f020104;
    public static final int drawableEb             = 0x7f020105;
    public static final int drawableEc             = 0x7f020106;
    public static final int drawableEd             = 0x7f020107;
    public static final int drawableEe             = 0x7f020108;
    public static final int drawableEf             = 0x7f020109;
    public static final int drawableEg             = 0x7f02010a;
    public static final int drawableEh             = 0x7f02010b;
    public static final int drawableEi             = 0x7f02010c;
    public static final int drawableEj             = 0x7f02010d;
    public static final int drawableEk             = 0x7f02010e;
    public static final int drawableEl;
    public static final int drawableEm             = 0x7f020110;
    public static final int drawableEn             = 0x7f020111;
    public static final int drawableEo             = 0x7f020112;
    public static final int drawableEp             = 0x7f020113;
    public static final int drawableEq             = 0x7f020114;
    public static final int drawableEr             = 0x7f020115;
    public static final int drawableEs             = 0x7f020116;
    public static final int drawableEt             = 0x7f020117;
    public static final int drawableEu             = 0x7f020118;
    /**
     * Ev through Ez are five blank finals in a row at the end of their run. The static block gives
     * them 0x7f020119 to 0x7f02011d, just below EA at 0x7f02011e.
     */
    public static final int drawableEv;
    public static final int drawableEw;
    public static final int drawableEx;
    public static final int drawableEy;
    public static final int drawableEz;
    public static final int drawableF              = 0x7f02001f;
    /**
     * FA..FZ, 0x7f020152 through 0x7f02016b, are all literals, like DA..DZ.
     */
    public static final int drawableFA             = 0x7f020152;
    public static final int drawableFB             = 0x7f020153;
    public static final int drawableFC             = 0x7f020154;
    public static final int drawableFD             = 0x7f020155;
    public static final int drawableFE             = 0x7f020156;
    public static final int drawableFF             = 0x7f020157;
    public static final int drawableFG             = 0x7f020158;
    public static final int drawableFH             = 0x7f020159;
    public static final int drawableFI             = 0x7f02015a;
    public static final int drawableFJ             = 0x7f02015b;
    public static final int drawableFK             = 0x7f02015c;
    public static final int drawableFL             = 0x7f02015d;
    public static final int drawableFM             = 0x7f02015e;
    public static final int drawableFN             = 0x7f02015f;
    public static final int drawableFO             = 0x7f020160;
    public static final int drawableFP             = 0x7f020161;
    public static final int drawableFQ             = 0x7f020162;
    public static final int drawableFR             = 0x7f020163;
    public static final int drawableFS             = 0x7f020164;
    public static final int drawableFT             = 0x7f020165;
    public static final int drawableFU             = 0x7f020166;
    public static final int drawableFV             = 0x7f020167;
    public static final int drawableFW             = 0x7f020168;
    public static final int drawableFX             = 0x7f020169;
    public static final int drawableFY             = 0x7f02016a;
    public static final int drawableFZ             = 0x7f02016b;
    public static final int drawableFa             = 0x7f020138;
    public static final int drawableFb             = 0x7f020139;
    public static final int drawableFc             = 0x7f02013a;
    public static final int drawableFd             = 0x7f02013b;
    public static final int drawableFe             = 0x7f02013c;
    public static final int drawableFf             = 0x7f02013d;
    /**
     * Fg and Fh are indexes 6 and 7 from Fa at 0x138, so they get 0x13e and 0x13f between Ff and
     * Fi.
     */
    public static final int drawableFg;
    public static final int drawableFh;
    public static final int drawableFi             = 0x7f020140;
    public static final int drawableFj             = 0x7f020141;
    public static final int drawableFk             = 0x7f020142;
    public static final int drawableFl             = 0x7f020143;
    public static final int drawableFm             = 0x7f020144;
    public static final int drawableFn             = 0x7f020145;
    public static final int drawableFo             = 0x7f020146;
    public static final int drawableFp             = 0x7f020147;
    public static final int drawableFq             = 0x7f020148;
    public static final int drawableFr             = 0x7f020149;
    public static final int drawableFs             = 0x7f02014a;
    public static final int drawableFt             = 0x7f02014b;
    public static final int drawableFu             = 0x7f02014c;
    public static final int drawableFv             = 0x7f02014d;
    public static final int drawableFw             = 0x7f02014e;
    public static final int drawableFx             = 0x7f02014f;
    public static final int drawableFy             = 0x7f020150;
    public static final int drawableFz             = 0x7f020151;
    public static final int drawableG              = 0x7f020020;
    /**
     * GA opens the run at 0x7f020186. It is blank, as are GD and GE at 0x189 and 0x18a, while GB
     * and GC stay literals.
     */
    public static final int drawableGA;
    public static final int drawableGB             = 0x7f020187;
    public static final int drawableGC             = 0x7f020188;
    public static final int drawableGD;
    public static final int drawableGE;
    public static final int drawableGF             = 0x7f02018b;
    public static final int drawableGG             = 0x7f02018c;
    public static final int drawableGH             = 0x7f02018d;
    public static final int drawableGI             = 0x7f02018e;
    public static final int drawableGJ             = 0x7f02018f;
    public static final int drawableGK             = 0x7f020190;
    public static final int drawableGL             = 0x7f020191;
    public static final int drawableGM             = 0x7f020192;
    public static final int drawableGN             = 0x7f020193;
    public static final int drawableGO             = 0x7f020194;
    public static final int drawableGP             = 0x7f020195;
    public static final int drawableGQ             = 0x7f020196;
    public static final int drawableGR             = 0x7f020197;
    public static final int drawableGS             = 0x7f020198;
    public static final int drawableGT             = 0x7f020199;
    public static final int drawableGU             = 0x7f02019a;
    public static final int drawableGV             = 0x7f02019b;
    public static final int drawableGW             = 0x7f02019c;
    public static final int drawableGX             = 0x7f02019d;
    public static final int drawableGY             = 0x7f02019e;
    public static final int drawableGZ             = 0x7f02019f;
    public static final int drawableGa             = 0x7f02016c;
    public static final int drawableGb             = 0x7f02016d;
    public static final int drawableGc             = 0x7f02016e;
    public static final int drawableGd             = 0x7f02016f;
    public static final int drawableGe             = 0x7f020170;
    public static final int drawableGf             = 0x7f020171;
    public static final int drawableGg             = 0x7f020172;
    public static final int drawableGh             = 0x7f020173;
    public static final int drawableGi             = 0x7f020174;
    public static final int drawableGj             = 0x7f020175;
    public static final int drawableGk             = 0x7f020176;
    public static final int drawableGl             = 0x7f020177;
    public static final int drawableGm             = 0x7f020178;
    public static final int drawableGn             = 0x7f020179;
    public static final int drawableGo             = 0x7f02017a;
    public static final int drawableGp             = 0x7f02017b;
    public static final int drawableGq             = 0x7f02017c;
    public static final int drawableGr             = 0x7f02017d;
    public static final int drawableGs             = 0x7f02017e;
    public static final int drawableGt             = 0x7f02017f;
    public static final int drawableGu             = 0x7f020180;
    /**
     * Gv and Gw are indexes 21 and 22 from Ga at 0x16c, giving 0x181 and 0x182 before Gx at 0x183.
     */
    public static final int drawableGv;
    public static final int drawableGw;
    public static final int drawableGx             = 0x7f020183;
    public static final int drawableGy             = 0x7f020184;
    public static final int drawableGz             = 0x7f020185;
    public static final int drawableH              = 0x7f020021;
    /**
     * The H run stops at Hj, 0x7f0201a9, the highest value in the class. The lettered fields then
     * cover 0x7f020000 to 0x7f0201a9, which is 426 values, each used by exactly one field: 26
     * lower, 26 single, 14 full two-letter runs of 26, and these 10.
     */
    public static final int drawableHa             = 0x7f0201a0;
    /**
     * Hb is the only blank final in the short H run, and the static block gives it 0x7f0201a1.
     */
    public static final int drawableHb;
    public static final int drawableHc             = 0x7f0201a2;
    public static final int drawableHd             = 0x7f0201a3;
    public static final int drawableHe             = 0x7f0201a4;
    public static final int drawableHf             = 0x7f0201a5;
    public static final int drawableHg             = 0x7f0201a6;
    public static final int drawableHh             = 0x7f0201a7;
    public static final int drawableHi             = 0x7f0201a8;
    public static final int drawableHj             = 0x7f0201a9;
    public static final int drawableI              = 0x7f020022;
    public static final int drawableJ              = 0x7f020023;
    public static final int drawableK              = 0x7f020024;
    public static final int drawableL              = 0x7f020025;
    /**
     * These 26 names hold the lowest values, 0x7f020000 through 0x7f020019. They are declared
     * between L and M only because "drawableLower" sorts there by name.
     */
    public static final int drawableLowerA         = 0x7f020000;
    public static final int drawableLowerB         = 0x7f020001;
    public static final int drawableLowerC         = 0x7f020002;
    public static final int drawableLowerD         = 0x7f020003;
    public static final int drawableLowerE         = 0x7f020004;
    public static final int drawableLowerF         = 0x7f020005;
    public static final int drawableLowerG         = 0x7f020006;
    public static final int drawableLowerH         = 0x7f020007;
    public static final int drawableLowerI         = 0x7f020008;
    public static final int drawableLowerJ         = 0x7f020009;
    public static final int drawableLowerK         = 0x7f02000a;
    public static final int drawableLowerL         = 0x7f02000b;
    public static final int drawableLowerM         = 0x7f02000c;
    public static final int drawableLowerN         = 0x7f02000d;
    public static final int drawableLowerO         = 0x7f02000e;
    public static final int drawableLowerP         = 0x7f02000f;
    public static final int drawableLowerQ         = 0x7f020010;
    public static final int drawableLowerR         = 0x7f020011;
    public static final int drawableLowerS         = 0x7f020012;
    public static final int drawableLowerT         = 0x7f020013;
    public static final int drawableLowerU         = 0x7f020014;
    public static final int drawableLowerV         = 0x7f020015;
    public static final int drawableLowerW         = 0x7f020016;
    public static final int drawableLowerX         = 0x7f020017;
    public static final int drawableLowerY         = 0x7f020018;
    public static final int drawableLowerZ         = 0x7f020019;
    /**
     * M..Z continue the single-letter run from L at 0x7f020025 and end at Z, 0x7f020033, just
     * below Aa.
     */
    public static final int drawableM              = 0x7f020026;
    public static final int drawableN              = 0x7f020027;
    public static final int drawableO              = 0x7f020028;
    public static final int drawableP              = 0x7f020029;
    public static final int drawableQ              = 0x7f02002a;
    public static final int drawableR              = 0x7f02002b;
    public static final int drawableS              = 0x7f02002c;
    public static final int drawableT              = 0x7f02002d;
    public static final int drawableU              = 0x7f02002e;
    public static final int drawableV              = 0x7f02002f;
    public static final int drawableW              = 0x7f020030;
    public static final int drawableX              = 0x7f020031;
    public static final int drawableY              = 0x7f020032;
    public static final int drawableZ              = 0x7f020033;

    static {
        // This block runs once, during class initialization, after the field initializers above it
        // in textual order. It assigns each of the 48 blank finals exactly once. Dropping a line
        // or adding a second assignment to the same field stops compilation, because each blank
        // static final must be definitely assigned exactly once.
        drawableBB = 0x7f020083;
        drawableBC = 0x7f020084;
        drawableBD = 0x7f020085;
        drawableBE = 0x7f020086;
        drawableBF = 0x7f020087;
        drawableBO = 0x7f020090;
        drawableBP = 0x7f020091;
        drawableBU = 0x7f020096;
        drawableBV = 0x7f020097;
        // Bj is assigned after BV although it is declared earlier. Order inside this block has no
        // effect, because no assignment reads another field.
        drawableBj = 0x7f020071;
        drawableBo = 0x7f020076;
        drawableBp = 0x7f020077;
        drawableBt = 0x7f02007b;
        drawableCJ = 0x7f0200bf;
        drawableCK = 0x7f0200c0;
        drawableCM = 0x7f0200c2;
        drawableCN = 0x7f0200c3;
        drawableCW = 0x7f0200cc;
        drawableCm = 0x7f0200a8;
        drawableCn = 0x7f0200a9;
        // Da, Dn and Dr are 0xd0 + 0, 13 and 17 within the Da..Dz run.
        drawableDa = 0x7f0200d0;
        drawableDn = 0x7f0200dd;
        drawableDr = 0x7f0200e1;
        // EA through EP are the 11 blank finals of the EA..EZ run, each equal to 0x11e plus its
        // letter index. For example, EK is 0x11e + 10 = 0x128.
        drawableEA = 0x7f02011e;
        drawableEB = 0x7f02011f;
        drawableEC = 0x7f020120;
        drawableEE = 0x7f020122;
        drawableEF = 0x7f020123;
        drawableEG = 0x7f020124;
        drawableEH = 0x7f020125;
        drawableEK = 0x7f020128;
        drawableEN = 0x7f02012b;
        drawableEO = 0x7f02012c;
        drawableEP = 0x7f02012d;
        // El and Ev..Ez complete the Ea..Ez run, so together with the literals it covers 0x104
        // through 0x11d without gaps.
        drawableEl = 0x7f02010f;
        drawableEv = 0x7f020119;
        drawableEw = 0x7f02011a;
        drawableEx = 0x7f02011b;
        drawableEy = 0x7f02011c;
        drawableEz = 0x7f02011d;
        drawableFg = 0x7f02013e;
        drawableFh = 0x7f02013f;
        // GA, GD and GE are 0x186 plus 0, 3 and 4.
        drawableGA = 0x7f020186;
        drawableGD = 0x7f020189;
        drawableGE = 0x7f02018a;
        drawableGv = 0x7f020181;
        drawableGw = 0x7f020182;
        // Hb is the last assignment. After it, every field in the class holds a value.
        drawableHb = 0x7f0201a1;
    }
}

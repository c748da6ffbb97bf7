/*
 * Declares 121 int constants whose values form one unbroken run from 2130903040 to 2130903160 with
 * no duplicates, so each name maps to a distinct number. The fields are declared in character-code
 * order of their names, with uppercase before lowercase. Numbering follows a different order:
 * single lowercase letters first, then single uppercase letters, then the two-letter names. Every
 * field is a static final int with a constant initialiser, so the compiler copies each value into
 * any class that reads it, and a renumbering only takes effect once those classes are recompiled.
 */
package com.altatro.gucdxj.resources;

/**
 * Holds only static fields, so nothing depends on an instance, and final stops a subclass from
 * adding members.
 */
public final class LayoutResources {
    /**
     * Single uppercase names start at 2130903066, which is layout_a plus 26, because all 26 single
     * lowercase letters are numbered first; layout_A through layout_Z then run up to 2130903091.
     */
    public static final int layout_A = 2130903066;
    public static final int layout_B = 2130903067;
    public static final int layout_C = 2130903068;
    public static final int layout_D = 2130903069;
    public static final int layout_E = 2130903070;
    public static final int layout_F = 2130903071;
    public static final int layout_G = 2130903072;
    public static final int layout_H = 2130903073;
    public static final int layout_I = 2130903074;
    public static final int layout_J = 2130903075;
    public static final int layout_K = 2130903076;
    public static final int layout_L = 2130903077;
    public static final int layout_M = 2130903078;
    public static final int layout_N = 2130903079;
    public static final int layout_O = 2130903080;
    public static final int layout_P = 2130903081;
    public static final int layout_Q = 2130903082;
    public static final int layout_R = 2130903083;
    public static final int layout_S = 2130903084;
    public static final int layout_T = 2130903085;
    public static final int layout_U = 2130903086;
    public static final int layout_V = 2130903087;
    public static final int layout_W = 2130903088;
    public static final int layout_X = 2130903089;
    public static final int layout_Y = 2130903090;
    public static final int layout_Z = 2130903091;
    /**
     * layout_a holds the lowest value of the whole run, and layout_b through layout_z follow it
     * one step apart.
     */
    public static final int layout_a = 2130903040;
    /**
     * Two-letter names with an uppercase second letter are numbered after those with a lowercase
     * one, at 2130903040 + 26 + 26 + 26 = 2130903118, so layout_aA sits above layout_az even
     * though it is declared before it.
     */
    public static final int layout_aA = 2130903118;
    public static final int layout_aB = 2130903119;
    public static final int layout_aC = 2130903120;
    public static final int layout_aD = 2130903121;
    public static final int layout_aE = 2130903122;
    public static final int layout_aF = 2130903123;
    public static final int layout_aG = 2130903124;
    public static final int layout_aH = 2130903125;
    public static final int layout_aI = 2130903126;
    public static final int layout_aJ = 2130903127;
    public static final int layout_aK = 2130903128;
    public static final int layout_aL = 2130903129;
    public static final int layout_aM = 2130903130;
    public static final int layout_aN = 2130903131;
    public static final int layout_aO = 2130903132;
    public static final int layout_aP = 2130903133;
    public static final int layout_aQ = 2130903134;
    public static final int layout_aR = 2130903135;
    public static final int layout_aS = 2130903136;
    public static final int layout_aT = 2130903137;
    public static final int layout_aU = 2130903138;
    public static final int layout_aV = 2130903139;
    public static final int layout_aW = 2130903140;
    public static final int layout_aX = 2130903141;
    public static final int layout_aY = 2130903142;
    public static final int layout_aZ = 2130903143;
    /**
     * layout_aa follows straight after layout_Z, so the aa to az block fills the 26 values between
     * the uppercase singles and layout_aA.
     */
    public static final int layout_aa = 2130903092;
    public static final int layout_ab = 2130903093;
    public static final int layout_ac = 2130903094;
    public static final int layout_ad = 2130903095;
    public static final int layout_ae = 2130903096;
    public static final int layout_af = 2130903097;
    public static final int layout_ag = 2130903098;
    public static final int layout_ah = 2130903099;
    public static final int layout_ai = 2130903100;
    public static final int layout_aj = 2130903101;
    public static final int layout_ak = 2130903102;
    public static final int layout_al = 2130903103;
    public static final int layout_am = 2130903104;
    public static final int layout_an = 2130903105;
    public static final int layout_ao = 2130903106;
    public static final int layout_ap = 2130903107;
    public static final int layout_aq = 2130903108;
    public static final int layout_ar = 2130903109;
    public static final int layout_as = 2130903110;
    public static final int layout_at = 2130903111;
    public static final int layout_au = 2130903112;
    public static final int layout_av = 2130903113;
    public static final int layout_aw = 2130903114;
    public static final int layout_ax = 2130903115;
    public static final int layout_ay = 2130903116;
    public static final int layout_az = 2130903117;
    /**
     * layout_b appears between layout_az and layout_ba only because of text sorting; its value is
     * layout_a plus one.
     */
    public static final int layout_b = 2130903041;
    /**
     * The b-prefixed two-letter names start at 2130903040 + 4 * 26 = 2130903144, after four full
     * 26-entry blocks, and stop at layout_bq, so this block has 17 entries.
     */
    public static final int layout_ba = 2130903144;
    public static final int layout_bb = 2130903145;
    public static final int layout_bc = 2130903146;
    public static final int layout_bd = 2130903147;
    public static final int layout_be = 2130903148;
    public static final int layout_bf = 2130903149;
    public static final int layout_bg = 2130903150;
    public static final int layout_bh = 2130903151;
    public static final int layout_bi = 2130903152;
    public static final int layout_bj = 2130903153;
    public static final int layout_bk = 2130903154;
    public static final int layout_bl = 2130903155;
    public static final int layout_bm = 2130903156;
    public static final int layout_bn = 2130903157;
    public static final int layout_bo = 2130903158;
    public static final int layout_bp = 2130903159;
    /**
     * layout_bq holds 2130903160, the top of the run; a new constant needs a value not already
     * taken, because the run has no gaps.
     */
    public static final int layout_bq = 2130903160;
    /**
     * From here the single lowercase letters resume in declaration order, each one above the
     * previous value, ending with layout_z one below layout_A.
     */
    public static final int layout_c = 2130903042;
    public static final int layout_d = 2130903043;
    public static final int layout_e = 2130903044;
    public static final int layout_f = 2130903045;
    public static final int layout_g = 2130903046;
    public static final int layout_h = 2130903047;
    public static final int layout_i = 2130903048;
    public static final int layout_j = 2130903049;
    public static final int layout_k = 2130903050;
    public static final int layout_l = 2130903051;
    public static final int layout_m = 2130903052;
    public static final int layout_n = 2130903053;
    public static final int layout_o = 2130903054;
    public static final int layout_p = 2130903055;
    public static final int layout_q = 2130903056;
    public static final int layout_r = 2130903057;
    public static final int layout_s = 2130903058;
    public static final int layout_t = 2130903059;
    public static final int layout_u = 2130903060;
    public static final int layout_v = 2130903061;
    public static final int layout_w = 2130903062;
    public static final int layout_x = 2130903063;
    public static final int layout_y = 2130903064;
    public static final int layout_z = 2130903065;
}

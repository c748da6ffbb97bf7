/*
 * Gives fixed int values names of the form attrN so other code can refer to them by name. Every
 * field is public static final with a literal initializer, which makes it a compile-time constant.
 * javac copies the number into each class that reads it, so a changed value reaches a caller only
 * after that caller is recompiled, and the fields can serve as switch case labels. Every value has
 * 0x7f01 as its high 16 bits, and only the low 16 bits vary, from 0x0000 up to 0x0097. The number
 * in a name says nothing about its value or its position in the list.
 */
package com.altatro.gucdxj.resources;

/**
 * Declared final with only static fields, so it carries no instance state and no subclass can add
 * constants under this type.
 */
public final class AttrIds {
  /**
   * Because the top byte is 0x7f, below 0x80, every value here is a positive int; for attr26,
   * 0x7f01004e is 2130772046 in decimal (2130706432 + 65536 + 78).
   */
  public static final int attr26 = 0x7f01004e;
  public static final int attr27 = 0x7f010084;
  public static final int attr28 = 0x7f010086;
  public static final int attr29 = 0x7f010085;
  public static final int attr30 = 0x7f010019;
  public static final int attr31 = 0x7f01004f;
  public static final int attr32 = 0x7f010049;
  public static final int attr33 = 0x7f010005;
  public static final int attr34 = 0x7f010038;
  public static final int attr35 = 0x7f01003c;
  public static final int attr36 = 0x7f01003e;
  public static final int attr37 = 0x7f01005e;
  public static final int attr38 = 0x7f010058;
  public static final int attr39 = 0x7f010004;
  public static final int attr40 = 0x7f01003b;
  public static final int attr41 = 0x7f010050;
  public static final int attr42 = 0x7f010056;
  public static final int attr43 = 0x7f01004c;
  public static final int attr44 = 0x7f01005f;
  public static final int attr45 = 0x7f010052;
  public static final int attr46 = 0x7f01005d;
  public static final int attr47 = 0x7f010059;
  public static final int attr48 = 0x7f01005b;
  public static final int attr49 = 0x7f010054;
  public static final int attr50 = 0x7f01008a;
  public static final int attr51 = 0x7f010055;
  /**
   * attr0 is 0x7f01000e and attr1, declared much further down, is 0x7f01000f, so two adjacent
   * values can sit far apart in this list; find a value by searching rather than by reading in
   * order.
   */
  public static final int attr0 = 0x7f01000e;
  /**
   * attr78 through attr96 take the low values 0x6b to 0x7d, one each, in shuffled order: attr92
   * has the lowest, 0x6b, and attr81 the highest, 0x7d.
   */
  public static final int attr78 = 0x7f01007b;
  public static final int attr79 = 0x7f010077;
  public static final int attr80 = 0x7f010071;
  public static final int attr81 = 0x7f01007d;
  public static final int attr82 = 0x7f010073;
  public static final int attr83 = 0x7f010072;
  public static final int attr84 = 0x7f01007c;
  public static final int attr85 = 0x7f01006c;
  public static final int attr86 = 0x7f01006e;
  public static final int attr87 = 0x7f010075;
  public static final int attr88 = 0x7f01006d;
  public static final int attr89 = 0x7f010079;
  public static final int attr90 = 0x7f01006f;
  public static final int attr91 = 0x7f010074;
  public static final int attr92 = 0x7f01006b;
  public static final int attr93 = 0x7f01007a;
  public static final int attr94 = 0x7f010078;
  public static final int attr95 = 0x7f010070;
  public static final int attr96 = 0x7f010076;
  public static final int attr97 = 0x7f010060;
  public static final int attr98 = 0x7f010089;
  public static final int attr99 = 0x7f01007f;
  public static final int attr100 = 0x7f010080;
  public static final int attr101 = 0x7f01007e;
  public static final int attr102 = 0x7f010024;
  public static final int attr103 = 0x7f010025;
  public static final int attr52 = 0x7f010045;
  public static final int attr53 = 0x7f010032;
  public static final int attr54 = 0x7f010033;
  public static final int attr55 = 0x7f010034;
  public static final int attr56 = 0x7f01004d;
  public static final int attr57 = 0x7f010048;
  public static final int attr58 = 0x7f010087;
  public static final int attr59 = 0x7f010088;
  public static final int attr60 = 0x7f01003d;
  public static final int attr61 = 0x7f01005c;
  public static final int attr62 = 0x7f010053;
  public static final int attr63 = 0x7f010051;
  public static final int attr64 = 0x7f010081;
  public static final int attr65 = 0x7f010082;
  public static final int attr66 = 0x7f010083;
  /**
   * attr67 through attr77 fill 0x8d to 0x97 once each; attr75, at 0x7f010097, holds the largest
   * value in the class.
   */
  public static final int attr67 = 0x7f01008f;
  public static final int attr68 = 0x7f010092;
  public static final int attr69 = 0x7f01008d;
  public static final int attr70 = 0x7f010090;
  public static final int attr71 = 0x7f010094;
  public static final int attr72 = 0x7f010096;
  public static final int attr73 = 0x7f010095;
  public static final int attr74 = 0x7f010093;
  public static final int attr75 = 0x7f010097;
  public static final int attr76 = 0x7f01008e;
  public static final int attr77 = 0x7f010091;
  public static final int attr1 = 0x7f01000f;
  public static final int attr130 = 0x7f010035;
  public static final int attr131 = 0x7f010031;
  public static final int attr132 = 0x7f010030;
  public static final int attr133 = 0x7f01001e;
  public static final int attr134 = 0x7f01001d;
  public static final int attr135 = 0x7f01001f;
  public static final int attr136 = 0x7f010020;
  public static final int attr137 = 0x7f010021;
  public static final int attr138 = 0x7f01002e;
  public static final int attr139 = 0x7f01004a;
  /**
   * attr140 holds 0x7f010000, the smallest value here, and attr128 and attr24 follow it at low
   * values 0x01 and 0x02.
   */
  public static final int attr140 = 0x7f010000;
  public static final int attr141 = 0x7f01008c;
  public static final int attr142 = 0x7f010057;
  public static final int attr143 = 0x7f010041;
  public static final int attr144 = 0x7f010042;
  public static final int attr145 = 0x7f010043;
  public static final int attr146 = 0x7f01005a;
  public static final int attr147 = 0x7f01001b;
  public static final int attr148 = 0x7f010036;
  public static final int attr149 = 0x7f010037;
  public static final int attr150 = 0x7f010040;
  public static final int attr151 = 0x7f010044;
  /**
   * attr104 through attr112 fall between 0x26 and 0x2f, while 0x2e inside that span belongs to
   * attr138, declared above.
   */
  public static final int attr104 = 0x7f01002f;
  public static final int attr105 = 0x7f010026;
  public static final int attr106 = 0x7f01002a;
  public static final int attr107 = 0x7f01002b;
  public static final int attr108 = 0x7f010027;
  public static final int attr109 = 0x7f010028;
  public static final int attr110 = 0x7f01002c;
  public static final int attr111 = 0x7f01002d;
  public static final int attr112 = 0x7f010029;
  public static final int attr113 = 0x7f01001a;
  public static final int attr114 = 0x7f01008b;
  /**
   * attr115 through attr124 cover 0x61 to 0x6a, one value each, ending just below attr92's 0x6b.
   */
  public static final int attr115 = 0x7f010061;
  public static final int attr116 = 0x7f010062;
  public static final int attr117 = 0x7f01006a;
  public static final int attr118 = 0x7f010067;
  public static final int attr119 = 0x7f010069;
  public static final int attr120 = 0x7f010068;
  public static final int attr121 = 0x7f010065;
  public static final int attr122 = 0x7f010066;
  public static final int attr123 = 0x7f010064;
  public static final int attr124 = 0x7f010063;
  public static final int attr125 = 0x7f010023;
  public static final int attr126 = 0x7f010022;
  public static final int attr127 = 0x7f01004b;
  public static final int attr128 = 0x7f010001;
  public static final int attr129 = 0x7f01001c;
  /**
   * attr2 to attr8, together with attr20 further down, span 0x06 to 0x0d once each: attr6 is 0x06
   * and attr2 is 0x0d.
   */
  public static final int attr2 = 0x7f01000d;
  public static final int attr3 = 0x7f01000b;
  public static final int attr4 = 0x7f01000a;
  public static final int attr5 = 0x7f010007;
  public static final int attr6 = 0x7f010006;
  public static final int attr7 = 0x7f010008;
  public static final int attr8 = 0x7f01000c;
  public static final int attr9 = 0x7f01003a;
  public static final int attr10 = 0x7f010039;
  /**
   * attr11 through attr19 take 0x10 to 0x18 once each, with attr11 at 0x10 and attr16 at 0x18.
   */
  public static final int attr11 = 0x7f010010;
  public static final int attr12 = 0x7f010011;
  public static final int attr13 = 0x7f010014;
  public static final int attr14 = 0x7f010013;
  public static final int attr15 = 0x7f010016;
  public static final int attr16 = 0x7f010018;
  public static final int attr17 = 0x7f010017;
  public static final int attr18 = 0x7f010015;
  public static final int attr19 = 0x7f010012;
  public static final int attr20 = 0x7f010009;
  public static final int attr21 = 0x7f01003f;
  public static final int attr22 = 0x7f010047;
  public static final int attr23 = 0x7f010046;
  /**
   * attr24 and attr25, the last two declared, hold low values 0x02 and 0x03, so declaration order
   * here has no link to value order.
   */
  public static final int attr24 = 0x7f010002;
  public static final int attr25 = 0x7f010003;
}

/*
 * Holds a fixed table of public int constants that other code reads by name; nothing here computes
 * or changes them after initialization. Each field is a blank final that the static initializer
 * assigns exactly once, and that block runs once, when the class is first actively used, for
 * example on the first read of any of its fields. The values are assigned there rather than in the
 * declarations, so the fields are not constant expressions. Callers read them at run time instead
 * of having them inlined, and they cannot serve as switch case labels or annotation element
 * values.
 */
package app.resources;

/**
 * Every member is static, so the implicit public constructor gives an object with no state of its
 * own; code reads the fields through the class name.
 */
public final class ResourceIdSet7f0a {

  /**
   * Holds 2131361917, one above id7f0a007c (2131361916) and one below id7f0a007e (2131361918),
   * although id7f0a007c is declared near the end of the list; declaration order says nothing about
   * value order.
   */
  public static final int id7f0a007d;

  /**
   * Holds 2131362027; its nearest values are id7f0a00e8 (2131362024) below and id7f0a00ec
   * (2131362028) above, and neither is declared next to it.
   */
  public static final int id7f0a00eb;

  /**
   * Holds 2131362227, and id7f0a01b4, declared sixteen lines further down, holds 2131362228, so
   * numerically adjacent values can sit far apart in this list.
   */
  public static final int id7f0a01b3;

  public static final int id7f0a0257;

  public static final int id7f0a0319;

  public static final int id7f0a039b;

  public static final int id7f0a0463;

  /**
   * Holds 2131362979, inside an unbroken run from id7f0a04a0 (2131362976) up to id7f0a04b9
   * (2131363001); the run then skips to id7f0a04bb (2131363003) and id7f0a04bd (2131363005).
   */
  public static final int id7f0a04a3;

  /**
   * Holds 2131361918. Together with id7f0a007b, id7f0a007c and id7f0a007d it completes the run
   * 2131361915 to 2131361918. id7f0a0080 then follows at 2131361920, and no field in this class
   * holds 2131361919.
   */
  public static final int id7f0a007e;

  public static final int id7f0a00ec;

  public static final int id7f0a01b4;

  public static final int id7f0a0258;

  public static final int id7f0a031b;

  public static final int id7f0a039c;

  public static final int id7f0a0464;

  public static final int id7f0a04a4;

  /**
   * Holds 2131361920; the next value up is id7f0a0084 at 2131361924, so the three values between
   * them belong to no field here.
   */
  public static final int id7f0a0080;

  public static final int id7f0a00ed;

  public static final int id7f0a01ba;

  public static final int id7f0a0259;

  public static final int id7f0a031c;

  public static final int id7f0a039d;

  public static final int id7f0a0465;

  public static final int id7f0a04a5;

  public static final int id7f0a0084;

  public static final int id7f0a00ee;

  public static final int id7f0a01be;

  public static final int id7f0a025a;

  public static final int id7f0a031d;

  public static final int id7f0a039e;

  public static final int id7f0a0466;

  public static final int id7f0a04a6;

  /**
   * Holds 2131361925, one above id7f0a0084; id7f0a0087 follows at 2131361927, leaving a gap of
   * one.
   */
  public static final int id7f0a0085;

  public static final int id7f0a00f1;

  public static final int id7f0a01cb;

  public static final int id7f0a025b;

  public static final int id7f0a031e;

  public static final int id7f0a039f;

  public static final int id7f0a0467;

  public static final int id7f0a04a7;

  /**
   * Holds 2131361927, and id7f0a0089 holds 2131361929; from there id7f0a008a through id7f0a008e
   * continue without gaps up to 2131361934.
   */
  public static final int id7f0a0087;

  public static final int id7f0a00f2;

  public static final int id7f0a01cc;

  public static final int id7f0a025c;

  public static final int id7f0a031f;

  public static final int id7f0a03a0;

  public static final int id7f0a0468;

  public static final int id7f0a04a8;

  public static final int id7f0a0089;

  /**
   * Holds 2131362056, and id7f0a0109 through id7f0a010e continue it to 2131362062; the sequence
   * resumes at id7f0a0118 with 2131362072 and runs unbroken to id7f0a0122 at 2131362082.
   */
  public static final int id7f0a0108;

  public static final int id7f0a01d7;

  /**
   * Holds 2131362416; id7f0a0271, id7f0a0272 and id7f0a0273 follow as 2131362417, 2131362418 and
   * 2131362419.
   */
  public static final int id7f0a0270;

  public static final int id7f0a0320;

  public static final int id7f0a03a1;

  public static final int id7f0a0469;

  public static final int id7f0a04a9;

  public static final int id7f0a008a;

  public static final int id7f0a0109;

  public static final int id7f0a01d8;

  public static final int id7f0a0271;

  public static final int id7f0a0322;

  public static final int id7f0a03a2;

  public static final int id7f0a046a;

  public static final int id7f0a04aa;

  public static final int id7f0a008b;

  public static final int id7f0a010a;

  public static final int id7f0a01d9;

  public static final int id7f0a0272;

  public static final int id7f0a0323;

  public static final int id7f0a03a4;

  public static final int id7f0a046b;

  public static final int id7f0a04ab;

  public static final int id7f0a008c;

  public static final int id7f0a010b;

  public static final int id7f0a01da;

  public static final int id7f0a0273;

  public static final int id7f0a0324;

  public static final int id7f0a03a7;

  public static final int id7f0a046c;

  public static final int id7f0a04ac;

  public static final int id7f0a008d;

  public static final int id7f0a010c;

  public static final int id7f0a01db;

  /**
   * Holds 2131362489, and id7f0a02bc holds 2131362492; no field holds the two values between them.
   */
  public static final int id7f0a02b9;

  public static final int id7f0a0325;

  public static final int id7f0a03ae;

  public static final int id7f0a046d;

  public static final int id7f0a04ad;

  public static final int id7f0a008e;

  public static final int id7f0a010d;

  public static final int id7f0a01dc;

  public static final int id7f0a02bc;

  public static final int id7f0a0326;

  public static final int id7f0a03b0;

  public static final int id7f0a046e;

  public static final int id7f0a04ae;

  /**
   * Holds 2131361950, the start of a run through id7f0a00aa at 2131361962; id7f0a00ac (2131361964)
   * and id7f0a00ad (2131361965) come after a one-value gap.
   */
  public static final int id7f0a009e;

  public static final int id7f0a010e;

  public static final int id7f0a01dd;

  /**
   * Holds 2131362537. The values near it are sparse: id7f0a02eb is 2131362539, id7f0a02ed is
   * 2131362541, and id7f0a02f1 through id7f0a02f7 fill 2131362545 to 2131362551.
   */
  public static final int id7f0a02e9;

  public static final int id7f0a0327;

  public static final int id7f0a03b4;

  public static final int id7f0a046f;

  public static final int id7f0a04af;

  public static final int id7f0a009f;

  public static final int id7f0a0118;

  public static final int id7f0a01de;

  public static final int id7f0a02eb;

  public static final int id7f0a0329;

  public static final int id7f0a03b5;

  public static final int id7f0a0470;

  public static final int id7f0a04b0;

  public static final int id7f0a00a0;

  public static final int id7f0a0119;

  public static final int id7f0a01df;

  public static final int id7f0a02ed;

  /**
   * Holds 2131362611, and id7f0a0334 through id7f0a0338 follow up to 2131362616; id7f0a033b
   * (2131362619) and id7f0a033c (2131362620) come after a gap of two.
   */
  public static final int id7f0a0333;

  public static final int id7f0a03be;

  public static final int id7f0a0471;

  public static final int id7f0a04b1;

  public static final int id7f0a00a1;

  public static final int id7f0a011a;

  public static final int id7f0a01e0;

  public static final int id7f0a02ee;

  public static final int id7f0a0334;

  public static final int id7f0a03bf;

  public static final int id7f0a0472;

  public static final int id7f0a04b2;

  public static final int id7f0a00a2;

  public static final int id7f0a011b;

  public static final int id7f0a01e1;

  public static final int id7f0a02ef;

  public static final int id7f0a0335;

  public static final int id7f0a03c4;

  public static final int id7f0a0474;

  public static final int id7f0a04b3;

  public static final int id7f0a00a3;

  public static final int id7f0a011c;

  public static final int id7f0a01eb;

  public static final int id7f0a02f1;

  public static final int id7f0a0336;

  public static final int id7f0a03c8;

  public static final int id7f0a0476;

  public static final int id7f0a04b4;

  public static final int id7f0a00a4;

  public static final int id7f0a011d;

  public static final int id7f0a01ed;

  public static final int id7f0a02f2;

  public static final int id7f0a0337;

  public static final int id7f0a03c9;

  public static final int id7f0a0479;

  public static final int id7f0a04b5;

  public static final int id7f0a00a5;

  public static final int id7f0a011e;

  public static final int id7f0a01ee;

  public static final int id7f0a02f3;

  public static final int id7f0a0338;

  public static final int id7f0a03ca;

  public static final int id7f0a047b;

  public static final int id7f0a04b6;

  public static final int id7f0a00a6;

  public static final int id7f0a011f;

  public static final int id7f0a01ef;

  public static final int id7f0a02f4;

  public static final int id7f0a033b;

  public static final int id7f0a03d0;

  public static final int id7f0a047c;

  public static final int id7f0a04b7;

  public static final int id7f0a00a7;

  public static final int id7f0a0120;

  public static final int id7f0a01f0;

  public static final int id7f0a02f5;

  public static final int id7f0a033c;

  /**
   * Holds 2131362803 in a sparse stretch: id7f0a03f5 is 2131362805, id7f0a03f7 is 2131362807,
   * id7f0a03fc is 2131362812 and id7f0a0400 is 2131362816.
   */
  public static final int id7f0a03f3;

  public static final int id7f0a047d;

  public static final int id7f0a04b8;

  public static final int id7f0a00a8;

  public static final int id7f0a0121;

  public static final int id7f0a01f1;

  public static final int id7f0a02f6;

  public static final int id7f0a034a;

  public static final int id7f0a03f5;

  public static final int id7f0a047e;

  public static final int id7f0a04b9;

  public static final int id7f0a00a9;

  public static final int id7f0a0122;

  public static final int id7f0a01f2;

  public static final int id7f0a02f7;

  public static final int id7f0a034b;

  public static final int id7f0a03f7;

  public static final int id7f0a047f;

  public static final int id7f0a04bb;

  public static final int id7f0a00aa;

  /**
   * Holds 2131362117, and id7f0a0146 through id7f0a0149 follow unbroken to 2131362121.
   */
  public static final int id7f0a0145;

  public static final int id7f0a01f3;

  public static final int id7f0a02f9;

  public static final int id7f0a034c;

  public static final int id7f0a03fc;

  public static final int id7f0a0480;

  public static final int id7f0a04bd;

  public static final int id7f0a00ac;

  public static final int id7f0a0146;

  public static final int id7f0a01f4;

  public static final int id7f0a02fb;

  public static final int id7f0a034d;

  public static final int id7f0a0400;

  public static final int id7f0a0481;

  public static final int id7f0a04be;

  public static final int id7f0a000e;

  public static final int id7f0a00ad;

  public static final int id7f0a0147;

  public static final int id7f0a01f5;

  public static final int id7f0a02fc;

  public static final int id7f0a034e;

  /**
   * Holds 2131362850; the next values up are id7f0a042d, id7f0a042e and id7f0a042f at 2131362861
   * to 2131362863.
   */
  public static final int id7f0a0422;

  public static final int id7f0a0482;

  public static final int id7f0a04bf;

  public static final int id7f0a000f;

  public static final int id7f0a00af;

  public static final int id7f0a0148;

  public static final int id7f0a01fb;

  public static final int id7f0a02fd;

  public static final int id7f0a0357;

  public static final int id7f0a042d;

  public static final int id7f0a0483;

  public static final int id7f0a04c3;

  public static final int id7f0a0010;

  public static final int id7f0a00b0;

  public static final int id7f0a0149;

  public static final int id7f0a01fc;

  public static final int id7f0a02ff;

  public static final int id7f0a0358;

  public static final int id7f0a042e;

  public static final int id7f0a0484;

  public static final int id7f0a04c4;

  public static final int id7f0a0011;

  public static final int id7f0a00b1;

  /**
   * Holds 2131362145; the closest value above it is id7f0a016e at 2131362158.
   */
  public static final int id7f0a0161;

  public static final int id7f0a0200;

  public static final int id7f0a0300;

  public static final int id7f0a0364;

  public static final int id7f0a042f;

  public static final int id7f0a0485;

  public static final int id7f0a04c5;

  public static final int id7f0a0012;

  public static final int id7f0a00b2;

  /**
   * Holds 2131362158, the start of a run through id7f0a017d at 2131362173; id7f0a017f (2131362175)
   * and id7f0a0180 (2131362176) follow after one skipped value.
   */
  public static final int id7f0a016e;

  public static final int id7f0a020d;

  public static final int id7f0a0301;

  public static final int id7f0a0365;

  /**
   * Holds 2131362892, and the values climb without gaps through id7f0a045b at 2131362907;
   * id7f0a045d (2131362909) follows after a one-value gap.
   */
  public static final int id7f0a044c;

  public static final int id7f0a0486;

  public static final int id7f0a04c6;

  public static final int id7f0a0013;

  public static final int id7f0a00b3;

  public static final int id7f0a016f;

  public static final int id7f0a020e;

  public static final int id7f0a0302;

  public static final int id7f0a0366;

  public static final int id7f0a044d;

  public static final int id7f0a0487;

  public static final int id7f0a04c7;

  public static final int id7f0a0014;

  public static final int id7f0a00ba;

  public static final int id7f0a0170;

  public static final int id7f0a020f;

  public static final int id7f0a0303;

  public static final int id7f0a0367;

  public static final int id7f0a044e;

  public static final int id7f0a0488;

  public static final int id7f0a04c8;

  public static final int id7f0a0015;

  public static final int id7f0a00cf;

  public static final int id7f0a0171;

  public static final int id7f0a0210;

  public static final int id7f0a0304;

  public static final int id7f0a0368;

  public static final int id7f0a044f;

  public static final int id7f0a0489;

  public static final int id7f0a04c9;

  public static final int id7f0a0016;

  public static final int id7f0a00d0;

  public static final int id7f0a0172;

  public static final int id7f0a0211;

  public static final int id7f0a0305;

  public static final int id7f0a0369;

  public static final int id7f0a0450;

  public static final int id7f0a048a;

  public static final int id7f0a04ca;

  public static final int id7f0a0017;

  public static final int id7f0a00d1;

  public static final int id7f0a0173;

  public static final int id7f0a0212;

  public static final int id7f0a0306;

  public static final int id7f0a036a;

  public static final int id7f0a0451;

  public static final int id7f0a048b;

  public static final int id7f0a04cb;

  public static final int id7f0a0018;

  public static final int id7f0a00d2;

  public static final int id7f0a0174;

  public static final int id7f0a0213;

  public static final int id7f0a0308;

  public static final int id7f0a036b;

  public static final int id7f0a0452;

  public static final int id7f0a048c;

  public static final int id7f0a04cc;

  public static final int id7f0a0019;

  public static final int id7f0a00d3;

  public static final int id7f0a0175;

  public static final int id7f0a0214;

  public static final int id7f0a0309;

  public static final int id7f0a037f;

  public static final int id7f0a0453;

  public static final int id7f0a048d;

  public static final int id7f0a04cd;

  public static final int id7f0a001a;

  public static final int id7f0a00d4;

  public static final int id7f0a0176;

  public static final int id7f0a0215;

  public static final int id7f0a030a;

  public static final int id7f0a0380;

  public static final int id7f0a0454;

  public static final int id7f0a048e;

  public static final int id7f0a04cf;

  public static final int id7f0a001b;

  public static final int id7f0a00d5;

  public static final int id7f0a0177;

  public static final int id7f0a0216;

  public static final int id7f0a030b;

  public static final int id7f0a0381;

  public static final int id7f0a0455;

  public static final int id7f0a048f;

  /**
   * Holds 2131363032. The value just below it among these fields is id7f0a04cf at 2131363023, so
   * eight values between them belong to no field here.
   */
  public static final int id7f0a04d8;

  public static final int id7f0a001c;

  public static final int id7f0a00d6;

  public static final int id7f0a0178;

  /**
   * Holds 2131362350. id7f0a022f follows at 2131362351, then id7f0a0231 at 2131362353 and
   * id7f0a0232 at 2131362354, and id7f0a0242 at 2131362370 after a wider gap.
   */
  public static final int id7f0a022e;

  public static final int id7f0a030c;

  public static final int id7f0a038c;

  public static final int id7f0a0456;

  public static final int id7f0a0490;

  /**
   * Holds 2131363033, the largest value here, about 16.1 million below Integer.MAX_VALUE
   * (2147483647 minus 2131363033 is 16120614), so every value fits in a positive int.
   */
  public static final int id7f0a04d9;

  public static final int id7f0a001d;

  public static final int id7f0a00d7;

  public static final int id7f0a0179;

  public static final int id7f0a022f;

  public static final int id7f0a030d;

  public static final int id7f0a038d;

  public static final int id7f0a0457;

  public static final int id7f0a0491;

  public static final int id7f0a001e;

  public static final int id7f0a00d8;

  public static final int id7f0a017a;

  public static final int id7f0a0231;

  public static final int id7f0a030e;

  public static final int id7f0a038e;

  public static final int id7f0a0458;

  public static final int id7f0a0492;

  public static final int id7f0a001f;

  public static final int id7f0a00d9;

  public static final int id7f0a017b;

  public static final int id7f0a0232;

  public static final int id7f0a030f;

  public static final int id7f0a038f;

  public static final int id7f0a0459;

  public static final int id7f0a0493;

  public static final int id7f0a0020;

  public static final int id7f0a00da;

  public static final int id7f0a017c;

  public static final int id7f0a0242;

  public static final int id7f0a0310;

  public static final int id7f0a0390;

  public static final int id7f0a045a;

  public static final int id7f0a0494;

  public static final int id7f0a0021;

  public static final int id7f0a00db;

  public static final int id7f0a017d;

  public static final int id7f0a0245;

  public static final int id7f0a0311;

  public static final int id7f0a0391;

  public static final int id7f0a045b;

  public static final int id7f0a0495;

  public static final int id7f0a0022;

  public static final int id7f0a00df;

  public static final int id7f0a017f;

  public static final int id7f0a0246;

  public static final int id7f0a0312;

  public static final int id7f0a0392;

  public static final int id7f0a045d;

  public static final int id7f0a0496;

  public static final int id7f0a0023;

  public static final int id7f0a00e0;

  public static final int id7f0a0180;

  public static final int id7f0a024b;

  public static final int id7f0a0313;

  public static final int id7f0a0394;

  public static final int id7f0a045e;

  public static final int id7f0a0498;

  public static final int id7f0a0024;

  public static final int id7f0a00e1;

  public static final int id7f0a018b;

  public static final int id7f0a024c;

  public static final int id7f0a0314;

  public static final int id7f0a0396;

  public static final int id7f0a045f;

  public static final int id7f0a0499;

  /**
   * Holds 2131361829, the top of the run that begins at id7f0a000e.
   */
  public static final int id7f0a0025;

  public static final int id7f0a00e2;

  public static final int id7f0a018c;

  /**
   * Holds 2131362388, the start of an unbroken run through id7f0a025c at 2131362396.
   */
  public static final int id7f0a0254;

  public static final int id7f0a0316;

  public static final int id7f0a0398;

  public static final int id7f0a0460;

  public static final int id7f0a04a0;

  /**
   * Holds 2131361915, the lowest of the four consecutive values that ends at id7f0a007e.
   */
  public static final int id7f0a007b;

  public static final int id7f0a00e3;

  public static final int id7f0a018d;

  public static final int id7f0a0255;

  public static final int id7f0a0317;

  public static final int id7f0a0399;

  public static final int id7f0a0461;

  public static final int id7f0a04a1;

  public static final int id7f0a007c;

  public static final int id7f0a00e8;

  public static final int id7f0a018e;

  public static final int id7f0a0256;

  public static final int id7f0a0318;

  public static final int id7f0a039a;

  public static final int id7f0a0462;

  /**
   * The last declaration; a new field added after it also needs its own assignment in the static
   * block, or the class fails to compile.
   */
  public static final int id7f0a04a2;

  static {
    // The first of the assignments, which follow the declaration order one for one. The compiler
    // requires each blank final to be definitely assigned exactly once here, so a missing or
    // repeated line is a compile error.
    id7f0a007d = 2131361917;
    id7f0a00eb = 2131362027;
    id7f0a01b3 = 2131362227;
    id7f0a0257 = 2131362391;
    id7f0a0319 = 2131362585;
    id7f0a039b = 2131362715;
    id7f0a0463 = 2131362915;
    id7f0a04a3 = 2131362979;
    id7f0a007e = 2131361918;
    id7f0a00ec = 2131362028;
    id7f0a01b4 = 2131362228;
    id7f0a0258 = 2131362392;
    // Holds 2131362587 while id7f0a0319 holds 2131362585, so no field holds 2131362586.
    id7f0a031b = 2131362587;
    id7f0a039c = 2131362716;
    id7f0a0464 = 2131362916;
    id7f0a04a4 = 2131362980;
    id7f0a0080 = 2131361920;
    id7f0a00ed = 2131362029;
    id7f0a01ba = 2131362234;
    id7f0a0259 = 2131362393;
    id7f0a031c = 2131362588;
    id7f0a039d = 2131362717;
    id7f0a0465 = 2131362917;
    id7f0a04a5 = 2131362981;
    id7f0a0084 = 2131361924;
    id7f0a00ee = 2131362030;
    id7f0a01be = 2131362238;
    id7f0a025a = 2131362394;
    id7f0a031d = 2131362589;
    id7f0a039e = 2131362718;
    id7f0a0466 = 2131362918;
    id7f0a04a6 = 2131362982;
    id7f0a0085 = 2131361925;
    id7f0a00f1 = 2131362033;
    id7f0a01cb = 2131362251;
    id7f0a025b = 2131362395;
    id7f0a031e = 2131362590;
    id7f0a039f = 2131362719;
    id7f0a0467 = 2131362919;
    id7f0a04a7 = 2131362983;
    id7f0a0087 = 2131361927;
    id7f0a00f2 = 2131362034;
    id7f0a01cc = 2131362252;
    id7f0a025c = 2131362396;
    id7f0a031f = 2131362591;
    id7f0a03a0 = 2131362720;
    id7f0a0468 = 2131362920;
    id7f0a04a8 = 2131362984;
    id7f0a0089 = 2131361929;
    id7f0a0108 = 2131362056;
    id7f0a01d7 = 2131362263;
    id7f0a0270 = 2131362416;
    id7f0a0320 = 2131362592;
    id7f0a03a1 = 2131362721;
    id7f0a0469 = 2131362921;
    id7f0a04a9 = 2131362985;
    id7f0a008a = 2131361930;
    id7f0a0109 = 2131362057;
    id7f0a01d8 = 2131362264;
    id7f0a0271 = 2131362417;
    id7f0a0322 = 2131362594;
    id7f0a03a2 = 2131362722;
    id7f0a046a = 2131362922;
    id7f0a04aa = 2131362986;
    id7f0a008b = 2131361931;
    id7f0a010a = 2131362058;
    id7f0a01d9 = 2131362265;
    id7f0a0272 = 2131362418;
    id7f0a0323 = 2131362595;
    id7f0a03a4 = 2131362724;
    id7f0a046b = 2131362923;
    id7f0a04ab = 2131362987;
    id7f0a008c = 2131361932;
    id7f0a010b = 2131362059;
    id7f0a01da = 2131362266;
    id7f0a0273 = 2131362419;
    id7f0a0324 = 2131362596;
    id7f0a03a7 = 2131362727;
    id7f0a046c = 2131362924;
    id7f0a04ac = 2131362988;
    id7f0a008d = 2131361933;
    id7f0a010c = 2131362060;
    id7f0a01db = 2131362267;
    id7f0a02b9 = 2131362489;
    id7f0a0325 = 2131362597;
    id7f0a03ae = 2131362734;
    id7f0a046d = 2131362925;
    id7f0a04ad = 2131362989;
    id7f0a008e = 2131361934;
    id7f0a010d = 2131362061;
    id7f0a01dc = 2131362268;
    id7f0a02bc = 2131362492;
    id7f0a0326 = 2131362598;
    id7f0a03b0 = 2131362736;
    id7f0a046e = 2131362926;
    id7f0a04ae = 2131362990;
    id7f0a009e = 2131361950;
    id7f0a010e = 2131362062;
    id7f0a01dd = 2131362269;
    id7f0a02e9 = 2131362537;
    id7f0a0327 = 2131362599;
    id7f0a03b4 = 2131362740;
    id7f0a046f = 2131362927;
    id7f0a04af = 2131362991;
    id7f0a009f = 2131361951;
    id7f0a0118 = 2131362072;
    id7f0a01de = 2131362270;
    id7f0a02eb = 2131362539;
    id7f0a0329 = 2131362601;
    id7f0a03b5 = 2131362741;
    id7f0a0470 = 2131362928;
    id7f0a04b0 = 2131362992;
    id7f0a00a0 = 2131361952;
    id7f0a0119 = 2131362073;
    id7f0a01df = 2131362271;
    id7f0a02ed = 2131362541;
    id7f0a0333 = 2131362611;
    id7f0a03be = 2131362750;
    id7f0a0471 = 2131362929;
    id7f0a04b1 = 2131362993;
    id7f0a00a1 = 2131361953;
    id7f0a011a = 2131362074;
    id7f0a01e0 = 2131362272;
    id7f0a02ee = 2131362542;
    id7f0a0334 = 2131362612;
    id7f0a03bf = 2131362751;
    id7f0a0472 = 2131362930;
    id7f0a04b2 = 2131362994;
    id7f0a00a2 = 2131361954;
    id7f0a011b = 2131362075;
    id7f0a01e1 = 2131362273;
    id7f0a02ef = 2131362543;
    id7f0a0335 = 2131362613;
    id7f0a03c4 = 2131362756;
    id7f0a0474 = 2131362932;
    id7f0a04b3 = 2131362995;
    id7f0a00a3 = 2131361955;
    id7f0a011c = 2131362076;
    id7f0a01eb = 2131362283;
    id7f0a02f1 = 2131362545;
    id7f0a0336 = 2131362614;
    id7f0a03c8 = 2131362760;
    id7f0a0476 = 2131362934;
    id7f0a04b4 = 2131362996;
    id7f0a00a4 = 2131361956;
    id7f0a011d = 2131362077;
    id7f0a01ed = 2131362285;
    id7f0a02f2 = 2131362546;
    id7f0a0337 = 2131362615;
    id7f0a03c9 = 2131362761;
    id7f0a0479 = 2131362937;
    id7f0a04b5 = 2131362997;
    id7f0a00a5 = 2131361957;
    id7f0a011e = 2131362078;
    id7f0a01ee = 2131362286;
    id7f0a02f3 = 2131362547;
    id7f0a0338 = 2131362616;
    id7f0a03ca = 2131362762;
    id7f0a047b = 2131362939;
    id7f0a04b6 = 2131362998;
    id7f0a00a6 = 2131361958;
    id7f0a011f = 2131362079;
    id7f0a01ef = 2131362287;
    id7f0a02f4 = 2131362548;
    id7f0a033b = 2131362619;
    id7f0a03d0 = 2131362768;
    id7f0a047c = 2131362940;
    id7f0a04b7 = 2131362999;
    id7f0a00a7 = 2131361959;
    id7f0a0120 = 2131362080;
    id7f0a01f0 = 2131362288;
    id7f0a02f5 = 2131362549;
    id7f0a033c = 2131362620;
    id7f0a03f3 = 2131362803;
    id7f0a047d = 2131362941;
    id7f0a04b8 = 2131363000;
    id7f0a00a8 = 2131361960;
    id7f0a0121 = 2131362081;
    id7f0a01f1 = 2131362289;
    id7f0a02f6 = 2131362550;
    id7f0a034a = 2131362634;
    id7f0a03f5 = 2131362805;
    id7f0a047e = 2131362942;
    id7f0a04b9 = 2131363001;
    id7f0a00a9 = 2131361961;
    id7f0a0122 = 2131362082;
    id7f0a01f2 = 2131362290;
    id7f0a02f7 = 2131362551;
    id7f0a034b = 2131362635;
    id7f0a03f7 = 2131362807;
    id7f0a047f = 2131362943;
    id7f0a04bb = 2131363003;
    id7f0a00aa = 2131361962;
    id7f0a0145 = 2131362117;
    id7f0a01f3 = 2131362291;
    id7f0a02f9 = 2131362553;
    id7f0a034c = 2131362636;
    id7f0a03fc = 2131362812;
    id7f0a0480 = 2131362944;
    id7f0a04bd = 2131363005;
    id7f0a00ac = 2131361964;
    id7f0a0146 = 2131362118;
    id7f0a01f4 = 2131362292;
    id7f0a02fb = 2131362555;
    id7f0a034d = 2131362637;
    id7f0a0400 = 2131362816;
    id7f0a0481 = 2131362945;
    id7f0a04be = 2131363006;
    // Assigns the smallest value, 2131361806. The literal is decimal, so it must be compared with
    // other values in decimal.
    id7f0a000e = 2131361806;
    id7f0a00ad = 2131361965;
    id7f0a0147 = 2131362119;
    id7f0a01f5 = 2131362293;
    id7f0a02fc = 2131362556;
    id7f0a034e = 2131362638;
    id7f0a0422 = 2131362850;
    id7f0a0482 = 2131362946;
    id7f0a04bf = 2131363007;
    id7f0a000f = 2131361807;
    id7f0a00af = 2131361967;
    id7f0a0148 = 2131362120;
    id7f0a01fb = 2131362299;
    id7f0a02fd = 2131362557;
    id7f0a0357 = 2131362647;
    id7f0a042d = 2131362861;
    id7f0a0483 = 2131362947;
    id7f0a04c3 = 2131363011;
    id7f0a0010 = 2131361808;
    id7f0a00b0 = 2131361968;
    id7f0a0149 = 2131362121;
    id7f0a01fc = 2131362300;
    id7f0a02ff = 2131362559;
    id7f0a0358 = 2131362648;
    id7f0a042e = 2131362862;
    id7f0a0484 = 2131362948;
    id7f0a04c4 = 2131363012;
    id7f0a0011 = 2131361809;
    id7f0a00b1 = 2131361969;
    id7f0a0161 = 2131362145;
    id7f0a0200 = 2131362304;
    id7f0a0300 = 2131362560;
    id7f0a0364 = 2131362660;
    id7f0a042f = 2131362863;
    id7f0a0485 = 2131362949;
    id7f0a04c5 = 2131363013;
    id7f0a0012 = 2131361810;
    id7f0a00b2 = 2131361970;
    id7f0a016e = 2131362158;
    id7f0a020d = 2131362317;
    id7f0a0301 = 2131362561;
    id7f0a0365 = 2131362661;
    id7f0a044c = 2131362892;
    id7f0a0486 = 2131362950;
    id7f0a04c6 = 2131363014;
    id7f0a0013 = 2131361811;
    id7f0a00b3 = 2131361971;
    id7f0a016f = 2131362159;
    id7f0a020e = 2131362318;
    id7f0a0302 = 2131362562;
    id7f0a0366 = 2131362662;
    id7f0a044d = 2131362893;
    id7f0a0487 = 2131362951;
    id7f0a04c7 = 2131363015;
    id7f0a0014 = 2131361812;
    id7f0a00ba = 2131361978;
    id7f0a0170 = 2131362160;
    id7f0a020f = 2131362319;
    id7f0a0303 = 2131362563;
    id7f0a0367 = 2131362663;
    id7f0a044e = 2131362894;
    id7f0a0488 = 2131362952;
    id7f0a04c8 = 2131363016;
    id7f0a0015 = 2131361813;
    id7f0a00cf = 2131361999;
    id7f0a0171 = 2131362161;
    id7f0a0210 = 2131362320;
    id7f0a0304 = 2131362564;
    id7f0a0368 = 2131362664;
    id7f0a044f = 2131362895;
    id7f0a0489 = 2131362953;
    id7f0a04c9 = 2131363017;
    id7f0a0016 = 2131361814;
    id7f0a00d0 = 2131362000;
    id7f0a0172 = 2131362162;
    id7f0a0211 = 2131362321;
    id7f0a0305 = 2131362565;
    id7f0a0369 = 2131362665;
    id7f0a0450 = 2131362896;
    id7f0a048a = 2131362954;
    id7f0a04ca = 2131363018;
    id7f0a0017 = 2131361815;
    id7f0a00d1 = 2131362001;
    id7f0a0173 = 2131362163;
    id7f0a0212 = 2131362322;
    id7f0a0306 = 2131362566;
    id7f0a036a = 2131362666;
    id7f0a0451 = 2131362897;
    id7f0a048b = 2131362955;
    id7f0a04cb = 2131363019;
    id7f0a0018 = 2131361816;
    id7f0a00d2 = 2131362002;
    id7f0a0174 = 2131362164;
    id7f0a0213 = 2131362323;
    id7f0a0308 = 2131362568;
    id7f0a036b = 2131362667;
    id7f0a0452 = 2131362898;
    id7f0a048c = 2131362956;
    id7f0a04cc = 2131363020;
    id7f0a0019 = 2131361817;
    id7f0a00d3 = 2131362003;
    id7f0a0175 = 2131362165;
    id7f0a0214 = 2131362324;
    id7f0a0309 = 2131362569;
    // Holds 2131362687. The values near it run unbroken through 2131362689, resume at id7f0a038c
    // with 2131362700, and continue to 2131362706.
    id7f0a037f = 2131362687;
    id7f0a0453 = 2131362899;
    id7f0a048d = 2131362957;
    id7f0a04cd = 2131363021;
    id7f0a001a = 2131361818;
    id7f0a00d4 = 2131362004;
    id7f0a0176 = 2131362166;
    id7f0a0215 = 2131362325;
    id7f0a030a = 2131362570;
    id7f0a0380 = 2131362688;
    id7f0a0454 = 2131362900;
    id7f0a048e = 2131362958;
    id7f0a04cf = 2131363023;
    id7f0a001b = 2131361819;
    id7f0a00d5 = 2131362005;
    id7f0a0177 = 2131362167;
    id7f0a0216 = 2131362326;
    id7f0a030b = 2131362571;
    id7f0a0381 = 2131362689;
    id7f0a0455 = 2131362901;
    id7f0a048f = 2131362959;
    // Holds 2131363032, nine below nothing and one below the largest value, which is assigned a
    // few lines down.
    id7f0a04d8 = 2131363032;
    id7f0a001c = 2131361820;
    id7f0a00d6 = 2131362006;
    id7f0a0178 = 2131362168;
    id7f0a022e = 2131362350;
    id7f0a030c = 2131362572;
    id7f0a038c = 2131362700;
    id7f0a0456 = 2131362902;
    id7f0a0490 = 2131362960;
    id7f0a04d9 = 2131363033;
    id7f0a001d = 2131361821;
    id7f0a00d7 = 2131362007;
    id7f0a0179 = 2131362169;
    id7f0a022f = 2131362351;
    id7f0a030d = 2131362573;
    id7f0a038d = 2131362701;
    id7f0a0457 = 2131362903;
    id7f0a0491 = 2131362961;
    id7f0a001e = 2131361822;
    id7f0a00d8 = 2131362008;
    id7f0a017a = 2131362170;
    id7f0a0231 = 2131362353;
    id7f0a030e = 2131362574;
    id7f0a038e = 2131362702;
    id7f0a0458 = 2131362904;
    id7f0a0492 = 2131362962;
    id7f0a001f = 2131361823;
    id7f0a00d9 = 2131362009;
    id7f0a017b = 2131362171;
    id7f0a0232 = 2131362354;
    id7f0a030f = 2131362575;
    id7f0a038f = 2131362703;
    id7f0a0459 = 2131362905;
    id7f0a0493 = 2131362963;
    id7f0a0020 = 2131361824;
    id7f0a00da = 2131362010;
    id7f0a017c = 2131362172;
    id7f0a0242 = 2131362370;
    id7f0a0310 = 2131362576;
    id7f0a0390 = 2131362704;
    id7f0a045a = 2131362906;
    id7f0a0494 = 2131362964;
    id7f0a0021 = 2131361825;
    id7f0a00db = 2131362011;
    id7f0a017d = 2131362173;
    id7f0a0245 = 2131362373;
    id7f0a0311 = 2131362577;
    id7f0a0391 = 2131362705;
    id7f0a045b = 2131362907;
    id7f0a0495 = 2131362965;
    id7f0a0022 = 2131361826;
    id7f0a00df = 2131362015;
    id7f0a017f = 2131362175;
    id7f0a0246 = 2131362374;
    id7f0a0312 = 2131362578;
    id7f0a0392 = 2131362706;
    id7f0a045d = 2131362909;
    id7f0a0496 = 2131362966;
    id7f0a0023 = 2131361827;
    id7f0a00e0 = 2131362016;
    id7f0a0180 = 2131362176;
    id7f0a024b = 2131362379;
    id7f0a0313 = 2131362579;
    id7f0a0394 = 2131362708;
    id7f0a045e = 2131362910;
    id7f0a0498 = 2131362968;
    id7f0a0024 = 2131361828;
    id7f0a00e1 = 2131362017;
    id7f0a018b = 2131362187;
    id7f0a024c = 2131362380;
    id7f0a0314 = 2131362580;
    id7f0a0396 = 2131362710;
    id7f0a045f = 2131362911;
    id7f0a0499 = 2131362969;
    id7f0a0025 = 2131361829;
    id7f0a00e2 = 2131362018;
    id7f0a018c = 2131362188;
    id7f0a0254 = 2131362388;
    id7f0a0316 = 2131362582;
    id7f0a0398 = 2131362712;
    id7f0a0460 = 2131362912;
    id7f0a04a0 = 2131362976;
    id7f0a007b = 2131361915;
    id7f0a00e3 = 2131362019;
    id7f0a018d = 2131362189;
    id7f0a0255 = 2131362389;
    id7f0a0317 = 2131362583;
    id7f0a0399 = 2131362713;
    id7f0a0461 = 2131362913;
    id7f0a04a1 = 2131362977;
    id7f0a007c = 2131361916;
    id7f0a00e8 = 2131362024;
    id7f0a018e = 2131362190;
    id7f0a0256 = 2131362390;
    id7f0a0318 = 2131362584;
    id7f0a039a = 2131362714;
    id7f0a0462 = 2131362914;
    // The final assignment. When the block completes, class initialization ends and every field
    // keeps its value for the life of the class; a thread that reads a field while another thread
    // is still initializing the class waits until this block finishes.
    id7f0a04a2 = 2131362978;
  }
}

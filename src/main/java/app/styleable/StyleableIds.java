/*
 * Declares 160 public int arrays, attrIds01 through attrIds160, filled from literal values, with
 * no methods and no other state. All of them are created together, in the order written, when the
 * class is first initialized. That happens on the first read of any field, because none of them is
 * a compile-time constant. Nothing inside the class reads the arrays, so any meaning given to an
 * index belongs to the callers; here a value's index is simply its position in the literal. Each
 * field is final only as a reference, so the contents of every array stay writable, and a write is
 * seen by every reader of that field.
 */
package app.styleable;

/** Attribute id arrays for styleable resources. */
public final class StyleableIds {

  /**
   * Holds 29 values in ascending order, so the last index is 28; for example, 0x7f0301a1 sits at
   * index 12. Five of the six values in attrIds05 also appear here, but only the first two share
   * an index with this array, so an index into one cannot be reused for the other.
   */
  public static final int[] attrIds01 =
      new int[] {
        0x7f030047, 0x7f03004e, 0x7f03004f, 0x7f03013e, 0x7f03013f, 0x7f030140, 0x7f030141,
        0x7f030142, 0x7f030143, 0x7f03016d, 0x7f030180, 0x7f030181, 0x7f0301a1, 0x7f030218,
        0x7f030220, 0x7f030227, 0x7f030228, 0x7f03022c, 0x7f03023f, 0x7f030256, 0x7f0302d4,
        0x7f030358, 0x7f03038a, 0x7f030392, 0x7f030393, 0x7f03040c, 0x7f030410, 0x7f030498,
        0x7f0304a6
      };

  /**
   * Its only valid index is 0. The same value opens attrIds47, attrIds76 and attrIds112, each a
   * separate array, so a write here leaves them unchanged.
   */
  public static final int[] attrIds02 = new int[] {0x010100b3};

  /**
   * Its only valid index is 0. The same value sits at index 0 of attrIds27, index 11 of attrIds40
   * and index 4 of attrIds148.
   */
  public static final int[] attrIds03 = new int[] {0x0101013f};

  /**
   * Empty: the length is 0, a loop over it does nothing, and reading index 0 throws
   * ArrayIndexOutOfBoundsException. attrIds14, attrIds68, attrIds69 and attrIds70 are empty too,
   * yet each new int[0] is its own object, so comparing any two with == gives false while
   * Arrays.equals gives true.
   */
  public static final int[] attrIds04 = new int[0];

  /**
   * Six values. 0x7f0300e9 at index 2 is the one value not also in attrIds01, and shared values
   * move position: 0x7f030218 is index 3 here but index 13 there.
   */
  public static final int[] attrIds05 =
      new int[] {0x7f030047, 0x7f03004e, 0x7f0300e9, 0x7f030218, 0x7f030410, 0x7f0304a6};

  public static final int[] attrIds06 = new int[] {0x7f0301bc, 0x7f030246};

  /**
   * Eight values in ascending order: index 0 lies below the 0x7f03 range, and indexes 1 to 7 rise
   * from 0x7f030092 to 0x7f0303db.
   */
  public static final int[] attrIds07 =
      new int[] {
        0x010100f2,
        0x7f030092,
        0x7f030095,
        0x7f0302c9,
        0x7f0302ca,
        0x7f030354,
        0x7f0303d3,
        0x7f0303db
      };

  /**
   * Holds the same six values, in the same order, as attrIds135, but as a distinct array. The two
   * are equal under Arrays.equals but not under ==, and a write to one does not reach the other.
   */
  public static final int[] attrIds08 =
      new int[] {0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};

  /**
   * Two values. 0x01010199 is index 1 here but index 0 in attrIds10 and in the one-value
   * attrIds136, so the same value is found at different indexes depending on the array read.
   */
  public static final int[] attrIds09 = new int[] {0x010100d0, 0x01010199};

  /**
   * Four values, starting with 0x01010199, the value that ends attrIds09.
   */
  public static final int[] attrIds10 =
      new int[] {0x01010199, 0x01010449, 0x0101044a, 0x0101044b};

  /**
   * Nine values, with the consecutive run 0x7f0302be to 0x7f0302c0 at indexes 5 to 7.
   */
  public static final int[] attrIds11 =
      new int[] {
        0x010100d4,
        0x0101048f,
        0x01010540,
        0x7f0301a1,
        0x7f0301bd,
        0x7f0302be,
        0x7f0302bf,
        0x7f0302c0,
        0x7f030402
      };

  /**
   * Four values with a gap after index 1. The skipped 0x7f0303fb is in attrIds87, and the skipped
   * 0x7f0303fc and 0x7f0303fd make up attrIds89.
   */
  public static final int[] attrIds12 =
      new int[] {0x7f0303f9, 0x7f0303fa, 0x7f0303fe, 0x7f0303ff};

  /**
   * Three consecutive values, so index i holds 0x7f0302ba + i; index 2 gives 0x7f0302bc.
   */
  public static final int[] attrIds13 = new int[] {0x7f0302ba, 0x7f0302bb, 0x7f0302bc};

  public static final int[] attrIds14 = new int[0];

  public static final int[] attrIds15 =
      new int[] {0x01010119, 0x7f0303ee, 0x7f030495, 0x7f030496};

  /**
   * Four values. Indexes 1 to 3 hold 0x7f03048e + i, so index 3 holds 0x7f030491.
   */
  public static final int[] attrIds16 =
      new int[] {0x01010142, 0x7f03048f, 0x7f030490, 0x7f030491};

  /**
   * Seven values, all in the 0x0101 range, with the consecutive run 0x0101016d to 0x01010170 at
   * indexes 1 to 4.
   */
  public static final int[] attrIds17 =
      new int[] {
        0x01010034,
        0x0101016d,
        0x0101016e,
        0x0101016f,
        0x01010170,
        0x01010392,
        0x01010393
      };

  /**
   * 22 values. The run at indexes 6 to 13, from 0x7f03018d to 0x7f030195, skips 0x7f030191, which
   * appears in attrIds49 instead, so index 10 holds 0x7f030192. The last four values match the
   * last four of attrIds142.
   */
  public static final int[] attrIds18 =
      new int[] {
        0x01010034,
        0x7f030040,
        0x7f030041,
        0x7f030042,
        0x7f030043,
        0x7f030044,
        0x7f03018d,
        0x7f03018e,
        0x7f03018f,
        0x7f030190,
        0x7f030192,
        0x7f030193,
        0x7f030194,
        0x7f030195,
        0x7f0301a5,
        0x7f0301dd,
        0x7f030201,
        0x7f03020b,
        0x7f030273,
        0x7f0302c2,
        0x7f03043a,
        0x7f030471
      };

  /**
   * Two 0x0101 values come first, then the run 0x7f030002 to 0x7f03000e at indexes 2 to 14.
   * 0x7f03000f is skipped here and found in attrIds99, so index 15 holds 0x7f030010.
   */
  public static final int[] attrIds19 =
      new int[] {
        0x01010057, 0x010100ae, 0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005, 0x7f030006,
        0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000d,
        0x7f03000e, 0x7f030010, 0x7f030011, 0x7f030012, 0x7f030013, 0x7f030014, 0x7f030015,
        0x7f030016, 0x7f030017, 0x7f030018, 0x7f030019, 0x7f03001a, 0x7f03001b, 0x7f03001c,
        0x7f03001d, 0x7f03001e, 0x7f03001f, 0x7f030020, 0x7f030021, 0x7f030022, 0x7f030027,
        0x7f030029, 0x7f03002a, 0x7f03002b, 0x7f03002c, 0x7f03003e, 0x7f030077, 0x7f03008a,
        0x7f03008b, 0x7f03008c, 0x7f03008d, 0x7f03008e, 0x7f030097, 0x7f030098, 0x7f0300b3,
        0x7f0300be, 0x7f0300f6, 0x7f0300f7, 0x7f0300f8, 0x7f0300fa, 0x7f0300fb, 0x7f0300fc,
        0x7f0300fd, 0x7f030116, 0x7f030118, 0x7f03012e, 0x7f03014d, 0x7f03017d, 0x7f03017e,
        0x7f03017f, 0x7f030183, 0x7f030188, 0x7f03019a, 0x7f03019b, 0x7f03019e, 0x7f03019f,
        0x7f0301a0, 0x7f030227, 0x7f030239, 0x7f0302c5, 0x7f0302c6, 0x7f0302c7, 0x7f0302c8,
        0x7f0302cb, 0x7f0302cc, 0x7f0302cd, 0x7f0302ce, 0x7f0302cf, 0x7f0302d0, 0x7f0302d1,
        0x7f0302d2, 0x7f0302d3, 0x7f030373, 0x7f030374, 0x7f030375, 0x7f030389, 0x7f03038b,
        0x7f03039a, 0x7f03039c, 0x7f03039d, 0x7f03039e, 0x7f0303b7, 0x7f0303b8, 0x7f0303b9,
        0x7f0303ba, 0x7f0303e5, 0x7f0303e6, 0x7f030417, 0x7f030451, 0x7f030453, 0x7f030454,
        0x7f030455, 0x7f030457, 0x7f030458, 0x7f030459, 0x7f03045a, 0x7f030465, 0x7f030466,
        0x7f0304a9, 0x7f0304aa, 0x7f0304ac, 0x7f0304ad, 0x7f0304d3, 0x7f0304e2, 0x7f0304e3,
        0x7f0304e4, 0x7f0304e5, 0x7f0304e6, 0x7f0304e7, 0x7f0304e8, 0x7f0304e9, 0x7f0304ea,
        0x7f0304eb
      };

  /**
   * 27 values, all in the 0x7f03 range. The run 0x7f030052 to 0x7f030062 at indexes 2 to 17 skips
   * only 0x7f030057, so index 7 holds 0x7f030058, one more than counting on from index 2 would
   * give.
   */
  public static final int[] attrIds20 =
      new int[] {
        0x7f03003c, 0x7f030048, 0x7f030052, 0x7f030053, 0x7f030054, 0x7f030055, 0x7f030056,
        0x7f030058, 0x7f030059, 0x7f03005a, 0x7f03005b, 0x7f03005c, 0x7f03005d, 0x7f03005e,
        0x7f03005f, 0x7f030060, 0x7f030061, 0x7f030062, 0x7f030229, 0x7f03022a, 0x7f030272,
        0x7f03030e, 0x7f030313, 0x7f03035e, 0x7f030360, 0x7f0304d1, 0x7f0304d2
      };

  /**
   * Ten values: one below the 0x7f03 range at index 0, then nine ascending values ending at
   * 0x7f0304bf.
   */
  public static final int[] attrIds21 =
      new int[] {
        0x01010139,
        0x7f03021d,
        0x7f030240,
        0x7f030245,
        0x7f03031c,
        0x7f0303cb,
        0x7f0303cd,
        0x7f0304b5,
        0x7f0304b8,
        0x7f0304bf
      };

  /**
   * 17 values. The run 0x7f0301cf to 0x7f0301d5 fills indexes 3 to 9, and 0x7f0301a1 at index 2 is
   * the whole of attrIds50.
   */
  public static final int[] attrIds22 =
      new int[] {
        0x7f030028, 0x7f030050, 0x7f0301a1, 0x7f0301cf, 0x7f0301d0, 0x7f0301d1, 0x7f0301d2,
        0x7f0301d3, 0x7f0301d4, 0x7f0301d5, 0x7f030221, 0x7f030318, 0x7f030357, 0x7f03036b,
        0x7f03036d, 0x7f03036e, 0x7f0303a8
      };

  /**
   * Five values, with 0x7f0303be and 0x7f0303c6 at indexes 3 and 4. That pair is all of attrIds92
   * and also ends attrIds128 and attrIds132.
   */
  public static final int[] attrIds23 =
      new int[] {0x01010140, 0x7f030134, 0x7f030250, 0x7f0303be, 0x7f0303c6};

  /**
   * 24 values. The first five match attrIds128 position for position, so indexes 0 to 4 agree;
   * index 5 differs, holding 0x7f03006a here and 0x7f030150 there. The run from 0x7f03006a to
   * 0x7f030072 skips 0x7f03006e, which alone forms attrIds123. Seven of the eight values of
   * attrIds65 also appear here; only 0x7f030370 does not.
   */
  public static final int[] attrIds24 =
      new int[] {
        0x0101011f, 0x01010120, 0x01010440, 0x7f030050, 0x7f030069, 0x7f03006a, 0x7f03006b,
        0x7f03006c, 0x7f03006d, 0x7f03006f, 0x7f030070, 0x7f030071, 0x7f030072, 0x7f030212,
        0x7f0302d9, 0x7f0302da, 0x7f0302db, 0x7f03036b, 0x7f03036d, 0x7f03036e, 0x7f030372,
        0x7f0303be, 0x7f0303c6, 0x7f0303ca
      };

  public static final int[] attrIds25 = new int[] {0x7f03002d};

  public static final int[] attrIds26 = new int[] {0x7f030399, 0x7f0303c9};

  /**
   * 13 values. 0x7f03009e is skipped between indexes 4 and 5 and appears in attrIds87. Of the run
   * 0x7f030144 to 0x7f03014a, only five values appear here, at indexes 8 to 12, while attrIds127
   * holds all seven.
   */
  public static final int[] attrIds27 =
      new int[] {
        0x0101013f,
        0x01010140,
        0x7f03009b,
        0x7f03009c,
        0x7f03009d,
        0x7f03009f,
        0x7f0300a0,
        0x7f0300a1,
        0x7f030144,
        0x7f030145,
        0x7f030147,
        0x7f030148,
        0x7f03014a
      };

  /**
   * Eleven consecutive values, so index i holds 0x7f0300a3 + i. Index 4 holds 0x7f0300a7, and the
   * last, index 10, holds 0x7f0300ad.
   */
  public static final int[] attrIds28 =
      new int[] {
        0x7f0300a3,
        0x7f0300a4,
        0x7f0300a5,
        0x7f0300a6,
        0x7f0300a7,
        0x7f0300a8,
        0x7f0300a9,
        0x7f0300aa,
        0x7f0300ab,
        0x7f0300ac,
        0x7f0300ad
      };

  /**
   * Four values. Index 0 is the only one outside the 0x7f03 range, and indexes 1 to 3 hold the
   * consecutive 0x7f0300b0 to 0x7f0300b2.
   */
  public static final int[] attrIds29 =
      new int[] {0x01010108, 0x7f0300b0, 0x7f0300b1, 0x7f0300b2};

  /**
   * 42 values: indexes 0 to 6 hold 0x0101 values and indexes 7 to 41 hold ascending 0x7f03 values.
   * 0x7f0303be and 0x7f0303c6 sit at indexes 37 and 38.
   */
  public static final int[] attrIds30 =
      new int[] {
        0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5,
        0x7f0300b6, 0x7f0300b7, 0x7f0300bb, 0x7f0300bc, 0x7f0300bf, 0x7f0300c0, 0x7f0300c1,
        0x7f0300c3, 0x7f0300c4, 0x7f0300c5, 0x7f0300c6, 0x7f0300c7, 0x7f0300c8, 0x7f0300c9,
        0x7f0300ce, 0x7f0300cf, 0x7f0300d0, 0x7f0300d2, 0x7f0300e2, 0x7f0300e3, 0x7f0300e4,
        0x7f0300e5, 0x7f0300e6, 0x7f0300e7, 0x7f0300e8, 0x7f0301b1, 0x7f03021e, 0x7f03022d,
        0x7f030231, 0x7f0303aa, 0x7f0303be, 0x7f0303c6, 0x7f0303d0, 0x7f030467, 0x7f030476
      };

  /**
   * Seven values. 0x7f0303bb at index 4 and 0x7f0303dd at index 6 are also the last two values of
   * attrIds84.
   */
  public static final int[] attrIds31 =
      new int[] {
        0x7f0300b5, 0x7f0300ca, 0x7f0300cb, 0x7f0300cc, 0x7f0303bb, 0x7f0303dc, 0x7f0303dd
      };

  public static final int[] attrIds32 = new int[] {0x7f030241, 0x7f030243, 0x7f030244};

  /**
   * Eight values. The first two, 0x01010220 and 0x01010264, also sit together in attrIds125, at
   * indexes 5 and 6.
   */
  public static final int[] attrIds33 =
      new int[] {
        0x01010220, 0x01010264, 0x7f0300db, 0x7f03014e, 0x7f030222, 0x7f03026e, 0x7f030311,
        0x7f030378
      };

  public static final int[] attrIds34 = new int[] {0x7f0300de, 0x7f0300e1};

  /**
   * Three values. 0x7f0302f8 at index 1 is the sole value of attrIds118, so reading it takes index
   * 1 here and index 0 there.
   */
  public static final int[] attrIds35 = new int[] {0x7f0300df, 0x7f0302f8, 0x7f0303bc};

  /**
   * 24 values, with the consecutive run 0x7f0301bf to 0x7f0301c6 filling indexes 4 to 11.
   */
  public static final int[] attrIds36 =
      new int[] {
        0x7f0300ed, 0x7f0300ee, 0x7f0300ef, 0x7f03014b, 0x7f0301bf, 0x7f0301c0, 0x7f0301c1,
        0x7f0301c2, 0x7f0301c3, 0x7f0301c4, 0x7f0301c5, 0x7f0301c6, 0x7f0301ce, 0x7f03020d,
        0x7f030312, 0x7f0303b1, 0x7f0303b3, 0x7f030403, 0x7f030498, 0x7f03049a, 0x7f03049b,
        0x7f0304a2, 0x7f0304a5, 0x7f0304a8
      };

  public static final int[] attrIds37 = new int[] {0x7f03027c, 0x7f03027d};

  /**
   * Five values. 0x010101a5 at index 0 also opens attrIds62 and sits at index 2 of attrIds109.
   */
  public static final int[] attrIds38 =
      new int[] {0x010101a5, 0x0101031f, 0x01010647, 0x7f03002e, 0x7f03026d};

  /**
   * Four values. The first two, 0x01010107 and 0x7f03008f, are also the first two of attrIds88, so
   * indexes 0 and 1 agree between the arrays and index 2 does not.
   */
  public static final int[] attrIds39 =
      new int[] {0x01010107, 0x7f03008f, 0x7f030099, 0x7f03009a};

  /**
   * Shares its first 34 values, indexes 0 to 33, with attrIds44. At index 34 this array holds
   * 0x7f03013a where attrIds44 holds 0x7f03018c, so any index from 34 on must be taken from the
   * array actually read. Its first 13 values also match attrIds45.
   */
  public static final int[] attrIds40 =
      new int[] {
        0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8,
        0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f,
        0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
        0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f030031,
        0x7f030034, 0x7f030064, 0x7f030065, 0x7f030066, 0x7f0300af, 0x7f030139, 0x7f03013a,
        0x7f03018c, 0x7f0301ed, 0x7f0301ee, 0x7f0301ef, 0x7f0301f0, 0x7f0301f1, 0x7f0301f2,
        0x7f0301f3, 0x7f0301f4, 0x7f0301f5, 0x7f0301f6, 0x7f0301f7, 0x7f0301f8, 0x7f0301f9,
        0x7f0301fb, 0x7f0301fc, 0x7f0301fd, 0x7f0301fe, 0x7f0301ff, 0x7f030214, 0x7f03027e,
        0x7f03027f, 0x7f030280, 0x7f030281, 0x7f030282, 0x7f030283, 0x7f030284, 0x7f030285,
        0x7f030286, 0x7f030287, 0x7f030288, 0x7f030289, 0x7f03028a, 0x7f03028b, 0x7f03028c,
        0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292, 0x7f030293,
        0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299, 0x7f03029a,
        0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029e, 0x7f03029f, 0x7f0302a0, 0x7f0302a1,
        0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8,
        0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ad, 0x7f0302ae, 0x7f0302af, 0x7f0302b0,
        0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b5, 0x7f0302b8, 0x7f0302bd,
        0x7f03034e, 0x7f03034f, 0x7f03037b, 0x7f030382, 0x7f030387, 0x7f030394, 0x7f030395,
        0x7f030396, 0x7f0304c2, 0x7f0304c4, 0x7f0304c6, 0x7f0304d9
      };

  /**
   * Starts with 0x010100c4 like attrIds40 but already differs at index 1, which holds 0x010100d5
   * here and 0x010100d0 there.
   */
  public static final int[] attrIds41 =
      new int[] {
        0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc,
        0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa,
        0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x010103b5,
        0x010103b6, 0x01010440, 0x0101053b, 0x0101053c, 0x7f030064, 0x7f030065, 0x7f030066,
        0x7f0300af, 0x7f0300d6, 0x7f0300d7, 0x7f0300d8, 0x7f0300d9, 0x7f0300da, 0x7f030136,
        0x7f030139, 0x7f03013a, 0x7f0301ed, 0x7f0301ee, 0x7f0301ef, 0x7f0301f0, 0x7f0301f1,
        0x7f0301f2, 0x7f0301f3, 0x7f0301f4, 0x7f0301f5, 0x7f0301f6, 0x7f0301f7, 0x7f0301f8,
        0x7f0301f9, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd, 0x7f0301fe, 0x7f0301ff, 0x7f030214,
        0x7f030276, 0x7f03027e, 0x7f03027f, 0x7f030280, 0x7f030281, 0x7f030282, 0x7f030283,
        0x7f030284, 0x7f030285, 0x7f030286, 0x7f030287, 0x7f030288, 0x7f030289, 0x7f03028a,
        0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291,
        0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298,
        0x7f030299, 0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029e, 0x7f03029f,
        0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6,
        0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ad, 0x7f0302ae,
        0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b5,
        0x7f0302b8, 0x7f0302b9, 0x7f0302bd
      };

  /**
   * Four consecutive values, index i holding 0x7f03039f + i, so index 3 holds 0x7f0303a2.
   */
  public static final int[] attrIds42 =
      new int[] {0x7f03039f, 0x7f0303a0, 0x7f0303a1, 0x7f0303a2};

  public static final int[] attrIds43 = new int[] {0x7f03013c, 0x7f030386};

  /**
   * Matches attrIds40 on indexes 0 to 33 and holds 0x7f03018c at index 34, where attrIds40 has
   * 0x7f03013a.
   */
  public static final int[] attrIds44 =
      new int[] {
        0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8,
        0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f,
        0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
        0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f030031,
        0x7f030034, 0x7f030064, 0x7f030065, 0x7f030066, 0x7f0300af, 0x7f030139, 0x7f03018c,
        0x7f0301ed, 0x7f0301ee, 0x7f0301ef, 0x7f0301f0, 0x7f0301f1, 0x7f0301f2, 0x7f0301f3,
        0x7f0301f4, 0x7f0301f5, 0x7f0301f6, 0x7f0301f7, 0x7f0301f8, 0x7f0301f9, 0x7f0301fb,
        0x7f0301fc, 0x7f0301fd, 0x7f0301fe, 0x7f0301ff, 0x7f030214, 0x7f03027e, 0x7f03027f,
        0x7f030280, 0x7f030284, 0x7f030288, 0x7f030289, 0x7f03028a, 0x7f03028d, 0x7f03028e,
        0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295,
        0x7f030296, 0x7f030297, 0x7f030298, 0x7f03029b, 0x7f0302a0, 0x7f0302a1, 0x7f0302a4,
        0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab,
        0x7f0302ad, 0x7f0302ae, 0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3,
        0x7f0302b4, 0x7f0302b5, 0x7f0302b8, 0x7f0302bd, 0x7f03034e, 0x7f03034f, 0x7f030350,
        0x7f03037b, 0x7f030382, 0x7f030387, 0x7f030394, 0x7f030395, 0x7f030396, 0x7f0304c2,
        0x7f0304c4, 0x7f0304c6, 0x7f0304d9
      };

  /**
   * Matches attrIds40 and attrIds44 on indexes 0 to 12, then holds 0x010101b5 at index 13, where
   * both of those hold 0x0101031f.
   */
  public static final int[] attrIds45 =
      new int[] {
        0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8,
        0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5,
        0x010101b6, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324,
        0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa,
        0x01010440, 0x7f030031, 0x7f030034, 0x7f030064, 0x7f030065, 0x7f030066, 0x7f0300af,
        0x7f030135, 0x7f030139, 0x7f03013a, 0x7f03017c, 0x7f03018c, 0x7f0301ed, 0x7f0301ee,
        0x7f0301ef, 0x7f0301f0, 0x7f0301f1, 0x7f0301f2, 0x7f0301f3, 0x7f0301f4, 0x7f0301f5,
        0x7f0301f6, 0x7f0301f7, 0x7f0301f8, 0x7f0301f9, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd,
        0x7f0301fe, 0x7f0301ff, 0x7f030214, 0x7f03027e, 0x7f03027f, 0x7f030280, 0x7f030281,
        0x7f030282, 0x7f030283, 0x7f030284, 0x7f030285, 0x7f030286, 0x7f030287, 0x7f030288,
        0x7f030289, 0x7f03028a, 0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f,
        0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297,
        0x7f030298, 0x7f030299, 0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029e,
        0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5,
        0x7f0302a6, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ad, 0x7f0302ae,
        0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b5,
        0x7f0302b8, 0x7f0302bd, 0x7f03034e, 0x7f03034f, 0x7f03037b, 0x7f030382, 0x7f030387,
        0x7f030396, 0x7f0304c4, 0x7f0304c6
      };

  public static final int[] attrIds46 = new int[] {0x7f03026c, 0x7f030401};

  /**
   * Seven values. Index 0 holds the value of attrIds02, and indexes 1 to 3 hold the consecutive
   * 0x7f030279 to 0x7f03027b.
   */
  public static final int[] attrIds47 =
      new int[] {
        0x010100b3,
        0x7f030279,
        0x7f03027a,
        0x7f03027b,
        0x7f0302ac,
        0x7f0302b6,
        0x7f0302b7
      };

  /**
   * Eleven values. The run 0x7f030167 to 0x7f030170 at indexes 1 to 9 skips 0x7f03016d, which sits
   * in attrIds01, so index 7 holds 0x7f03016e.
   */
  public static final int[] attrIds48 =
      new int[] {
        0x7f03003b,
        0x7f030167,
        0x7f030168,
        0x7f030169,
        0x7f03016a,
        0x7f03016b,
        0x7f03016c,
        0x7f03016e,
        0x7f03016f,
        0x7f030170,
        0x7f03031a
      };

  /**
   * Eight values. 0x7f030191 at index 4 is the value skipped by the run in attrIds18.
   */
  public static final int[] attrIds49 =
      new int[] {
        0x7f030039,
        0x7f03003a,
        0x7f030063,
        0x7f0300f5,
        0x7f030191,
        0x7f030211,
        0x7f0303e4,
        0x7f03047c
      };

  /**
   * 0x7f0301a1 alone. The same value also appears in attrIds01, 11, 22, 51, 53, 83, 110, 112, 124
   * and 132 at varying positions, for example index 12 in attrIds01 and index 1 in attrIds51.
   */
  public static final int[] attrIds50 = new int[] {0x7f0301a1};

  public static final int[] attrIds51 =
      new int[] {0x7f0300ec, 0x7f0301a1, 0x7f0301c7, 0x7f0301c8, 0x7f03021e, 0x7f0303d0, 0x7f0303d4};

  /**
   * Two values. attrIds54 holds only the first, so index 0 agrees between them and index 1 exists
   * only here.
   */
  public static final int[] attrIds52 = new int[] {0x7f030067, 0x7f030068};

  /**
   * 17 values. 0x0101000e at index 0 also opens attrIds84, attrIds98, attrIds130 and attrIds145.
   */
  public static final int[] attrIds53 =
      new int[] {
        0x0101000e,
        0x7f030050,
        0x7f030051,
        0x7f030076,
        0x7f0301a1,
        0x7f0301b1,
        0x7f0301d6,
        0x7f0301d7,
        0x7f03021e,
        0x7f03022b,
        0x7f030310,
        0x7f030391,
        0x7f0303aa,
        0x7f0303be,
        0x7f0303c6,
        0x7f0303d0,
        0x7f0304cd
      };

  public static final int[] attrIds54 = new int[] {0x7f030067};

  public static final int[] attrIds55 = new int[] {0x7f030261, 0x7f0302c3};

  /**
   * Eight consecutive values, index i holding 0x7f030202 + i, so the last, index 7, holds
   * 0x7f030209.
   */
  public static final int[] attrIds56 =
      new int[] {
        0x7f030202,
        0x7f030203,
        0x7f030204,
        0x7f030205,
        0x7f030206,
        0x7f030207,
        0x7f030208,
        0x7f030209
      };

  /**
   * Ten values: indexes 0 to 4 hold 0x0101 values and indexes 5 to 9 hold 0x7f03 values.
   * 0x7f03020b at index 7 is also found in attrIds18 and attrIds142.
   */
  public static final int[] attrIds57 =
      new int[] {
        0x01010532,
        0x01010533,
        0x0101053f,
        0x0101056f,
        0x01010570,
        0x7f030200,
        0x7f03020a,
        0x7f03020b,
        0x7f03020c,
        0x7f0304cb
      };

  public static final int[] attrIds58 = new int[] {0x01010109, 0x01010200, 0x7f03020f};

  /**
   * Three values. attrIds60 holds the same list without 0x010100d0, so 0x010100d1 is index 2 here
   * and index 1 there.
   */
  public static final int[] attrIds59 = new int[] {0x01010003, 0x010100d0, 0x010100d1};

  public static final int[] attrIds60 = new int[] {0x01010003, 0x010100d1};

  /**
   * Twelve ascending values, all in the 0x0101 range, with the consecutive run 0x01010510 to
   * 0x01010513 at indexes 8 to 11.
   */
  public static final int[] attrIds61 =
      new int[] {
        0x0101019d,
        0x0101019e,
        0x010101a1,
        0x010101a2,
        0x010101a3,
        0x010101a4,
        0x01010201,
        0x0101020b,
        0x01010510,
        0x01010511,
        0x01010512,
        0x01010513
      };

  public static final int[] attrIds62 = new int[] {0x010101a5, 0x01010514};

  /**
   * 14 values. The run 0x7f03023a to 0x7f03023d fills indexes 5 to 8, and the run 0x7f0303ac to
   * 0x7f0303ae fills indexes 10 to 12.
   */
  public static final int[] attrIds63 =
      new int[] {
        0x7f030030,
        0x7f030073,
        0x7f030089,
        0x7f03014c,
        0x7f030162,
        0x7f03023a,
        0x7f03023b,
        0x7f03023c,
        0x7f03023d,
        0x7f030369,
        0x7f0303ac,
        0x7f0303ad,
        0x7f0303ae,
        0x7f0304db
      };

  public static final int[] attrIds64 = new int[] {0x7f0304d8};

  /**
   * Eight values, seven of which are also in attrIds24. 0x7f030370 at index 6 is the one missing
   * there.
   */
  public static final int[] attrIds65 =
      new int[] {0x7f0302d9, 0x7f0302da, 0x7f0302db, 0x7f03036b, 0x7f03036d, 0x7f03036e, 0x7f030370, 0x7f030372};

  /**
   * 19 values. Indexes 0 to 9 hold the full run 0x0101031f to 0x01010328, which attrIds67 and
   * attrIds72 break after index 0 by leaving out 0x01010320 and 0x01010321.
   */
  public static final int[] attrIds66 =
      new int[] {
        0x0101031f,
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f030166,
        0x7f030210,
        0x7f03034e,
        0x7f030350,
        0x7f0304c2,
        0x7f0304c4,
        0x7f0304c6
      };

  /**
   * 21 values. This array matches attrIds72 on indexes 0 to 15, but from index 16 the two are
   * shifted by one: this array holds 0x7f0304dd to 0x7f0304e1, and attrIds72 holds 0x7f0304dc to
   * 0x7f0304e0. So index 16 gives 0x7f0304dd here and 0x7f0304dc there.
   */
  public static final int[] attrIds67 =
      new int[] {
        0x0101031f,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f030166,
        0x7f030210,
        0x7f03034e,
        0x7f030350,
        0x7f0304c4,
        0x7f0304c6,
        0x7f0304dd,
        0x7f0304de,
        0x7f0304df,
        0x7f0304e0,
        0x7f0304e1
      };

  public static final int[] attrIds68 = new int[0];

  public static final int[] attrIds69 = new int[0];

  public static final int[] attrIds70 = new int[0];

  /**
   * Twelve values, with the consecutive 0x7f03037d to 0x7f030380 at indexes 6 to 9.
   */
  public static final int[] attrIds71 =
      new int[] {
        0x7f030166,
        0x7f03018c,
        0x7f030210,
        0x7f03026a,
        0x7f030350,
        0x7f03037b,
        0x7f03037d,
        0x7f03037e,
        0x7f03037f,
        0x7f030380,
        0x7f0303de,
        0x7f0304c4
      };

  /**
   * 21 values. It shares indexes 0 to 15 with attrIds67, then holds 0x7f0304dc at index 16, one
   * below the value attrIds67 holds there.
   */
  public static final int[] attrIds72 =
      new int[] {
        0x0101031f,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f030166,
        0x7f030210,
        0x7f03034e,
        0x7f030350,
        0x7f0304c4,
        0x7f0304c6,
        0x7f0304dc,
        0x7f0304dd,
        0x7f0304de,
        0x7f0304df,
        0x7f0304e0
      };

  /**
   * 13 values. 0x7f030350 to 0x7f030352 fill indexes 1 to 3, and 0x7f0304c8 to 0x7f0304ca fill
   * indexes 7 to 9.
   */
  public static final int[] attrIds73 =
      new int[] {
        0x7f030210,
        0x7f030350,
        0x7f030351,
        0x7f030352,
        0x7f030361,
        0x7f030363,
        0x7f030364,
        0x7f0304c8,
        0x7f0304c9,
        0x7f0304ca,
        0x7f0304d5,
        0x7f0304d6,
        0x7f0304d7
      };

  /**
   * Starts with 0x010100c4 like attrIds40 and attrIds41 but holds 0x010100f4 at index 1. Its
   * 0x7f03 values begin at index 9 with 0x7f030064.
   */
  public static final int[] attrIds74 =
      new int[] {
        0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa,
        0x010103b5, 0x010103b6, 0x7f030064, 0x7f030065, 0x7f030066, 0x7f0300af, 0x7f030139,
        0x7f03013a, 0x7f030214, 0x7f03027e, 0x7f03027f, 0x7f030280, 0x7f030281, 0x7f030282,
        0x7f030283, 0x7f030284, 0x7f030285, 0x7f030286, 0x7f030287, 0x7f030288, 0x7f030289,
        0x7f03028a, 0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290,
        0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297,
        0x7f030298, 0x7f030299, 0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029e,
        0x7f03029f, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6,
        0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ad, 0x7f0302ae,
        0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b5,
        0x7f0302b8, 0x7f0302bd, 0x7f03030f, 0x7f030315, 0x7f03031b, 0x7f03031f
      };

  /**
   * Nine values. Indexes 0 to 4 hold 0x0101 values, including the consecutive 0x01010126 to
   * 0x01010128 at indexes 2 to 4.
   */
  public static final int[] attrIds75 =
      new int[] {
        0x010100af,
        0x010100c4,
        0x01010126,
        0x01010127,
        0x01010128,
        0x7f030181,
        0x7f030186,
        0x7f030316,
        0x7f0303ce
      };

  /**
   * Four values. Index 0 again holds the value of attrIds02.
   */
  public static final int[] attrIds76 =
      new int[] {0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};

  public static final int[] attrIds77 =
      new int[] {0x7f03023e, 0x7f030242, 0x7f0304be};

  public static final int[] attrIds78 =
      new int[] {0x010102ac, 0x010102ad};

  public static final int[] attrIds79 =
      new int[] {0x7f0300d3, 0x7f030237, 0x7f030238};

  public static final int[] attrIds80 =
      new int[] {0x7f030049, 0x7f03004a, 0x7f03004b, 0x7f03004c, 0x7f030050};

  /**
   * Six consecutive values, index i holding 0x7f0302dc + i, ending with 0x7f0302e1 at index 5.
   */
  public static final int[] attrIds81 =
      new int[] {0x7f0302dc, 0x7f0302dd, 0x7f0302de, 0x7f0302df, 0x7f0302e0, 0x7f0302e1};

  /**
   * Seven values, with the consecutive 0x7f0303d7 to 0x7f0303da filling indexes 3 to 6.
   */
  public static final int[] attrIds82 =
      new int[] {0x01010220, 0x0101048c, 0x7f030199, 0x7f0303d7, 0x7f0303d8, 0x7f0303d9, 0x7f0303da};

  /**
   * 22 values. The run that begins with 0x7f03022c at index 10 skips 0x7f03022d and 0x7f030231,
   * both found in attrIds30, so indexes 11 to 15 hold 0x7f03022e, 0x7f03022f, 0x7f030230,
   * 0x7f030232 and 0x7f030233. 0x7f030156 at index 8 is the value left out of the run in
   * attrIds126.
   */
  public static final int[] attrIds83 =
      new int[] {
        0x010100d4,
        0x010101b7,
        0x010101b8,
        0x010101b9,
        0x010101ba,
        0x010101e5,
        0x7f030050,
        0x7f030051,
        0x7f030156,
        0x7f0301a1,
        0x7f03022c,
        0x7f03022e,
        0x7f03022f,
        0x7f030230,
        0x7f030232,
        0x7f030233,
        0x7f0303aa,
        0x7f0303be,
        0x7f0303c6,
        0x7f030404,
        0x7f030405,
        0x7f0304a7
      };

  public static final int[] attrIds84 =
      new int[] {0x0101000e, 0x7f0300b4, 0x7f0303bb, 0x7f0303dd};

  /**
   * Eleven values. The last three, 0x7f0304f0 to 0x7f0304f2, sit just below the 0x7f0304f3 to
   * 0x7f0304fc range that is split among attrIds158, attrIds159 and attrIds160.
   */
  public static final int[] attrIds85 =
      new int[] {0x0101020d, 0x7f030050, 0x7f030171, 0x7f030172, 0x7f030173, 0x7f030174, 0x7f03035d, 0x7f03039b, 0x7f0304f0, 0x7f0304f1, 0x7f0304f2};

  /**
   * Ten values. Indexes 0 to 3 hold the same four consecutive values that attrIds83 holds at
   * indexes 1 to 4.
   */
  public static final int[] attrIds86 =
      new int[] {
        0x010101b7,
        0x010101b8,
        0x010101b9,
        0x010101ba,
        0x7f03024e,
        0x7f03025a,
        0x7f03025b,
        0x7f030262,
        0x7f030263,
        0x7f030268
      };

  /**
   * 13 values. 0x7f03009e at index 1 is the value skipped by attrIds27. 0x7f0300b8 to 0x7f0300ba
   * at indexes 3 to 5 lie between the 0x7f0300b7 and 0x7f0300bb that attrIds30 holds side by side.
   */
  public static final int[] attrIds87 =
      new int[] {
        0x010101e5,
        0x7f03009e,
        0x7f0300b6,
        0x7f0300b8,
        0x7f0300b9,
        0x7f0300ba,
        0x7f0300bb,
        0x7f0303aa,
        0x7f0303be,
        0x7f0303c6,
        0x7f0303fb,
        0x7f030404,
        0x7f030405
      };

  /**
   * Eleven values. attrIds91 holds two of them, 0x7f030099 at index 5 and 0x7f0304cf at index 10
   * here, but at indexes 0 and 1 there.
   */
  public static final int[] attrIds88 =
      new int[] {
        0x01010107, 0x7f03008f, 0x7f030091, 0x7f030093, 0x7f030094, 0x7f030099, 0x7f0300ae, 0x7f0300bd, 0x7f0301b2, 0x7f0301b9, 0x7f0304cf
      };

  /**
   * Two of the three values skipped between indexes 1 and 2 of attrIds12.
   */
  public static final int[] attrIds89 = new int[] {0x7f0303fc, 0x7f0303fd};

  /**
   * Five values. 0x7f030184 and 0x7f030185 at indexes 1 and 2 also sit side by side in attrIds112,
   * at indexes 5 and 6.
   */
  public static final int[] attrIds90 =
      new int[] {0x7f030182, 0x7f030184, 0x7f030185, 0x7f030187, 0x7f030274};

  public static final int[] attrIds91 = new int[] {0x7f030099, 0x7f0304cf};

  public static final int[] attrIds92 = new int[] {0x7f0303be, 0x7f0303c6};

  /**
   * Seven values in two consecutive runs: 0x7f030480 to 0x7f030483 at indexes 0 to 3, and
   * 0x7f0304b9 to 0x7f0304bb at indexes 4 to 6.
   */
  public static final int[] attrIds93 =
      new int[] {0x7f030480, 0x7f030481, 0x7f030482, 0x7f030483, 0x7f0304b9, 0x7f0304ba, 0x7f0304bb};

  /**
   * Three values. attrIds95 matches this array at indexes 1 and 2 and differs only at index 0.
   */
  public static final int[] attrIds94 =
      new int[] {0x010104b6, 0x0101057f, 0x7f0302c2};

  public static final int[] attrIds95 =
      new int[] {0x01010034, 0x0101057f, 0x7f0302c2};

  public static final int[] attrIds96 =
      new int[] {0x7f030050, 0x7f0300e0, 0x7f03026b};

  public static final int[] attrIds97 =
      new int[] {0x7f0302d5, 0x7f0302d7, 0x7f030357, 0x7f03040d, 0x7f030499};

  /**
   * Six values, all in the 0x0101 range. The first five also appear in attrIds99, each at least
   * one index later; for instance, 0x0101000e is index 0 here and index 1 there. 0x010101e0 at
   * index 5 is not in attrIds99.
   */
  public static final int[] attrIds98 =
      new int[] {0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};

  /**
   * 23 values: 13 in the 0x0101 range at indexes 0 to 12, then ten 0x7f03 values. 0x7f03000f at
   * index 13 is the value skipped by the run in attrIds19.
   */
  public static final int[] attrIds99 =
      new int[] {
        0x01010002,
        0x0101000e,
        0x010100d0,
        0x01010106,
        0x01010194,
        0x010101de,
        0x010101df,
        0x010101e1,
        0x010101e2,
        0x010101e3,
        0x010101e4,
        0x010101e5,
        0x0101026f,
        0x7f03000f,
        0x7f030023,
        0x7f030025,
        0x7f03002f,
        0x7f03013d,
        0x7f030232,
        0x7f030233,
        0x7f03035f,
        0x7f0303cc,
        0x7f0304af
      };

  /**
   * Nine values, with 0x0101012c to 0x01010131 filling indexes 1 to 6 consecutively.
   */
  public static final int[] attrIds100 =
      new int[] {0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f030390, 0x7f030406};

  /**
   * Six consecutive values, index i holding 0x7f030320 + i.
   */
  public static final int[] attrIds101 =
      new int[] {
        0x7f030320,
        0x7f030321,
        0x7f030322,
        0x7f030323,
        0x7f030324,
        0x7f030325
      };

  /**
   * Ten values, with 0x7f030394 to 0x7f030396 filling indexes 6 to 8.
   */
  public static final int[] attrIds102 =
      new int[] {0x7f030031, 0x7f030034, 0x7f03018c, 0x7f03034d, 0x7f03034f, 0x7f03037b, 0x7f030394, 0x7f030395, 0x7f030396, 0x7f0304c4};

  /**
   * Eight consecutive values, index i holding 0x7f030343 + i, so index 7 holds 0x7f03034a.
   */
  public static final int[] attrIds103 =
      new int[] {
        0x7f030343,
        0x7f030344,
        0x7f030345,
        0x7f030346,
        0x7f030347,
        0x7f030348,
        0x7f030349,
        0x7f03034a
      };

  public static final int[] attrIds104 =
      new int[] {0x7f030362, 0x7f030365};

  /**
   * 25 values: indexes 0 to 8 hold 0x0101 values and indexes 9 to 24 hold 0x7f03 values. These
   * include the runs 0x7f030460 to 0x7f030464 at indexes 12 to 16 and 0x7f030472 to 0x7f030475 at
   * indexes 17 to 20.
   */
  public static final int[] attrIds105 =
      new int[] {
        0x01010095,
        0x01010096,
        0x01010097,
        0x01010098,
        0x010100af,
        0x0101014f,
        0x01010164,
        0x010103ac,
        0x01010535,
        0x7f030074,
        0x7f030075,
        0x7f0303af,
        0x7f030460,
        0x7f030461,
        0x7f030462,
        0x7f030463,
        0x7f030464,
        0x7f030472,
        0x7f030473,
        0x7f030474,
        0x7f030475,
        0x7f030477,
        0x7f030478,
        0x7f030479,
        0x7f03047a
      };

  public static final int[] attrIds106 =
      new int[] {0x7f030037, 0x7f030163, 0x7f030276, 0x7f030326, 0x7f03034e, 0x7f0303d1};

  public static final int[] attrIds107 =
      new int[] {0x7f030175, 0x7f030277};

  /**
   * Three consecutive values, 0x7f030437 to 0x7f030439.
   */
  public static final int[] attrIds108 =
      new int[] {0x7f030437, 0x7f030438, 0x7f030439};

  public static final int[] attrIds109 =
      new int[] {0x01010155, 0x01010159, 0x010101a5, 0x7f0302d8, 0x7f0303be};

  /**
   * 16 values, with 0x7f030265 to 0x7f030268 filling indexes 10 to 13.
   */
  public static final int[] attrIds110 =
      new int[] {
        0x7f030026, 0x7f030050, 0x7f0301a1, 0x7f03024c, 0x7f03024d, 0x7f030252, 0x7f030253, 0x7f030257, 0x7f030258, 0x7f030259, 0x7f030265, 0x7f030266, 0x7f030267, 0x7f030268, 0x7f030271, 0x7f030317
      };

  public static final int[] attrIds111 =
      new int[] {0x7f030217, 0x7f030255, 0x7f030319, 0x7f03036b, 0x7f030370, 0x7f030372, 0x7f0303be, 0x7f0303c6};

  /**
   * 36 values. Index 8 holds 0x7f0301a1, and the consecutive run 0x7f030259 to 0x7f030260 fills
   * indexes 16 to 23.
   */
  public static final int[] attrIds112 =
      new int[] {
        0x010100b3,
        0x010100d4,
        0x010100dd,
        0x0101011f,
        0x7f030079,
        0x7f030184,
        0x7f030185,
        0x7f030197,
        0x7f0301a1,
        0x7f030217,
        0x7f03024d,
        0x7f03024f,
        0x7f030251,
        0x7f030252,
        0x7f030253,
        0x7f030254,
        0x7f030259,
        0x7f03025a,
        0x7f03025b,
        0x7f03025c,
        0x7f03025d,
        0x7f03025e,
        0x7f03025f,
        0x7f030260,
        0x7f030264,
        0x7f030266,
        0x7f030268,
        0x7f030269,
        0x7f030317,
        0x7f0303be,
        0x7f0303c6,
        0x7f030407,
        0x7f030408,
        0x7f030409,
        0x7f03040a,
        0x7f0304b0
      };

  public static final int[] attrIds113 = new int[] {0x7f0300dd, 0x7f030436};

  /**
   * 19 values. 0x7f0303e9 to 0x7f0303ed fill indexes 11 to 15, and 0x7f0304b1 to 0x7f0304b3 fill
   * indexes 16 to 18.
   */
  public static final int[] attrIds114 =
      new int[] {
        0x7f03003d,
        0x7f030189,
        0x7f03018a,
        0x7f03018b,
        0x7f0302c1,
        0x7f03030b,
        0x7f030314,
        0x7f030353,
        0x7f03035b,
        0x7f030367,
        0x7f0303ab,
        0x7f0303e9,
        0x7f0303ea,
        0x7f0303eb,
        0x7f0303ec,
        0x7f0303ed,
        0x7f0304b1,
        0x7f0304b2,
        0x7f0304b3
      };

  public static final int[] attrIds115 =
      new int[] {0x01010176, 0x010102c9, 0x7f030368};

  public static final int[] attrIds116 = new int[] {0x7f0303f8};

  /**
   * Five values. 0x010100dc at index 0 and 0x0101031f at index 1 sit at indexes 2 and 13 of
   * attrIds40.
   */
  public static final int[] attrIds117 =
      new int[] {0x010100dc, 0x0101031f, 0x7f0302a0, 0x7f03034e, 0x7f0304d9};

  /**
   * 0x7f0302f8 alone; attrIds35 holds it at index 1.
   */
  public static final int[] attrIds118 = new int[] {0x7f0302f8};

  public static final int[] attrIds119 = new int[] {0x7f03031d, 0x7f0304d0};

  public static final int[] attrIds120 = new int[] {0x7f03036a, 0x7f030371};

  /**
   * Twelve values, with 0x7f0301d8 to 0x7f0301dc filling indexes 3 to 7.
   */
  public static final int[] attrIds121 =
      new int[] {
        0x010100c4,
        0x010100eb,
        0x010100f1,
        0x7f0301d8,
        0x7f0301d9,
        0x7f0301da,
        0x7f0301db,
        0x7f0301dc,
        0x7f030278,
        0x7f0303a9,
        0x7f0303e3,
        0x7f0303ef
      };

  public static final int[] attrIds122 = new int[] {0x7f030247};

  /**
   * 0x7f03006e alone, the value attrIds24 skips between 0x7f03006d and 0x7f03006f.
   */
  public static final int[] attrIds123 = new int[] {0x7f03006e};

  /**
   * 13 values. Index 0 holds 0x01010034, the same first value as attrIds17, attrIds18, attrIds30,
   * attrIds95, attrIds125, attrIds146 and attrIds148.
   */
  public static final int[] attrIds124 =
      new int[] {
        0x01010034, 0x0101014f, 0x01010150, 0x7f030050, 0x7f030176, 0x7f030178, 0x7f0301a1, 0x7f03020e, 0x7f03021f, 0x7f030357, 0x7f030404, 0x7f030405, 0x7f030497
      };

  /**
   * 29 values. Its first value matches attrIds124, but index 1 holds 0x010100da here and
   * 0x0101014f there.
   */
  public static final int[] attrIds125 =
      new int[] {
        0x01010034,
        0x010100da,
        0x0101011f,
        0x0101014f,
        0x01010150,
        0x01010220,
        0x01010264,
        0x7f030032,
        0x7f030033,
        0x7f03003f,
        0x7f030046,
        0x7f030050,
        0x7f0300e2,
        0x7f030133,
        0x7f030177,
        0x7f030213,
        0x7f030217,
        0x7f03021f,
        0x7f030234,
        0x7f030275,
        0x7f030397,
        0x7f030398,
        0x7f0303b4,
        0x7f0303b5,
        0x7f0303b6,
        0x7f03040b,
        0x7f030414,
        0x7f0304ce,
        0x7f0304da
      };

  /**
   * Ten values from 0x7f030151 to 0x7f03015b with 0x7f030156 left out. So index i holds 0x7f030151
   * + i through index 4 and 0x7f030152 + i from index 5 on; for example, index 9 holds 0x7f03015b.
   */
  public static final int[] attrIds126 =
      new int[] {
        0x7f030151,
        0x7f030152,
        0x7f030153,
        0x7f030154,
        0x7f030155,
        0x7f030157,
        0x7f030158,
        0x7f030159,
        0x7f03015a,
        0x7f03015b
      };

  /**
   * Eleven values. Indexes 0 to 6 hold the full run 0x7f030144 to 0x7f03014a.
   */
  public static final int[] attrIds127 =
      new int[] {
        0x7f030144, 0x7f030145, 0x7f030146, 0x7f030147, 0x7f030148, 0x7f030149, 0x7f03014a, 0x7f0303be, 0x7f0303c6, 0x7f030404, 0x7f030405
      };

  /**
   * Eight values. Indexes 0 to 4 match attrIds24, and index 5 holds 0x7f030150.
   */
  public static final int[] attrIds128 =
      new int[] {
        0x0101011f,
        0x01010120,
        0x01010440,
        0x7f030050,
        0x7f030069,
        0x7f030150,
        0x7f0303be,
        0x7f0303c6
      };

  public static final int[] attrIds129 = new int[] {0x7f030096, 0x7f03011e, 0x7f0303b0};

  /**
   * 30 values, ending with 0x7f0304bc to 0x7f0304be at indexes 27 to 29. The last of these is also
   * the last value of attrIds77.
   */
  public static final int[] attrIds130 =
      new int[] {
        0x0101000e,
        0x01010024,
        0x01010146,
        0x010102de,
        0x010102df,
        0x7f030215,
        0x7f030216,
        0x7f03026f,
        0x7f030270,
        0x7f03031e,
        0x7f03047d,
        0x7f03047e,
        0x7f03047f,
        0x7f030484,
        0x7f030485,
        0x7f030486,
        0x7f03048a,
        0x7f03048b,
        0x7f03048c,
        0x7f03048d,
        0x7f03048e,
        0x7f030492,
        0x7f030493,
        0x7f030494,
        0x7f0304b5,
        0x7f0304b6,
        0x7f0304b7,
        0x7f0304bc,
        0x7f0304bd,
        0x7f0304be
      };

  /**
   * Three consecutive values, 0x7f0303e0 to 0x7f0303e2.
   */
  public static final int[] attrIds131 =
      new int[] {0x7f0303e0, 0x7f0303e1, 0x7f0303e2};

  /**
   * Ten values. The last two, at indexes 8 and 9, are the pair that makes up attrIds92.
   */
  public static final int[] attrIds132 =
      new int[] {
        0x0101011f,
        0x7f030024,
        0x7f030035,
        0x7f03004d,
        0x7f030050,
        0x7f030051,
        0x7f0301a1,
        0x7f03030c,
        0x7f0303be,
        0x7f0303c6
      };

  public static final int[] attrIds133 =
      new int[] {0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f03038a};

  /**
   * Two values. 0x7f03013b at index 1 is index 0 of attrIds151.
   */
  public static final int[] attrIds134 = new int[] {0x010100d0, 0x7f03013b};

  public static final int[] attrIds135 =
      new int[] {0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};

  /**
   * 0x01010199 alone; the same value is index 1 of attrIds09 and index 0 of attrIds10.
   */
  public static final int[] attrIds136 = new int[] {0x01010199};

  public static final int[] attrIds137 = new int[] {0x7f030179};

  public static final int[] attrIds138 =
      new int[] {
        0x01010124,
        0x01010125,
        0x01010142,
        0x7f0303d2,
        0x7f0303e8,
        0x7f030415,
        0x7f030416,
        0x7f030418,
        0x7f030487,
        0x7f030488,
        0x7f030489,
        0x7f0304b4,
        0x7f0304c0,
        0x7f0304c1
      };

  /**
   * 0x7f0304cf alone; it is the last value of both attrIds88 and attrIds91.
   */
  public static final int[] attrIds139 = new int[] {0x7f0304cf};

  public static final int[] attrIds140 = new int[] {0x01010002, 0x010100f2, 0x0101014f};

  /**
   * 27 values covering 0x7f030419 to 0x7f030435 except 0x7f03042f and 0x7f030432. So index i holds
   * 0x7f030419 + i only through index 21 (0x7f03042e). Indexes 22 and 23 are one past that
   * formula, with 0x7f030430 at index 22, and indexes 24 to 26 are two past it.
   */
  public static final int[] attrIds141 =
      new int[] {
        0x7f030419,
        0x7f03041a,
        0x7f03041b,
        0x7f03041c,
        0x7f03041d,
        0x7f03041e,
        0x7f03041f,
        0x7f030420,
        0x7f030421,
        0x7f030422,
        0x7f030423,
        0x7f030424,
        0x7f030425,
        0x7f030426,
        0x7f030427,
        0x7f030428,
        0x7f030429,
        0x7f03042a,
        0x7f03042b,
        0x7f03042c,
        0x7f03042d,
        0x7f03042e,
        0x7f030430,
        0x7f030431,
        0x7f030433,
        0x7f030434,
        0x7f030435
      };

  /**
   * 16 values whose last four match the last four of attrIds18.
   */
  public static final int[] attrIds142 =
      new int[] {
        0x01010095,
        0x01010096,
        0x01010097,
        0x01010098,
        0x0101009a,
        0x0101009b,
        0x01010161,
        0x01010162,
        0x01010163,
        0x01010164,
        0x010103ac,
        0x01010585,
        0x7f030201,
        0x7f03020b,
        0x7f03043a,
        0x7f030471
      };

  /**
   * 14 values, with 0x01010161 to 0x01010164 filling indexes 4 to 7.
   */
  public static final int[] attrIds143 =
      new int[] {
        0x01010095,
        0x01010096,
        0x01010097,
        0x0101014f,
        0x01010161,
        0x01010162,
        0x01010163,
        0x01010164,
        0x010103ac,
        0x7f030074,
        0x7f030075,
        0x7f030468,
        0x7f030472,
        0x7f030473
      };

  public static final int[] attrIds144 = new int[] {0x7f03046c};

  /**
   * Opens with 0x0101000e and six more 0x0101 values at indexes 0 to 6. Then come 0x7f03 values,
   * beginning with the consecutive 0x7f03007e to 0x7f030088 at indexes 7 to 17.
   */
  public static final int[] attrIds145 =
      new int[] {
        0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x01010157, 0x0101015a,
        0x7f03007e, 0x7f03007f, 0x7f030080, 0x7f030081, 0x7f030082, 0x7f030083, 0x7f030084,
        0x7f030085, 0x7f030086, 0x7f030087, 0x7f030088, 0x7f03015c, 0x7f03015d, 0x7f03015e,
        0x7f03015f, 0x7f030160, 0x7f030161, 0x7f030164, 0x7f030165, 0x7f0301a7, 0x7f0301a8,
        0x7f0301a9, 0x7f0301aa, 0x7f0301ab, 0x7f0301ac, 0x7f0301ad, 0x7f0301ae, 0x7f0301b3,
        0x7f0301b4, 0x7f0301b5, 0x7f0301b6, 0x7f0301b7, 0x7f0301b8, 0x7f0301ba, 0x7f0301bb,
        0x7f0301be, 0x7f030219, 0x7f03021a, 0x7f03021b, 0x7f03021c, 0x7f030223, 0x7f030224,
        0x7f030225, 0x7f030226, 0x7f030376, 0x7f030377, 0x7f030378, 0x7f030379, 0x7f03037a,
        0x7f030383, 0x7f030384, 0x7f030385, 0x7f03038d, 0x7f03038e, 0x7f03038f, 0x7f0303be,
        0x7f0303c6, 0x7f0303f1, 0x7f0303f2, 0x7f0303f3, 0x7f0303f4, 0x7f0303f5, 0x7f0303f6,
        0x7f0303f7, 0x7f030411, 0x7f030412, 0x7f030413
      };

  /**
   * Three values: 0x01010034, then the consecutive 0x7f0301af and 0x7f0301b0.
   */
  public static final int[] attrIds146 =
      new int[] {0x01010034, 0x7f0301af, 0x7f0301b0};

  /**
   * 30 values. 0x7f03013e to 0x7f030143 at indexes 5 to 10 are the same run that attrIds01 holds
   * at indexes 3 to 8.
   */
  public static final int[] attrIds147 =
      new int[] {
        0x010100af,
        0x01010140,
        0x7f030090,
        0x7f0300ea,
        0x7f0300eb,
        0x7f03013e,
        0x7f03013f,
        0x7f030140,
        0x7f030141,
        0x7f030142,
        0x7f030143,
        0x7f0302d4,
        0x7f0302d6,
        0x7f03030d,
        0x7f030317,
        0x7f030355,
        0x7f030356,
        0x7f03038a,
        0x7f03040c,
        0x7f03040e,
        0x7f03040f,
        0x7f030498,
        0x7f03049c,
        0x7f03049d,
        0x7f03049e,
        0x7f03049f,
        0x7f0304a0,
        0x7f0304a1,
        0x7f0304a3,
        0x7f0304a4
      };

  /**
   * Nine values. Indexes 0 to 6 are in the 0x0101 range, and indexes 7 and 8 are not.
   */
  public static final int[] attrIds148 =
      new int[] {
        0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f030050, 0x7f0303cf
      };

  /**
   * Twelve values, the first nine being the run 0x01010320 to 0x01010328. Every value here also
   * appears in attrIds66, each at least one index later.
   */
  public static final int[] attrIds149 =
      new int[] {
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f0304c2
      };

  /**
   * Eleven values. Five of them, at indexes 0, 4, 6, 7 and 9 here, also appear in attrIds156, at
   * indexes 0, 4, 7, 10 and 12.
   */
  public static final int[] attrIds150 =
      new int[] {
        0x010100d0,
        0x7f030045,
        0x7f030137,
        0x7f030138,
        0x7f03019c,
        0x7f030277,
        0x7f03034b,
        0x7f03037b,
        0x7f0303f0,
        0x7f0304c3,
        0x7f0304c5
      };

  /**
   * Five values: 0x7f03013b, then the consecutive 0x7f0303a4 to 0x7f0303a7.
   */
  public static final int[] attrIds151 =
      new int[] {0x7f03013b, 0x7f0303a4, 0x7f0303a5, 0x7f0303a6, 0x7f0303a7};

  public static final int[] attrIds152 =
      new int[] {0x01010000, 0x010100da, 0x7f03036c, 0x7f03036f, 0x7f03047b};

  /**
   * Three values. 0x7f030050 and 0x7f030051 at indexes 1 and 2 also sit side by side in attrIds53,
   * attrIds83 and attrIds132.
   */
  public static final int[] attrIds153 = new int[] {0x010100d4, 0x7f030050, 0x7f030051};

  /**
   * 0x010100c4 alone. It is index 0 of attrIds40, attrIds41, attrIds44, attrIds45, attrIds74 and
   * attrIds121.
   */
  public static final int[] attrIds154 = new int[] {0x010100c4};

  public static final int[] attrIds155 = new int[] {0x010100d0, 0x010100f2, 0x010100f3};

  public static final int[] attrIds156 =
      new int[] {0x010100d0, 0x7f030000, 0x7f030001, 0x7f0300dc, 0x7f03019c, 0x7f030235, 0x7f030236, 0x7f03034b, 0x7f030350, 0x7f030366, 0x7f03037b, 0x7f0303bd, 0x7f0304c3, 0x7f0304cc, 0x7f0304d4};

  /**
   * 0x7f030136 alone; attrIds41 also holds it.
   */
  public static final int[] attrIds157 = new int[] {0x7f030136};

  /**
   * attrIds158, attrIds159 and attrIds160 together hold each of the ten values from 0x7f0304f3 to
   * 0x7f0304fc exactly once, with no value in two of them. This array takes 0x7f0304f3,
   * 0x7f0304f4, 0x7f0304f6 and 0x7f0304f9.
   */
  public static final int[] attrIds158 =
      new int[] {0x7f0304f3, 0x7f0304f4, 0x7f0304f6, 0x7f0304f9};

  /**
   * Five values: 0x7f0304f5, 0x7f0304f7, and 0x7f0304fa to 0x7f0304fc.
   */
  public static final int[] attrIds159 =
      new int[] {0x7f0304f5, 0x7f0304f7, 0x7f0304fa, 0x7f0304fb, 0x7f0304fc};

  /**
   * 0x7f0304f8 alone, the one value of the 0x7f0304f3 to 0x7f0304fc range that neither attrIds158
   * nor attrIds159 holds.
   */
  public static final int[] attrIds160 = new int[] {0x7f0304f8};
}

/*
 * Holds one named attribute value whose integer type code decides which of its slots is
 * meaningful: an int, a float, a string or a boolean flag. Constructors fill the slot that matches
 * the given code, copy duplicates every field, and toString formats the meaningful slot by that
 * same code. The type code is fixed once the object is built; the setters change only the values.
 */
package attribute;

public class TypedProperty {
   String label;
   private int type;
   /**
    * Integer.MIN_VALUE marks the int slot as unset. The float constructor, and the int constructor
    * with code 901, leave it at this value.
    */
   private int intValue = 0x80000000;
   /**
    * NaN marks the float slot as unset. Test it with Float.isNaN rather than ==, because NaN never
    * equals itself.
    */
   private float floatValue = Float.NaN;
   private String stringValue = null;
   boolean flag;

   public TypedProperty(String label, int type, float value) {
      this.label = label;
      this.type = type;
      this.floatValue = value;
   }

   public TypedProperty(TypedProperty source) {
      // Copies every field; the copy shares the same String reference as the source.
      this.label = source.label;
      this.type = source.type;
      this.intValue = source.intValue;
      this.floatValue = source.floatValue;
      this.stringValue = source.stringValue;
      this.flag = source.flag;
   }

   public TypedProperty(String label, int type, int value) {
      this.label = label;
      this.type = type;
      if (type == 901) {
         // Code 901 keeps its value as a float, so passing 7 stores 7.0f. Ints larger than 2^24
         // lose precision, e.g. 16777217 becomes 16777216.0f.
         this.floatValue = (float)value;
      } else {
         this.intValue = value;
      }
   }

   // Formats the value as an eight-digit hex string prefixed with '#'.
   public static String formatHexId(int value) {
      // Left-pads by prefixing eight zeros and keeping the last eight characters. For example, 255
      // gives "00000000ff", trimmed to "#000000ff". For -1, toHexString already yields "ffffffff",
      // its two's-complement bits.
      StringBuilder padding = new StringBuilder();
      padding.append("00000000");
      padding.append(Integer.toHexString(value));
      String padded = padding.toString();
      StringBuilder result = new StringBuilder();
      result.append("#");
      result.append(padded.substring(padded.length() - 8));
      return result.toString();
   }

   public TypedProperty copy() {
      return new TypedProperty(this);
   }

   public boolean isFlag() {
      return this.flag;
   }

   public float getFloatValue() {
      return this.floatValue;
   }

   public int getIntValue() {
      return this.intValue;
   }

   public String getLabel() {
      return this.label;
   }

   public String getStringValue() {
      return this.stringValue;
   }

   public int getType() {
      return this.type;
   }

   public void setFloatValue(float value) {
      this.floatValue = value;
   }

   public void setIntValue(int value) {
      this.intValue = value;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.label);
      builder.append(":");
      String prefix = builder.toString();
      // Example: label "w", code 902, value 255 prints "w:#000000ff". Codes 901 and 905 both print
      // the float slot, and any code outside 900 to 905 prints "????" after the colon.
      switch(this.type) {
      case 900:
         builder = new StringBuilder();
         builder.append(prefix);
         builder.append(this.intValue);
         return builder.toString();
      case 901:
         builder = new StringBuilder();
         builder.append(prefix);
         builder.append(this.floatValue);
         return builder.toString();
      case 902:
         builder = new StringBuilder();
         builder.append(prefix);
         builder.append(formatHexId(this.intValue));
         return builder.toString();
      case 903:
         builder = new StringBuilder();
         builder.append(prefix);
         builder.append(this.stringValue);
         return builder.toString();
      case 904:
         builder = new StringBuilder();
         builder.append(prefix);
         builder.append(this.flag);
         return builder.toString();
      case 905:
         builder = new StringBuilder();
         builder.append(prefix);
         builder.append(this.floatValue);
         return builder.toString();
      default:
         builder = new StringBuilder();
         builder.append(prefix);
         builder.append("????");
         return builder.toString();
      }
   }
}

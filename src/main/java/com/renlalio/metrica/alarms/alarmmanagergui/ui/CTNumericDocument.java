package com.renlalio.metrica.alarms.alarmmanagergui.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Creates a Document of numbers.
 */
public class CTNumericDocument extends PlainDocument {
    private static final long serialVersionUID = -2596668046280702262L;

    /** The integer type. */
    public static final int INTEGER = 0;
    /** The float type. */
    public static final int FLOAT = 1;
    /** The hexadecinal digits. */
    public static final int HEXDECIMAL = 2;
    /** The scientific notation type. */
    public static final int SCIENTIFIC = 3;
    /**
     * UNSIGNED_INTEGER uses the base mode: digits only, with no sign.
     */
    public static final int UNSIGNED_INTEGER = 4;

    /** Selects the mode allowed by this document. */
    private final NumericMode mode;

    /** Checks if user-supplied text modifies the content of this document after user finishes editing. */
    private boolean modified = false;

    /** The minimum value, with global scope. */
    private Double minValue = null;
    /** The maximum value, with global scope. */
    private Double maxValue = null;

    // Document size constraints
    protected int maxSize = 65536;

    /**
     * Default constructor. Sets the mode to {@link #INTEGER}.
     */
    public CTNumericDocument() {
        this(INTEGER);
    }

    /**
     * Constructs a new numeric document with the specified mode
     * parameter.
     * 
     * @param mode {@link #INTEGER}, {@link #FLOAT} or {@link #HEXDECIMAL}
     */
    public CTNumericDocument(int mode) {
        // createMode throws IllegalArgumentException for an unknown mode, so the switch below only
        // sees valid modes.
        this.mode = createMode(mode); 

        // Assign maxSize based on type of validator being used
        switch(mode) {
            case INTEGER:
                // The limit counts every character, including a leading sign.
                setSizeConstraint(10);
                break;
            case HEXDECIMAL:
                setSizeConstraint(8);
                break;
            case UNSIGNED_INTEGER:
                setSizeConstraint(10);
                break;
            default:
                break;
        }
    }
    
    /**
     * Sets the constraint on the document for maximum length
     * @param size the maximum length of the text field allowed
     */
    public void setSizeConstraint(int size) {
        maxSize = size;
    }
    
    /**
     * If the string length exceeds the max size, return false.
     * @param s the string to check size length for
     * @return false if length > max size, true otherwise
     */
    protected boolean checkSize(String s) {
        // The whole insert is rejected, not truncated. For example, 8 characters present plus
        // "123" gives 11, which exceeds 10.
        if ((getLength() + s.length()) > maxSize) {
            return false;
        }
        return true;
    }

    /**
     * Returns <code>true</code> if the document has been modified by the user;
     * <code>false</code> otherwise.
     * 
     * @return <code>true</code> if document has been modified
     */
    public boolean isModified() {
        return modified;
    }

    /**
     * Sets the <code>modified</code> flag.
     * 
     * @param isModified the new state of the <code>modified</code> flag.
     */
    public void setModified(boolean isModified) {
        this.modified = isModified;
    }

    //
    // We don't catch exceptions of the super method, but just leave 
    // them to the calling code
    //
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // Insert str char-by-char, then roll back if a character is rejected
        for(int i = 0; i < str.length(); i++) {
            // Each character is checked at the offset where it will land, so a mode can enforce
            // position rules such as a sign only at 0. On rejection the prefix that was already
            // accepted goes back to the mode to undo its state. In FLOAT, inserting "1.." fails on
            // the second '.', and removing "1." clears hasPoint again.
            if(!mode.insert(str.charAt(i), offs+i)) {
                // Character not accepted; roll back and beep
                mode.remove(str.substring(0, i), offs+i-1);
                //TODO - could notify listener when text won't be accepted
                Toolkit.getDefaultToolkit().beep();
                return;
            }
        }

        // Only interested in doing min/max checks when one has been set
        if(minValue != null || maxValue != null) {
            // Bounds are checked on the text as it would read after the insert. For example,
            // existing "12" with "5" inserted at offset 1 gives "152".
            String curText = this.getText(0, getLength());
            String preOffset = curText.substring(0, offs);
            String postOffset = curText.substring(offs, curText.length());
            String newStr = preOffset + str + postOffset;
            if(!withinBounds(newStr)) {
                // Only str reached the mode, so only str is handed back, from its last character.
                mode.remove(str, offs + str.length() - 1);
                
                //TODO - could notify listener when text won't be accepted

                // Notify via sound that this input was not accepted
                Toolkit.getDefaultToolkit().beep();
                return;
            }
        }

        if (str == null) {
            return;
        }

        // Do not insert if greater than maxSize; str already reached the mode, so it goes back
        if(!checkSize(str)) {
            mode.remove(str, offs + str.length() - 1);
            Toolkit.getDefaultToolkit().beep();
            return;
        }

        // From this point on, take success in updating the ui, and take
        // note of the document modification
        this.modified = true;
        // The document content changes only here, after all checks have passed.
        super.insertString(offs, str, a);
    }

    public void remove(int offs, int len) throws BadLocationException {
        String s = super.getText(offs, len);

        // Characters are handed to the mode last-to-first, undoing its state in reverse order of
        // entry. In SCIENTIFIC the exponent sign must be removed while hasExponent is still set,
        // before the 'e' clears it.
        for(int i = s.length() - 1; i >= 0; i--) {
            mode.remove(s.charAt(i), offs + i);
        }

        modified = true;

        super.remove(offs, len);
    }

    /** Sets the maximum number of fractional digits to be acknowledged. */
    public void setMaxFractionalDigits(int n) {
        // Only FLOAT and SCIENTIFIC support this; the other modes throw
        // UnsupportedOperationException.
        mode.setMaximumFractionalDigits(n);
    }

    /**
     * Sets the maximum value allowed for this format. Values
     * greater than the specified value will not be allowed to be
     * entered into the text field.
     * 
     * @param aMaxValue the maximum value to allow for this format.
     */
    public void setMaxValue(double aMaxValue) {
        // The maximum must be strictly above any minimum already set. Equal values are rejected.
        if(minValue != null && aMaxValue <= minValue) { 
            throw new IllegalArgumentException("maxValue (" + aMaxValue + ") must be greater than minValue(" + minValue + ")");
        }

        // Set a new maximum value
        maxValue = aMaxValue;
    }

    /**
     * Sets the minimum value allowed for this format. Values
     * less than the specified value will not be allowed to be
     * entered into the text field.
     * 
     * @param aMinValue the minimum value to allow for this format. 
     */
    public void setMinValue(double aMinValue) {
        // The minimum must be strictly below any maximum already set.
        if(maxValue != null && aMinValue >= maxValue) throw new IllegalArgumentException("minValue (" + aMinValue + ") must be less than maxValue(" + maxValue + ")");

        // Set a new minimum value
        minValue = aMinValue;
    }

    /**
     * Returns true if the value passed in is within bounds
     * for the numeric value. Returns false otherwise.
     * 
     * @param aValue the numeric String value to check for max/min out-of-bounds.
     */
    protected boolean withinBounds(String aValue) {

        // Hexadecimal text is read in base 16, where the letters are digits too.
        int radix = (mode instanceof HexMode) ? 16 : 10;

        // Partial input such as "-", "1." or "1e" passes unchecked until it ends in a digit.
        if(Character.digit(aValue.charAt(aValue.length()-1), radix) < 0) { return true; } // do not do comparison until last digit available

        // Convert value string to double 
        double d = (radix == 16) ? Long.parseLong(aValue, 16) : Double.valueOf(aValue).doubleValue();

        // Both bounds are inclusive: a value equal to the maximum or minimum is accepted. More
        // digits take a value away from zero, so only a value that they cannot bring back is
        // refused: one above the maximum that is not negative, or one below the minimum that is.
        // With a minimum of 10, "1" is let through on the way to "15".
        if(maxValue != null && d > maxValue && d >= 0) {
            return false;
        }
        if(minValue != null && d < minValue && d < 0) {
            return false;
        }
        return true;
    }

    /** Base class for the numeric mode. */
    private static class NumericMode {


        /**
         * Invoked when a character has been inserted into the document.
         * This method should make sure the new character at the specified
         * offs is admissible in this mode. If it is not, <code>false</code>
         * should be returned; otherwise the method should do whatever
         * it needs to do and return <code>true</code>.
         */
        public boolean insert(char ch, int offs) {
            return Character.isDigit(ch);
        }


        public void remove(char ch, int offs) {
            // We have nothing to do in our base class
        }


        /**
         * Walks backwards with a falling offset, mirroring the order in which the characters were
         * inserted.
         */
        public void remove(String str, int offs) {
            char[] chars = str.toCharArray();
            for(int i = chars.length - 1; i >= 0; i--) {
                remove(chars[i], offs--);
            }
        }


        public void setMaximumFractionalDigits(int n) {
            throw new UnsupportedOperationException();
        }
    }

    /** Handles integers, including negative ones. */
    private static class SignedMode extends NumericMode {
        /** Determines if the document holds a sign. */
        private boolean hasSign = false;

        public boolean insert(char ch, int offs) {
            // A sign is accepted only as the first character, and only once.
            if(ch == '-' || ch == '+') {
                if(offs == 0 && !hasSign) return hasSign = true;
                else return false;
            }
            else return super.insert(ch, offs);
        }


        public void remove(char ch, int offs) {
            if(ch == '-' || ch == '+') hasSign = false;
        }
    }

    /** Handles hexadecimal numbers. */
    private static class HexMode extends NumericMode {

        public boolean insert(char ch, int offs) {
            // Hex letters are accepted in either case at any position. There is no sign, because
            // this class extends the base mode.
            if((ch >= 'A' && ch <= 'F') || (ch >= 'a' && ch <= 'f')) return true;
            
            else return super.insert(ch, offs);
        }
    }

    /** Handles floating point numbers. */
    private static class FloatMode extends SignedMode {
        /** The decimal separator. */
        private static final char DECIMAL_SEPARATOR =
            System.getProperty("decimal.separator", ".").charAt(0);

        //-----------------
        // Private Members
        //-----------------

        /** Determines if the document contains a fractional point. */
        private boolean hasPoint = false;
        /** The maximum number of fractional digits allowed. */ 
        private int maxFractionalDigits = -1;
        /** The number of fractional digits contained within the value. */
        private int fractionalDigits = 0;
        /** The offset of the fractional point, while there is one. */
        private int pointOffset = -1;


        public boolean insert(char ch, int offs) {

            if(ch == DECIMAL_SEPARATOR) {
                // At most one separator is allowed, and none when the fractional digit limit is 0.
                if(hasPoint || maxFractionalDigits == 0) return false;
                else {
                    hasPoint = true;
                    pointOffset = offs;
                    return true;
                }
            }
            else if(hasPoint && offs > pointOffset && (maxFractionalDigits > -1) && (fractionalDigits >= maxFractionalDigits)) {
                return false;
            }
            else if(super.insert(ch, offs)) {
                // Each accepted digit after the point counts toward the fractional limit; one
                // before it moves the point on.
                if(hasPoint && offs > pointOffset) ++fractionalDigits;
                else if(hasPoint) ++pointOffset;
                return true;
            }
            else return false;
        }


        public void remove(char ch, int offs) {
            if(ch == DECIMAL_SEPARATOR) {
                hasPoint = false;
                fractionalDigits = 0;
            }
            else {
                if(hasPoint && offs > pointOffset) --fractionalDigits;
                else if(hasPoint) --pointOffset;
                super.remove(ch, offs);
            }
        }


        public void setMaximumFractionalDigits(int n) {
            // Zero is allowed and forbids the separator entirely.
            if(n < 0) throw new IllegalArgumentException("n must be positive: " + n);
            maxFractionalDigits = n;
        }
    }

    /** Handles numbers in scientific (exponential) notation. */
    private static class ScientificMode extends FloatMode {
        /**
         * Determines whether this document contains an exponential
         * part or not.
         */
        private boolean hasExponent = false;

        /** Determines whether the exponent has a sign or not. */
        private boolean hasExponentSign = false;

        /** The offset of the exponent marker, while there is one. */
        private int exponentOffset = -1;


        public boolean insert(char ch, int offs) {

            // Only one exponent marker is allowed. After it, only digits and a single '-' right
            // after the marker are accepted; text before it is the mantissa and moves it on.
            if(ch == 'e' || ch == 'E') {
                if(hasExponent) return false;
                else {
                    hasExponent = true;
                    exponentOffset = offs;
                    return true;
                }
            }
            else if(hasExponent && offs <= exponentOffset) {
                if(!super.insert(ch, offs)) return false;
                ++exponentOffset;
                return true;
            }
            else if(ch == '-' && hasExponent && !hasExponentSign && offs == exponentOffset + 1){
                hasExponentSign = true;
                return true;
            }
            else if(hasExponent) {
                // Exponent digits bypass FloatMode, so they never count toward the fractional
                // digit limit.
                return Character.isDigit(ch);
            }
            else {
                return super.insert(ch, offs);
            }
        }


        public void remove(char ch, int offs) {
            if(ch == 'e' || ch == 'E') {
                hasExponent = false;
            }
            else if(ch == '-' && hasExponent && offs > exponentOffset) {
                hasExponentSign = false;
            }
            else if(!hasExponent || offs < exponentOffset) {
                super.remove(ch, offs);
                if(hasExponent) --exponentOffset;
            }
        }
    }

    private static NumericMode createMode(int mode) {
        switch(mode) {
            case INTEGER:
                return new SignedMode();
            case FLOAT:
                return new FloatMode();
            case HEXDECIMAL:
                return new HexMode();
            case SCIENTIFIC:
                return new ScientificMode();
            case UNSIGNED_INTEGER:
                return new NumericMode();
            default:
                throw new IllegalArgumentException("Unsupported mode: " + mode);
        }
    }
}

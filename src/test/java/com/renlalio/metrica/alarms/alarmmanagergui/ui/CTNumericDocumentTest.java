/*
 * Unit tests of CTNumericDocument, a text document that filters inserted text by number type. Each
 * case builds text with typed, which inserts pieces at the end, and compares the final text. The
 * cases cover integer, unsigned, hexadecimal, float and scientific types, length limits,
 * fractional digit limits and inclusive min and max bounds.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.ui;

import static org.junit.Assert.assertEquals;

import javax.swing.text.BadLocationException;

import org.junit.Test;

public class CTNumericDocumentTest
{
  @Test
  public void integerTakesDigitsASignOnlyFirstAndTenCharacters() throws Exception
  {
    // The default type accepts a leading minus, while x and a trailing plus are dropped without
    // touching the rest.
    assertEquals("-12", typed(new CTNumericDocument(), "-", "1", "x", "2", "+"));
    // At most ten characters are kept, so the eleventh digit is refused.
    assertEquals("1234567890", typed(new CTNumericDocument(CTNumericDocument.INTEGER), "12345", "67890", "1"));
    assertEquals("12", typed(new CTNumericDocument(CTNumericDocument.UNSIGNED_INTEGER), "-", "12"));

    CTNumericDocument signed = new CTNumericDocument();
    typed(signed, "-5");
    // A sign inserted at position 0 is refused when the text already starts with a minus.
    signed.insertString(0, "+", null);
    assertEquals("-5", typed(signed));
    // An insert holding any bad character is refused whole, so -x adds nothing and -5 still fits.
    assertEquals("-5", typed(new CTNumericDocument(), "-x", "-5"));
  }

  @Test
  public void hexTakesHexLettersAndEightCharacters() throws Exception
  {
    // Upper and lower case hex letters pass, g and minus do not, and the ninth character is
    // refused.
    assertEquals("0aFf12cD", typed(new CTNumericDocument(CTNumericDocument.HEXDECIMAL), "0aFf", "g", "-", "12cD", "9"));

    CTNumericDocument bounded = new CTNumericDocument(CTNumericDocument.HEXDECIMAL);
    bounded.setMaxValue(0xff);
    // With the maximum at 0xff, ff is 255 and fits, but ff1 would be 4081, so the 1 is refused.
    assertEquals("ff", typed(bounded, "f", "f", "1"));
  }

  @Test
  public void floatTakesOnePointAndItsFractionalDigits() throws Exception
  {
    CTNumericDocument document = new CTNumericDocument(CTNumericDocument.FLOAT);
    document.setMaxFractionalDigits(2);
    // The second point is refused, and the 7 would be a third fractional digit with the limit at
    // 2.
    assertEquals("-1.25", typed(document, "-1", ".", "2", ".", "5", "7"));

    // Removing three characters from index 2 deletes .25 and leaves -1, so a point is accepted
    // again.
    document.remove(2, 3);
    assertEquals("-1.5", typed(document, ".", "5"));

    CTNumericDocument oneDigit = new CTNumericDocument(CTNumericDocument.FLOAT);
    oneDigit.setMaxFractionalDigits(1);
    typed(oneDigit, "1.5");
    // Digits inserted before the point are not fractional, so 2 at the front gives 21.5.
    oneDigit.insertString(0, "2", null);
    assertEquals("21.5", typed(oneDigit));
    // Removing the first character gives 1.5, and the 7 would be a second fractional digit, so it
    // is refused.
    oneDigit.remove(0, 1);
    assertEquals("1.5", typed(oneDigit, "7"));
    // Removing the point at index 1 turns 1.5 into 15, so a new point and one digit fit.
    oneDigit.remove(1, 1);
    assertEquals("15.7", typed(oneDigit, ".", "7"));
  }

  @Test
  public void scientificTakesOneExponentWithOneSign() throws Exception
  {
    // Only the first exponent letter is kept, so E is refused, and only one sign follows it.
    assertEquals("1.5e-10", typed(new CTNumericDocument(CTNumericDocument.SCIENTIFIC), "1.5", "e", "E", "-", "-", "10"));
    // A sign after the exponent digits is refused.
    assertEquals("1e5", typed(new CTNumericDocument(CTNumericDocument.SCIENTIFIC), "1e5", "-"));
  }

  @Test
  public void boundsAreInclusiveAndRefuseTheWholeInsert() throws Exception
  {
    CTNumericDocument document = new CTNumericDocument(CTNumericDocument.INTEGER);
    document.setMinValue(-5);
    document.setMaxValue(10);
    // Bounds are inclusive: 10 is accepted while 100 is refused.
    assertEquals("10", typed(document, "10", "0"));
    // -5 sits on the minimum, but -56 is below it and refused.
    assertEquals("-5", typed(new CTNumericDocument() {{ setMinValue(-5); }}, "-", "5", "6"));
    // A partial value is allowed while it may still reach the bounds: 1 under a minimum of 10, or
    // -1 above a maximum of -10.
    assertEquals("15", typed(new CTNumericDocument() {{ setMinValue(10); }}, "1", "5"));
    assertEquals("-15", typed(new CTNumericDocument() {{ setMaxValue(-10); }}, "-", "1", "5"));
  }

  /**
   * Equal bounds throw, so the maximum must be strictly above the minimum.
   */
  @Test(expected = IllegalArgumentException.class)
  public void maximumMustBeAboveMinimum()
  {
    CTNumericDocument document = new CTNumericDocument();
    document.setMinValue(3);
    document.setMaxValue(3);
  }

  @Test
  public void outOfBoundsInsertKeepsTheDecimalPointThatStays() throws Exception
  {
    CTNumericDocument document = new CTNumericDocument(CTNumericDocument.FLOAT);
    document.setMaxValue(10);
    typed(document, "1.5");
    // 9 at the front would make 91.5, above the maximum of 10, so the whole insert is refused and
    // the text keeps its point, which then refuses another point.
    document.insertString(0, "9", null);

    assertEquals("1.5", typed(document, "."));
  }

  /**
   * Appends each piece, as typing or pasting it at the end would, and returns the text.
   */
  private static String typed(CTNumericDocument document, String... pieces) throws BadLocationException
  {
    for (String piece : pieces)
      document.insertString(document.getLength(), piece, null);
    // Reading the whole text back lets a call with no pieces serve as a plain getter.
    return document.getText(0, document.getLength());
  }
}

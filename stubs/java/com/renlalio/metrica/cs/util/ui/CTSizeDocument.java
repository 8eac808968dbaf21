/*
 * Stand-in for the outside library's size-limited document: a plain text document that refuses
 * any insert which would take it past its maximum number of characters.
 */
package com.renlalio.metrica.cs.util.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class CTSizeDocument extends PlainDocument {
    private final int _maxSize;

    public CTSizeDocument(int maxSize) {
        _maxSize = maxSize;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && getLength() + str.length() > _maxSize) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        super.insertString(offs, str, a);
    }
}

/*
 * Gives helpers such as HighlightSelection access to an editor's document, highlight, text box,
 * edit type, page bounds and pages.
 */
package app.sort;

import document.DocumentModel;

import lib.zj.office.java.awt.Rectangle;
import lib.zj.office.system.e_2;

import page.Fill;

import shapes.Shape;

public interface EditorHost
{

    DocumentModel getDocument();

    e_2 getControl();

    Highlight getHighlight();

    Shape getTextBox();

    byte getEditType();

    Rectangle getPageBounds(long l1, Rectangle rectangle);

    Fill getPage(int i);
}

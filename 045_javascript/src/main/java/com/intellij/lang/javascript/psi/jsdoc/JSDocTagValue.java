/*
 * Marks the value of a doc tag as an element with no members of its own.
 */
package com.intellij.lang.javascript.psi.jsdoc;

import com.intellij.lang.javascript.psi.JSElement;

public interface JSDocTagValue extends JSElement {
}

/*
 * An interface that adds no members to JSElement, so it needs only JSElement's methods.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSElement;

public interface JSNamedElementKind extends JSElement {
}

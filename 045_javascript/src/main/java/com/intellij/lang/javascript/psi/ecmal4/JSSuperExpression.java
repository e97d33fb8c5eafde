/*
 * Marks a super expression as a JSExpression with no members of its own.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSExpression;

public interface JSSuperExpression extends JSExpression {
}

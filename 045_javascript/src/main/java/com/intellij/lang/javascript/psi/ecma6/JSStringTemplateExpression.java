/*
 * Marks template string expressions as a kind of literal expression, adding no members.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSLiteralExpression;

public interface JSStringTemplateExpression extends JSLiteralExpression {
}

/*
 * A @charset rule that exposes its string element and its unquoted value.
 */
package com.intellij.psi.css;

public interface CssCharset extends CssAtRule, CssOneLineStatement {
  String getUnescapedValue();

  CssString getValueElement();
}

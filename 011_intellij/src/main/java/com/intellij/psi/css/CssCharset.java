package com.intellij.psi.css;

public interface CssCharset extends CssAtRule, CssOneLineStatement {
  String getValue_2();

  CssString getValueElement();
}

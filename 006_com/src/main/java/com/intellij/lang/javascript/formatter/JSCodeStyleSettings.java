package com.intellij.lang.javascript.formatter;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

/**
 * JavaScript code style settings beside the common ones.
 */
public class JSCodeStyleSettings extends CustomCodeStyleSettings {
  /**
   * 1 indents the children of a package statement, any other value leaves them flush.
   */
  public int INDENT_PACKAGE_CHILDREN;

  public JSCodeStyleSettings(CodeStyleSettings container) {
    super("JSCodeStyleSettings", container);
  }
}

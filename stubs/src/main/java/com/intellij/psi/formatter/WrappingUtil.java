// Stand-in for the host's wrapping helpers: the wrap kind of a code style wrap setting.
package com.intellij.psi.formatter;

import com.intellij.formatting.WrapType;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;

public class WrappingUtil {
  public static WrapType getWrapType(int setting) {
    switch (setting) {
      case CommonCodeStyleSettings.WRAP_AS_NEEDED: return WrapType.NORMAL;
      case CommonCodeStyleSettings.WRAP_ALWAYS: return WrapType.ALWAYS;
      case CommonCodeStyleSettings.WRAP_ON_EVERY_ITEM: return WrapType.CHOP_DOWN_IF_LONG;
      default: return WrapType.NONE;
    }
  }
}

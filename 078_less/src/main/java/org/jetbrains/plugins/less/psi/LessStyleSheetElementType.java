package org.jetbrains.plugins.less.psi;

import com.intellij.psi.css.impl.util.CssStyleSheetElementType;
import org.jetbrains.plugins.less.LESSLanguage;

/** The stylesheet of a LESS file (or of an embedded LESS block). */
public class LessStyleSheetElementType extends CssStyleSheetElementType {
  public LessStyleSheetElementType() {
    super("LESS_STYLESHEET", LESSLanguage.INSTANCE);
  }
}

package com.intellij.psi.css.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.util.Consumer;

import java.util.List;

/** Class names of attribute values. */
public class CssResolveUtil {
  private CssResolveUtil() {
  }

  /** The class names of the text (see CssUtil.getClassNames), each also given to the consumer. */
  public static List<String> consumeClassNames(String text, PsiElement element, Consumer<String> consumer) {
    return CssUtil.getClassNames(text, element, consumer);
  }
}

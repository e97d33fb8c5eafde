package com.intellij.thymeleaf.lang.support.utils;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import org.jetbrains.annotations.Nullable;

public class ThymeleafCommonUtil {
  /** The template attribute an expression element stands in (for an injected expression, its host's), or null. */
  @Nullable
  public static XmlAttribute getContextAttribute(PsiElement element) {
    PsiLanguageInjectionHost host = InjectedLanguageManager.getInstance(element.getProject()).getInjectionHost(element);
    return PsiTreeUtil.getParentOfType(host != null ? host : element, XmlAttribute.class, false);
  }
}

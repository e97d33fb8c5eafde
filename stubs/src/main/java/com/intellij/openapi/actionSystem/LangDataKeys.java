// Stand-in for the host's language data keys.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

/**
 * Three of the host's many language keys.
 */
public class LangDataKeys extends PlatformDataKeys {
  public static final DataKey<Module> MODULE = DataKey.create("module");
  public static final DataKey<PsiElement[]> PSI_ELEMENT_ARRAY = DataKey.create("psi.Element.array");
  public static final DataKey<PsiElement> PASTE_TARGET_PSI_ELEMENT = DataKey.create("psi.pasteTargetElement");
}

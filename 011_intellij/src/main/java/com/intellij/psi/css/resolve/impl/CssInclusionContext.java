package com.intellij.psi.css.resolve.impl;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiFile;

/** Gives the stylesheets that apply around a file besides its own imports (say, those a page framework includes). */
public abstract class CssInclusionContext {
  public static final ExtensionPointName<CssInclusionContext> EXTENSION_POINT_NAME = ExtensionPointName.create("com.intellij.css.inclusionContext");

  public abstract PsiFile[] getContextFiles(PsiFile file);
}

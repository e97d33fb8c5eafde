/*
 * Finds the url in the background or background-image declaration that encloses an element, and
 * resolves it against its containing file to image files.
 */
package com.intellij.css.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.resolve.impl.CssResolverImpl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Background image helpers. */
public class CssImageUtil {
  private CssImageUtil() {
  }

  /** The url of the background (or background-image) declaration the element is in, or null. */
  public static CssUri findBackgroundImageUri(PsiElement element) {
    // Not strict, so an element that is itself a declaration counts.
    CssDeclaration declaration = PsiTreeUtil.getParentOfType(element, CssDeclaration.class, false);
    if (declaration == null) return null;
    // Lower-cased so that any casing of the property name matches.
    String name = declaration.getPropertyName().toLowerCase();
    if (!name.equals("background") && !name.equals("background-image")) return null;
    // Only the first url in the declaration is returned.
    return PsiTreeUtil.findChildOfType(declaration, CssUri.class);
  }

  /** The image files the url points to. */
  public static Collection<VirtualFile> getImageFiles(CssUri uri) {
    List<VirtualFile> result = new ArrayList<>();
    PsiElement value = uri.getValueElement();
    VirtualFile file = CssResolverImpl.resolveVirtualFile(value, uri.getContainingFile());
    // An unresolved url or a directory gives an empty list; otherwise the list holds exactly one
    // file.
    if (file != null && !file.isDirectory()) result.add(file);
    return result;
  }
}

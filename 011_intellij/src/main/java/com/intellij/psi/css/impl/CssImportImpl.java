/*
 * Represents an @import rule. Its targets may be plain string children or url(...) children;
 * getUriElements gathers both, getUriStrings turns them into unquoted text, and resolve maps each
 * one to files through CssResolveManager. isScreen reports whether the rule applies to screen
 * media.
 */
package com.intellij.psi.css.impl;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.descriptor.CssMediaType;
import com.intellij.psi.css.resolve.CssResolveManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayFactory;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CssImportImpl extends CssElementImpl implements CssImport {

  /**
   * Used by the import list to build arrays of imports; a request for zero elements returns the
   * shared CssImport.EMPTY_ARRAY instead of allocating.
   */
  final static ArrayFactory<CssImport> ARRAY_FACTORY = new ArrayFactory<CssImport>() {
    @Override
    @NotNull
    public CssImport[] create(int count) {
      final CssImport[] cis = count == 0 ? CssImport.EMPTY_ARRAY : new CssImport[count];
      if (cis == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                      "com/intellij/psi/css/impl/CssImportImpl$1", "create"));
      }
      return cis;
    }
  };
  private static final PsiElement[] EMPTY_PSI_ARRAY = new PsiElement[0];

  CssImportImpl() {
    super(CssElementTypes.CSS_IMPORT);
  }

  @Override
  @NotNull
  public String[] getUriStrings() {
    final String[] ss = ContainerUtil.map2Array(getUriElements(), String.class,
                                                new Function<PsiElement, String>() {
                                                  @Override
                                                  public String fun(PsiElement element) {
                                                    // Surrounding quotes are stripped, so both "a.css"
                                                    // and 'a.css' give a.css, and url(...) values go
                                                    // through the same step.
                                                    return StringUtil.stripQuotesAroundValue(element.getText());
                                                  }
                                                });
    if (ss == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssImportImpl", "getUriStrings"));
    }
    return ss;
  }

  @Override
  @NotNull
  public PsiElement[] getUriElements() {
    // String children are added first and url(...) values after them, so when both occur the order
    // follows kind, not source position.
    final List<PsiElement> result = new ArrayList<PsiElement>();
    result.addAll(PsiTreeUtil.getChildrenOfTypeAsList(this, CssString.class));
    final List<CssUriImpl> uris = PsiTreeUtil.getChildrenOfTypeAsList(this, CssUriImpl.class);
    for (CssUriImpl uri : uris) {
      final PsiElement valueElement = uri.getValueElement();
      // A url() with no value, or whose value is an error element, is skipped and contributes no
      // URI.
      if (valueElement != null && !(valueElement instanceof PsiErrorElement)) {
        result.add(valueElement);
      }
    }
    // An empty result returns the shared EMPTY_PSI_ARRAY.
    final PsiElement[] elements = !result.isEmpty() ? result.toArray(new PsiElement[result.size()]) : EMPTY_PSI_ARRAY;
    if (elements == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssImportImpl", "getUriElements"));
    }
    return elements;
  }

  @Nullable
  private CssMediumListImpl getMediumList() {
    // Direct child lookup; null when the import lists no media.
    return getChildOfType(CssMediumListImpl.class);
  }

  @Override
  public boolean isScreen() {
    final CssMediumListImpl mediumList = getMediumList();
    // An import with no medium list counts as screen; otherwise SCREEN must be among the listed
    // types.
    return mediumList == null || mediumList.getTypes().contains(CssMediaType.SCREEN);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "visitor", "com/intellij/psi/css/impl/CssImportImpl", "accept"));
    }
    // CSS visitors get visitCssImport; other visitors get visitElement.
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssImport(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  @Override
  @NotNull
  public PsiFile[] resolve() {
    final Collection<PsiFile> result = new ArrayList<PsiFile>();
    for (PsiElement element : getUriElements()) {
      // Files from each URI are appended in order, resolved against the containing file, so a file
      // reached from two URIs appears twice.
      Collections.addAll(result, CssResolveManager.getInstance().resolveFiles(element, getContainingFile()));
    }
    final PsiFile[] files = !result.isEmpty() ? result.toArray(new PsiFile[result.size()]) : PsiFile.EMPTY_ARRAY;
    if (files == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssImportImpl", "resolve"));
    }
    return files;
  }
}

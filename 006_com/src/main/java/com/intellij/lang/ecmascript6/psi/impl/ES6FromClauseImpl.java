/*
 * PSI element for the module-source clause of an import or export. Its references come from the
 * registered reference providers and are cached on the element, and getReference picks the last of
 * them. JavaScript element visitors get the clause-specific callback, which the ES6 annotating
 * visitor uses to check these references. Resolution to files is separate: it looks up the quoted
 * relative path in the directory of the containing file.
 */
package com.intellij.lang.ecmascript6.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.PsiElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ES6FromClauseImpl extends JSElementImpl implements ES6FromClause {
  public ES6FromClauseImpl(final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    // JavaScript visitors get visitES6FromClause; any other visitor falls back to the generic
    // visitElement.
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitES6FromClause(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  @Override
  @NotNull
  public PsiReference[] getReferences() {
    // The provider results are stored as a cached value on this element, with the element itself
    // as the dependency, so calcReferences runs only when no valid cached array exists.
    PsiReference[] cachedReferences = CachedValuesManager.getCachedValue(this, new CachedValueProvider<PsiReference[]>() {
      @Nullable
      @Override
      public Result<PsiReference[]> compute() {
        return Result.create(calcReferences(), ES6FromClauseImpl.this);
      }
    });
    return cachedReferences;
  }

  @NotNull
  private PsiReference[] calcReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  /**
   * The file a relative module path names beside this file: the path as written, or with ".js",
   * ".ts" or "/index.js" added; a module name that is no relative path resolves to none here.
   */
  @Override
  public java.util.Collection<PsiElement> resolveReferencedElements() {
    ASTNode literal = getNode().findChildByType(JSTokenTypes.STRING_LITERAL);
    // The original file is used so that a copy of the file still resolves against the real file's
    // directory; with no virtual file there is no directory, and the result is empty.
    com.intellij.openapi.vfs.VirtualFile file = getContainingFile().getOriginalFile().getVirtualFile();
    com.intellij.openapi.vfs.VirtualFile dir = file == null ? null : file.getParent();
    String path = literal == null ? "" : com.intellij.openapi.util.text.StringUtil.unquoteString(literal.getText());
    // A missing literal gives the empty path, which fails the leading-dot test, so a clause
    // without a literal resolves to nothing.
    if (dir == null || !path.startsWith(".")) return java.util.Collections.emptyList();
    // The suffixes are tried in this order and the first hit wins: for "./util" the lookups are
    // "./util", "./util.js", "./util.ts", then "./util/index.js".
    for (String suffix : new String[]{"", ".js", ".ts", "/index.js"}) {
      com.intellij.openapi.vfs.VirtualFile target = dir.findFileByRelativePath(path + suffix);
      // A directory match is skipped, so a "./lib" that names a folder goes on to
      // "./lib/index.js".
      if (target != null && !target.isDirectory()) {
        PsiElement psi = getManager().findFile(target);
        if (psi != null) return java.util.Collections.singletonList(psi);
      }
    }
    return java.util.Collections.emptyList();
  }

  @Override
  public PsiReference getReference() {
    final PsiReference[] references = getReferences();
    // Null when the providers give no reference at all.
    return references.length > 0 ? references[references.length - 1] : null;
  }
}

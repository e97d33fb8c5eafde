/*
 * Base class for CSS composite elements. It provides a per-element cache validated against the
 * containing file's modification stamp: subclasses override initCache and call checkIfCached
 * before reading their cached data. It also provides helpers that find a typed child, or a token
 * of given types searched depth-first through nested CSS elements.
 */
package com.intellij.psi.css.impl;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiInvalidElementAccessException;
import com.intellij.psi.css.CssElement;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlToken;

import org.jetbrains.annotations.Nullable;

public class CssElementImpl extends CompositePsiElement implements CssElement {
  /**
   * Holds the file's modification stamp taken when initCache last ran; -1 means the cache was
   * never built or has been invalidated.
   */
  private long myModificationStamp;
  private static final int INIT_STAMP_VALUE = -1;

  private static final Logger LOG = Logger.getInstance("#com.intellij.psi.impl.source.tree.CompositePsiElement");

  CssElementImpl(IElementType type) {
    super(type);
    // The cache starts invalid, so the first checkIfCached call always runs initCache.
    invalidateCache();
  }

  protected void invalidateCache() {
    myModificationStamp = INIT_STAMP_VALUE;
  }

  protected void checkIfCached() {
    if (isModified()) {
      // initCache runs before the stamp is recorded. If initCache throws, the old stamp stays, and
      // the next call tries again.
      initCache();
      updateModificationStamp();
    }
  }

  protected void updateModificationStamp() {
    myModificationStamp = getContainingFile().getModificationStamp();
  }

  protected boolean isModified() {
    try {
      // The file's stamp changes on any edit to that file, so an edit anywhere in the file
      // rebuilds this element's cache.
      return (myModificationStamp == INIT_STAMP_VALUE) ||
             (myModificationStamp != getContainingFile().getModificationStamp());
    }
    catch (PsiInvalidElementAccessException e) {
      try {
        //noinspection HardCodedStringLiteral
        StringBuilder sb = new StringBuilder();
        sb.append("Invalid instance of: ").append(getClass().getName()).append("\n");
        PsiElement parent = getParent();
        if (parent != null) {
          //noinspection HardCodedStringLiteral
          sb.append("Parent is: ").append(getParent()).append("\n");
          //noinspection HardCodedStringLiteral
          sb.append("Parent text: ").append(getParent().getNode().getText()).append("\n");
          //noinspection HardCodedStringLiteral
          sb.append("Parent is valid: ").append(getParent().isValid()).append("\n");
        }
        //noinspection HardCodedStringLiteral
        sb.append("Text: ").append(getNode().getText()).append("\n");
        // Diagnostics about the invalid element are logged at info level together with the
        // original exception. Any exception raised while building this text is ignored.
        LOG.info(sb.toString(), e);
      }
      catch (Exception e1) {
         //no need to report this error to the IDE
      }
      // An invalid element reports itself as unmodified, so checkIfCached does not rebuild the
      // cache.
      return false;
    }
  }

  /**
   * By default there is nothing to cache.
   */
  protected void initCache() {

  }

  @Nullable
  final <T extends PsiElement> T getChildOfType(Class<T> clazz) {
    return PsiTreeUtil.getChildOfType(this, clazz);
  }

  @Nullable
  final XmlToken getToken(IElementType... tokenTypes) {
    // Returns the first match in child order. A nested CSS element is searched completely before
    // its next sibling, and children that are neither tokens nor CSS elements are skipped. Null
    // means no match.
    final PsiElement[] elements = getChildren();

    for (PsiElement element : elements) {
      if (element instanceof XmlToken) {
        final XmlToken token = (XmlToken)element;

        for (IElementType type : tokenTypes) {
          if (type == token.getTokenType()) return token;
        }
      } else if (element instanceof CssElementImpl) {
        final XmlToken token = ((CssElementImpl)element).getToken(tokenTypes);
        if (token != null) return token;
      }
    }
    return null;
  }

  protected XmlToken findFirstIdentifierOrFunctionToken() {
    // Returns null when no child token has a name token type.
    return getToken(CssElementTypes.NAME_TOKEN_TYPES.getTypes());
  }
}

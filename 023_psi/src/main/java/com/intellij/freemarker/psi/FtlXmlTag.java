/*
 * Serves as the base for FreeMarker directive tags: it tells whether a tag is closed by looking
 * for end-directive tokens among its direct children, and it feeds the declarations of nested tags
 * to a scope processor. processDirectiveDeclarations walks children from last to first and
 * recurses into nested tags, so the processor sees later declarations before earlier ones.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.directives.FtlDirective;
import com.intellij.freemarker.psi.directives.FtlDirectiveType;
import com.intellij.freemarker.psi.directives.FtlFileReferenceDirective;
import com.intellij.freemarker.psi.directives.FtlIfDirective;
import com.intellij.freemarker.psi.directives.FtlIncludeDirective;
import com.intellij.freemarker.psi.directives.FtlSignatureDirective;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.PlatformIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FtlXmlTag extends FtlCompositeElement {

  protected FtlXmlTag(@NotNull ASTNode astNode) {
    super(astNode);
  }

  /**
   * True once an end directive start token is a direct child.
   */
  public boolean isClosed() {
    return findChildByType(FtlElementTypes.END_DIRECTIVE_START) != null;
  }

  /**
   * Looks for the opening tag's end, either a plain or an empty directive end; the tag counts as
   * unclosed if neither exists or if the end found starts after the end tag starts.
   */
  public boolean isOpeningTagClosed() {
    PsiElement tagEnd = getStartTagEndElement();
    if(tagEnd == null)
      tagEnd = findChildByType(FtlElementTypes.EMPTY_DIRECTIVE_END);
    if(tagEnd == null)
      return false;
    final PsiElement endTag = findChildByType(FtlElementTypes.END_DIRECTIVE_START);
    if(endTag != null && tagEnd.getTextRange().getStartOffset() > endTag.getTextRange().getStartOffset())
      return false;
    return true;
  }

  @Nullable
  public PsiElement getStartTagEndElement() {
    return findChildByType(FtlElementTypes.DIRECTIVE_END);
  }


  /**
   * False only for tags closed by an empty directive end, which need no end tag.
   */
  public boolean needsClosing() {
    return findChildByType(FtlElementTypes.EMPTY_DIRECTIVE_END) == null;
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state,
                                     @Nullable PsiElement lastParent, @NotNull PsiElement place) {
    // Nested declarations are honored from the start only when the walk did not come up from
    // inside this tag.
    return processDirectiveDeclarations(processor, state, lastParent, lastParent == null);
  }

  /**
   * Returns false as soon as the processor asks to stop or a stop directive is met. Signature
   * directives are always offered, and file references other than includes always have their files
   * processed; nested declarations and included files count only where honorAssigns holds.
   */
  public boolean processDirectiveDeclarations(PsiScopeProcessor processor, ResolveState state, @Nullable PsiElement lastParent, boolean honorAssigns) {
    for (PsiElement child = getLastChild(); child != null; child = child.getPrevSibling()) {
      if (child != lastParent && child instanceof FtlXmlTag) {
        if (FtlIfDirective.isBranch(child))
          continue;   // simple conditionals are irrelevant
        if (child instanceof FtlSignatureDirective) {
          if (!processor.execute(child, state))
            return false;
        }
        // declarations of tags preceding lastParent are visible
        if (honorAssigns) {
          // a stop directive ends processing
          if (FtlDirectiveType.isDirective(child, "stop"))
            return false;
          if (!((FtlXmlTag) child).processDirectiveDeclarations(processor, state, null, true)) {
            return false;
          }
        }
        if (child instanceof FtlFileReferenceDirective) {
          if (!processor.execute(child, state))
            return false;
          if (!(child instanceof FtlIncludeDirective) || honorAssigns) {
            if (!((FtlFileReferenceDirective) child).processDeclarationsInFile(processor, state))
              return false;
          }
        }
      }
      // Once the backward walk passes lastParent, all earlier siblings are processed fully.
      // Example: for children A, B, P, C with lastParent P, C yields only signatures and
      // non-include file references, while B and A are recursed into.
      honorAssigns |= lastParent == child;
    }
    return true;
  }

  public FtlXmlTag[] getSubTags() {
    return findChildrenByClass(FtlXmlTag.class);
  }

  public FtlDirective[] getSubDirectives() {
    return findChildrenByClass(FtlDirective.class);
  }

  /**
   * The index is ignored; every tag shows the same icon.
   */
  public Icon getElementIcon(int i) {
    return PlatformIcons.XML_TAG_ICON;
  }

  public String getPresentableName() {
    return getDirectiveTagName();
  }

  public abstract String getDirectiveTagName();

  @Nullable
  public abstract PsiElement getStartTagNameElement();

}

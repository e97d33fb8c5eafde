/*
 * Models a macro call tag: the called macro's reference is found among its children, the tag's
 * display name is built from that reference, and the call's loop variables are offered to lookups
 * made from inside the tag before the superclass processes the rest.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlElementTypes;
import com.intellij.freemarker.psi.FtlQualifiedReference;
import com.intellij.freemarker.psi.FtlXmlTag;
import com.intellij.freemarker.psi.variables.FtlMacroLoopVariable;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A macro call, &lt;@name args; loopVariables&gt;, with its body where it has one.
 */
public class FtlMacro extends FtlXmlTag {
  public FtlMacro(@NotNull ASTNode astNode) {
    super(astNode);
  }

  /** The called macro's name, possibly qualified by a namespace. */
  @Nullable
  public FtlQualifiedReference getMacroReference() {
    return findChildByClass(FtlQualifiedReference.class);
  }

  @Override
  public String getDirectiveTagName() {
    FtlQualifiedReference reference = getMacroReference();
    // With no reference child the name is just "@"; a reference with text ns.m gives "@ns.m".
    return "@" + (reference == null ? "" : reference.getText());
  }

  @Nullable
  @Override
  public PsiElement getStartTagNameElement() {
    // The reference serves as the start tag's name only while a MACRO_START token is a direct
    // child; otherwise this returns null.
    return findChildByType(FtlElementTypes.MACRO_START) == null ? null : getMacroReference();
  }

  /** Inside the body the loop variables after ';' are visible. */
  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state,
                                     @Nullable PsiElement lastParent, @NotNull PsiElement place) {
    // A null lastParent means the lookup did not come up from a child, so references outside the
    // call miss the loop variables; a false from the processor ends the whole search at once.
    if (lastParent != null) {
      for (FtlMacroLoopVariable variable : findChildrenByClass(FtlMacroLoopVariable.class)) {
        if (!processor.execute(variable, state)) return false;
      }
    }
    return super.processDeclarations(processor, state, lastParent, place);
  }
}

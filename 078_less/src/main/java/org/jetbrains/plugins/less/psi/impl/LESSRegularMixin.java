/*
 * PSI for a mixin declaration built either on a tree node or on a stub. The full name and the
 * argument flag come from the stub when there is one, and otherwise from the children, so they can
 * be read without the tree. The other methods build on getNameElement and getArgumentsListElement,
 * which subclasses override. The short name is the full name without its first character.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LessArgument;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;

import java.util.ArrayList;
import java.util.List;

/** ".name(arguments) when (guard) { ... }": on its tree node, or on a stub that keeps its name. */
public class LESSRegularMixin extends StubBasedPsiElementBase<LessMixinStub> implements LESSMixin {
  public LESSRegularMixin(ASTNode node) {
    super(node);
  }

  public LESSRegularMixin(LessMixinStub stub, IStubElementType nodeType) {
    super(stub, nodeType);
  }

  /** The element holding the name. */
  protected PsiElement getNameElement() {
    return PsiTreeUtil.getChildOfType(this, LESSMixinName.class);
  }

  @Override
  public String getFullName() {
    // The text path removes whitespace the same way as invocations do, so declaration and
    // invocation names compare equal.
    if (getStub() != null) return getStub().getFullName();
    PsiElement name = getNameElement();
    return name == null ? "" : name.getText().replaceAll("\\s", "");
  }

  @Override
  public String getName() {
    String fullName = getFullName();
    // Drops the leading '.' or '#': ".button" gives "button"; an empty name stays empty.
    return fullName.isEmpty() ? fullName : fullName.substring(1);
  }

  @Override
  public PsiElement setName(String name) {
    PsiElement nameElement = getNameElement();
    if (nameElement instanceof LESSMixinName) ((LESSMixinName)nameElement).setName(name);
    return this;
  }

  @Override
  public String getNamespaceInContext(PsiElement context) {
    StringBuilder result = new StringBuilder();
    // Walks up the enclosing mixins while each one lies strictly inside the context, inserting
    // each name at the front so the outermost comes first. For ".m" in "#a { #b { .m { } } }",
    // with the file as context, the result is "#a>#b". The walk stops at the first mixin outside
    // the context.
    for (LESSMixin m = PsiTreeUtil.getParentOfType(this, LESSMixin.class); m != null && PsiTreeUtil.isAncestor(context, m, true);
         m = PsiTreeUtil.getParentOfType(m, LESSMixin.class)) {
      result.insert(0, result.length() == 0 ? m.getFullName() : m.getFullName() + ">");
    }
    return result.toString();
  }

  @Override
  public boolean hasArguments() {
    // With a stub, its stored flag is used; otherwise the LessArgument children are counted.
    return getStub() != null ? getStub().hasArguments() : getArguments().length > 0;
  }

  @Override
  public String getArgumentsString() {
    LESSArgumentList list = getArgumentsListElement();
    // The argument list's text in parentheses: a list reading "@a" gives "(@a)".
    return list == null ? "" : "(" + list.getText() + ")";
  }

  @Override
  public LESSArgumentList getArgumentsListElement() {
    // Null when there is no node, so the argument methods return empty results.
    return getNode() == null ? null : PsiTreeUtil.getChildOfType(this, LESSArgumentList.class);
  }

  @Override
  public LessArgument[] getArguments() {
    List<LessArgument> result = new ArrayList<>();
    LESSArgumentList list = getArgumentsListElement();
    if (list != null) {
      for (PsiElement child : list.getChildren()) {
        // Only LessArgument children are kept; separators and other children are skipped.
        if (child instanceof LessArgument) result.add((LessArgument)child);
      }
    }
    return result.toArray(new LessArgument[0]);
  }

  @Override
  public PsiElement getTargetForReference() {
    // A declared mixin is its own target; the primitive mixin points to its selector instead.
    return this;
  }

  @Override
  public ItemPresentation getPresentation() {
    // The presentation text is the full name followed by the arguments, such as ".m(@a)".
    return LessElementImpl.presentation(this, getFullName() + getArgumentsString());
  }
}

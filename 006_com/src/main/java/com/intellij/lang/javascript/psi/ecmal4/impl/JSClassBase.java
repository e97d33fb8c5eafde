/*
 * Gives PSI access to a JavaScript class declaration. The extends, implements and attribute lists
 * are read as stub-or-PSI children, and the qualified name comes from JSPsiImplUtils. Members come
 * from a scan of the direct children that are source elements. Functions, fields and the
 * constructor are each filtered from that scan, so every call walks the children again.
 * processMembers feeds the same members to a scope processor and splits each var statement into
 * its variables.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A class: its name, extends and implements lists and members.
 */
public abstract class JSClassBase<T extends StubElement> extends JSStubElementImpl<T> implements JSClass {
  /**
   * Builds the class from a parsed AST node.
   */
  protected JSClassBase(ASTNode node) {
    super(node);
  }

  /**
   * Builds the class from a stub, so the list getters can be answered without parsing the file.
   */
  protected JSClassBase(StubElement stub, IStubElementType type) {
    super(stub, type);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // JavaScript visitors get the class-specific callback, and any other visitor gets the generic
    // one.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSClass(this);
    else visitor.visitElement(this);
  }

  @Override
  public JSReferenceList getExtendsList() {
    // Null when the declaration has no extends clause.
    return getStubOrPsiChild(JSStubElementTypes.EXTENDS_LIST);
  }

  @Override
  public JSReferenceList getImplementsList() {
    return getStubOrPsiChild(JSStubElementTypes.IMPLEMENTS_LIST);
  }

  @Override
  public JSAttributeList getAttributeList() {
    return getStubOrPsiChild(JSStubElementTypes.ATTRIBUTE_LIST);
  }

  @Override
  public String getQualifiedName() {
    return JSPsiImplUtils.getQName(this);
  }

  @Override
  public JSFunction[] getFunctions() {
    // Keeps the function members in source order, and nested functions are not included.
    List<JSFunction> result = new ArrayList<>();
    for (PsiElement member : getMembers()) {
      if (member instanceof JSFunction) result.add((JSFunction)member);
    }
    return result.toArray(JSFunction.EMPTY_ARRAY);
  }

  @Override
  public JSVariable[] getFields() {
    List<JSVariable> result = new ArrayList<>();
    for (PsiElement member : getMembers()) {
      // Each var statement adds all of its variables, so var a, b; adds two fields.
      if (member instanceof JSVarStatement) java.util.Collections.addAll(result, ((JSVarStatement)member).getVariables());
    }
    return result.toArray(JSVariable.EMPTY_ARRAY);
  }

  @Override
  public JSFunction getConstructor() {
    // With class Foo and functions bar and Foo, this returns Foo. A function named constructor
    // matches even when the class has no name, and the first match in source order wins.
    String name = getName();
    for (JSFunction function : getFunctions()) {
      if ("constructor".equals(function.getName()) || name != null && name.equals(function.getName())) return function;
    }
    return null;
  }

  /** The declarations in the class body. */
  protected PsiElement[] getMembers() {
    List<PsiElement> result = new ArrayList<>();
    // Only direct children are examined, and those that are not JSSourceElement, such as braces,
    // are dropped.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof JSSourceElement) result.add(child);
    }
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  /** Offers the class members to the processor. */
  protected boolean processMembers(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    for (PsiElement member : getMembers()) {
      // Variables are offered one by one instead of their var statement, so a name lookup sees
      // each declared field.
      if (member instanceof JSVarStatement) {
        for (JSVariable variable : ((JSVarStatement)member).getVariables()) {
          // Stops at the first member the processor rejects and returns false. The result is true
          // only when every member was accepted.
          if (!processor.execute(variable, state)) return false;
        }
      }
      else if (!processor.execute(member, state)) return false;
    }
    return true;
  }

}

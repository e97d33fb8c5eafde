/*
 * Represents a TypeScript function parameter on top of the plain JavaScript parameter. Its type is
 * built from the type annotation child, unwrapping arrays for rest parameters. The optional and
 * rest flags come from the stub when present, otherwise from the '?' and '...' tokens. Parameters
 * marked public or private inside a class get a search scope tied to that class.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptArrayType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSParameterImpl;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.stubs.JSParameterStub;
import com.intellij.lang.javascript.psi.types.JSAnyType;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptParameterImpl extends JSParameterImpl {

  public TypeScriptParameterImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptParameterImpl(final JSParameterStub stub) {
    super(stub, TypeScriptElementTypes.TYPESCRIPT_PARAMETER);
  }

  @Nullable
  protected JSType doGetType() {
    final ASTNode typeExprChild = JSPsiImplUtils.getTypeExpressionFromDeclaration(this);

    JSType type = null;
    // Rest detection here always reads the tree for a '...' token, not the stub.
    boolean isRest = getNode().findChildByType(JSTokenTypes.DOT_DOT_DOT) != null;
    if (typeExprChild != null) {
      PsiElement element = typeExprChild.getPsi();
      // For a rest parameter annotated as an array, the element type is used: for ...args:
      // string[], the type built is that of string.
      if (isRest && element instanceof TypeScriptArrayType) {
        element = ((TypeScriptArrayType) element).getType();
      }
      // Annotations that are not TypeScriptType elements become JSAnyType. With no annotation at
      // all, the result is null.
      type = element instanceof TypeScriptType ? TypeScriptTypeParser.buildTypeFromTypeScript(((TypeScriptType)element)) : JSAnyType.get(element, true);
    }
    return type;
  }

  public boolean isOptional() {
    final JSParameterStub stub = getStub();
    if (stub != null) {
      return stub.isOptional();
    }
    // Optional when it has an initializer, as in x = 1, or a '?' token, as in x?.
    return getInitializer() != null || getNode().findChildByType(JSTokenTypes.QUEST) != null;
  }

  public boolean isRest() {
    final JSParameterStub stub = getStub();
    if (stub != null) {
      return stub.isRest();
    }
    return getNode().findChildByType(JSTokenTypes.DOT_DOT_DOT) != null;
  }

  @NotNull
  @Override
  public SearchScope getUseScope() {
    final JSAttributeList attributeList = getAttributeList();
    final JSAttributeList.AccessType explicitAccessType = attributeList != null ? attributeList.getExplicitAccessType() : null;
    // Public gives the enclosing class's use scope, and private gives a scope limited to the class
    // text. Other modifiers, no modifier, or no enclosing class fall back to the inherited scope.
    if (explicitAccessType == JSAttributeList.AccessType.PUBLIC || explicitAccessType == JSAttributeList.AccessType.PRIVATE) {
      final JSClass clazz = PsiTreeUtil.getParentOfType(this, JSClass.class);
      if (clazz != null) {
        final SearchScope scope;
        if (explicitAccessType == JSAttributeList.AccessType.PUBLIC) {
          scope = clazz.getUseScope();
        }
        else {
          scope = new LocalSearchScope(clazz);
        }
        return scope;
      }
    }
    return super.getUseScope();
  }

  @Override
  public PsiElement getTypeElement() {
    // Yields a type only when exactly one type child exists. Zero or several give null.
    TypeScriptType[] types = getStubOrPsiChildren(JSElementTypes.TYPESCRIPT_TYPES, TypeScriptType.ARRAY_FACTORY);
    return types.length == 1 ? types[0] : null;
  }
}

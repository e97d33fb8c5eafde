/*
 * TypeScript class declaration element that is never an interface. It reads its deprecation flag
 * from the stub or computes it from the element. Its members are its source-element children,
 * except that each constructor is replaced by its parameter properties.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptClass;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.stubs.JSQualifiedStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptClassStub;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TypeScriptClassImpl extends TypeScriptClassBase<TypeScriptClassStub> implements TypeScriptClass {
  public TypeScriptClassImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptClassImpl(final TypeScriptClassStub stub) {
    super(stub, JSStubElementTypes.TYPESCRIPT_CLASS);
  }

  @Override
  public boolean isInterface() {
    return false;
  }

  @Override
  public boolean isDeprecated() {
    // The stub's flag is used when present; otherwise JSDocumentationUtils computes it from this
    // element.
    final TypeScriptClassStub stub = getStub();
    if (stub != null) {
      return stub.isDeprecated();
    } else {
      return JSDocumentationUtils.calculateDeprecated(this);
    }
  }

  @Override
  @NotNull
  protected PsiElement[] getMembers() {
    JSSourceElement[] children = getStubOrPsiChildren(
      JSElementTypes.JSExtendedLanguagesTokenSetProvider.SOURCE_ELEMENTS,
      JSSourceElement.EMPTY_ARRAY
    );

    List<PsiElement> members = new ArrayList<PsiElement>(children.length);
    for(JSSourceElement child:children) {
      // A constructor is not a member itself. Only its parameters with an access-type element in
      // their attribute list become members, so constructor(public a, b) contributes a and not b.
      if (child instanceof JSFunction && ((JSFunction)child).isConstructor()) {
        for(JSParameter parameter:((JSFunction)child).getParameters()) {
          final JSAttributeList list = parameter.getAttributeList();
          if (list != null && list.findAccessTypeElement() != null) {
            members.add(parameter);
          }
        }
      } else {
        // All other source elements pass through in their original order.
        members.add(child);
      }
    }

    return members.toArray(new PsiElement[members.size()]);
  }
}

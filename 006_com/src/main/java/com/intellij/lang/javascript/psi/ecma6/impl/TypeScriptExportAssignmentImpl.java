/*
 * Export-assignment element that names one exported value and finds the declarations it refers to.
 * The name comes from the stub or from the reference-expression child's text, and lookup climbs
 * outward from the parent through enclosing scopes.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.stubs.TypeScriptExportAssignmentStub;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class TypeScriptExportAssignmentImpl extends JSStubElementImpl<TypeScriptExportAssignmentStub> implements TypeScriptExportAssignment {
  public TypeScriptExportAssignmentImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptExportAssignmentImpl(TypeScriptExportAssignmentStub stub, IStubElementType signature) {
    super((StubElement)stub, signature);
  }

  @Override
  public void accept(final @NotNull PsiElementVisitor visitor) {
    // JS visitors get the dedicated visit method; other visitors see a plain element.
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitTypeScriptExportAssignment(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  @Override
  @NotNull
  public Collection<JSElement> findReferencedElements() {
    // Each enclosing JSElement is tried in turn, and the first scope with any match wins, so an
    // inner declaration hides an outer one of the same name. The climb ends after the file, or
    // earlier at a parent that is not a JSElement.
    PsiElement context = getParent();
    String name = getExportedValue();
    if (name != null) {
      while (context instanceof JSElement) {
        Collection<JSElement> result = JSResolveUtil.findNamedElementsInScope(name, (JSElement)context);
        if (!result.isEmpty()) return result;
        if (context instanceof PsiFile) break;
        context = context.getParent();
      }
    }
    // Empty when there is no name or no scope has a match.
    return Collections.emptyList();
  }

  @Override
  public String getExportedValue() {
    final TypeScriptExportAssignmentStub stub = getStub();
    if (stub != null) {
      return stub.getExportedValue();
    } else {
      final ASTNode refNode = getNode().findChildByType(JSElementTypes.REFERENCE_EXPRESSION);
      // Null when there is no reference-expression child. The text keeps any dots, e.g. "a.b".
      return refNode != null ? refNode.getText() : null;
    }
  }
}

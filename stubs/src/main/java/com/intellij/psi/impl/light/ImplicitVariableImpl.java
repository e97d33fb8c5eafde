// Stand-in for the host's implicit variable: a name identifier, a type and the scope it lives in, as given.
package com.intellij.psi.impl.light;

import com.intellij.psi.ImplicitVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiType;

public class ImplicitVariableImpl extends LightElement implements ImplicitVariable {
  protected PsiIdentifier myNameIdentifier;
  protected final PsiManager myManager;
  private final PsiType myType;
  private final boolean myWritable;
  private final PsiElement myScope;

  public ImplicitVariableImpl(PsiManager manager, PsiIdentifier nameIdentifier, PsiType type, boolean writable, PsiElement scope) {
    super(manager == null ? null : manager.getProject());
    myManager = manager;
    myNameIdentifier = nameIdentifier;
    myType = type;
    myWritable = writable;
    myScope = scope;
  }

  @Override
  public String getName() {
    return myNameIdentifier == null ? null : myNameIdentifier.getText();
  }

  @Override
  public PsiIdentifier getNameIdentifier() {
    return myNameIdentifier;
  }

  @Override
  public PsiType getType() {
    return myType;
  }

  public PsiElement getDeclarationScope() {
    return myScope;
  }

  public boolean isWritable() {
    return myWritable;
  }

  @Override
  public PsiManager getManager() {
    return myManager;
  }

  @Override
  public boolean isValid() {
    return myNameIdentifier == null || myNameIdentifier.isValid();
  }
}

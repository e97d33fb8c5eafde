package com.intellij.sql.symbols.virtual;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;

/**
 * A database object that SQL text implies rather than one a data source holds: a name and the
 * element it comes from.
 */
public abstract class DasVirtualSymbol implements DasObject {
  private final String myName;
  private final PsiElement myContext;

  protected DasVirtualSymbol(@NotNull String name, @NotNull PsiElement context) {
    myName = name;
    myContext = context;
  }

  @Override
  public String getName() {
    return myName;
  }

  @NotNull
  public PsiElement getContextElement() {
    return myContext;
  }

  /** Whether the name is written quoted. */
  public boolean isQuoted() {
    return false;
  }

  @Override
  public String getComment() {
    return null;
  }

  @Override
  public DasObject getDasParent() {
    return null;
  }

  @Override
  public JBIterable<? extends DasObject> getDasChildren(ObjectKind kind) {
    return JBIterable.empty();
  }
}

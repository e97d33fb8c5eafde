package com.intellij.sql.symbols.virtual;

import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * A routine that SQL text implies, such as a function a dialect knows; its arguments are its own.
 */
public abstract class DasVirtualRoutineSymbol extends DasVirtualSymbol implements DasRoutine {
  private final Kind myRoutineKind;

  protected DasVirtualRoutineSymbol(@NotNull String name, @NotNull PsiElement context, @NotNull Kind routineKind) {
    super(name, context);
    myRoutineKind = routineKind;
  }

  @Override
  public ObjectKind getKind() {
    return ObjectKind.ROUTINE;
  }

  @Override
  public Kind getRoutineKind() {
    return myRoutineKind;
  }

  @Override
  public DasArgument getReturnArgument() {
    return null;
  }

  @Override
  public String getPackageName() {
    return null;
  }
}

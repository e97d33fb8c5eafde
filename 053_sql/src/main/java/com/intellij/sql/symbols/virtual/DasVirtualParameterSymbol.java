/*
 * Represents one argument of a routine that exists only in the SQL text. The name and context
 * element go to the base symbol, while this class records the owning routine, the direction and
 * the position. It reports its kind as ARGUMENT and uses the routine as its parent, so a walk up
 * the DAS tree from the argument reaches the routine.
 */
package com.intellij.sql.symbols.virtual;

import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.types.DasType;
import com.intellij.database.types.DasTypeSystemBase;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * An argument of a virtual routine: its name, direction and position among the routine's arguments.
 */
public class DasVirtualParameterSymbol extends DasVirtualSymbol implements DasArgument {
  /**
   * The routine this argument belongs to, returned by getDasParent.
   */
  private final DasRoutine myRoutine;
  private final Direction myDirection;
  /**
   * Position among the routine's arguments, stored as given; the constructor does not check it
   * against the routine.
   */
  private final short myPosition;

  public DasVirtualParameterSymbol(@NotNull PsiElement context, @NotNull DasRoutine routine, @NotNull String name, @NotNull Direction direction, short position) {
    super(name, context);
    myRoutine = routine;
    myDirection = direction;
    myPosition = position;
  }

  @Override
  public ObjectKind getKind() {
    return ObjectKind.ARGUMENT;
  }

  @Override
  public DasObject getDasParent() {
    return myRoutine;
  }

  @Override
  public Direction getArgumentDirection() {
    return myDirection;
  }

  public short getPosition() {
    return myPosition;
  }

  /** The argument's type: unknown unless the routine says. */
  @NotNull
  public DasType getDasType() {
    return DasTypeSystemBase.UNKNOWN;
  }
}

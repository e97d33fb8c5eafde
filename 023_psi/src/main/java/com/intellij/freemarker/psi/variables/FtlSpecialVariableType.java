package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlType;

/**
 * The type of a special variable (.vars, .globals ...): its members are found where it is used.
 */
public abstract class FtlSpecialVariableType extends FtlType {
  @Override
  public String getPresentableText() {
    return "special variable";
  }
}

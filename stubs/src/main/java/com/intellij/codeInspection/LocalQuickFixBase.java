// Stand-in for the host's quick fix base: keeps the name and family it was given.
package com.intellij.codeInspection;

public abstract class LocalQuickFixBase implements LocalQuickFix {
  private final String myName;
  private final String myFamilyName;

  protected LocalQuickFixBase(String name) {
    this(name, name);
  }

  protected LocalQuickFixBase(String name, String familyName) {
    myName = name;
    myFamilyName = familyName;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String getFamilyName() {
    return myFamilyName;
  }
}

// Stand-in for the host's in-memory modifier list owner: a name and its own modifier list.
package com.intellij.psi.impl.light;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiModifierListOwner;

public abstract class LightModifierListOwner extends LightElement implements PsiModifierListOwner {
  private final String myName;
  private LightModifierList myModifierList = new LightModifierList();

  protected LightModifierListOwner(Project project, String name) {
    super(project);
    myName = name;
    myModifierList.setParent(this);
  }

  public String getName() {
    return myName;
  }

  @Override
  public LightModifierList getModifierList() {
    return myModifierList;
  }

  @Override
  public boolean hasModifierProperty(String name) {
    return myModifierList.hasModifierProperty(name);
  }

  public boolean isDeprecated() {
    return myModifierList.findAnnotation("java.lang.Deprecated") != null;
  }

  /** Gives this element a copy of the other's modifiers and annotations. */
  protected <T extends LightModifierListOwner> T withModifiersOf(LightModifierListOwner other) {
    myModifierList = other.myModifierList.copy();
    myModifierList.setParent(this);
    @SuppressWarnings("unchecked") T self = (T)this;
    return self;
  }
}

/*
 * Base for node types in a framework structure tree: each instance keeps a fixed id, icon and
 * descriptive name, plus a mutable list of child types whose parent PSI element is this type's PSI
 * element, which links instances into a tree. Subclasses supply node naming, and a settable
 * customization level decides which levels isCustomizable accepts.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @param <Psi>       Type of corresponding PSI element
 */
public abstract class AbstractElementType<Psi extends PsiElement, ParentPsi extends PsiElement> implements ElementType<Psi, ParentPsi> {
  private final String myTypeId;
  private final Icon myIcon;
  private final String myDescriptiveName;
  /**
   * Null until setCustomizationLevel is called, and while null isCustomizable rejects every level.
   */
  private CustomizationLevel myCustomizationLevel;

  protected AbstractElementType(String typeId,
                                @Nullable Icon closedIcon,
                                String descriptiveName) {
    myTypeId = typeId;
    myIcon = closedIcon;
    myDescriptiveName = descriptiveName;
  }

  @NotNull
  public String getTypeId() {
    return myTypeId;
  }

  public Icon getIcon() {
    return myIcon;
  }

  @NotNull
  public String getDescriptiveName() {
    return myDescriptiveName;
  }

  private final List<ElementType<? extends PsiElement, Psi>> myChildTypes = new ArrayList<ElementType<? extends PsiElement, Psi>>();


  @NotNull
  public List<ElementType<? extends PsiElement, Psi>> getChildTypes() {
    // Returns the list itself rather than a copy, so changes made by callers alter this type's
    // children directly.
    return myChildTypes;
  }

  /**
   * Appends without a duplicate check, so a child added twice appears twice.
   */
  public void addChildType(ElementType<? extends PsiElement, Psi> type) {
    myChildTypes.add(type);
  }

  @Override
  public String toString() {
    return "AbstractElementType{" +
           "myTypeId='" + myTypeId + '\'' +
           ", myChildTypes=" + myChildTypes +
           '}';
  }

  public void setCustomizationLevel(CustomizationLevel customizationLevel) {
    myCustomizationLevel = customizationLevel;
  }

  public boolean isCustomizable(CustomizationLevel level) {

    if (myCustomizationLevel == null) return false;
    // All accepts any requested level, while App or Bundle accept only that same level; for
    // example, a type set to Bundle gives false for App and true for Bundle.
    switch (myCustomizationLevel) {
      case All:
        return true;
      default:
        return level == myCustomizationLevel;
    }


  }
}

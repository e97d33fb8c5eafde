// Stand-in for the host's in-memory class: qualified name, modifiers, supertypes, fields and methods; adding a member adds a copy.
package com.intellij.psi.impl.light;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-memory class whose simple name is the text after the last dot ("a.b.Foo" gives "Foo").
 * Adding a field or method stores a copy parented to the class, getSupers keeps only the
 * supertypes that resolve, and copy adds every member again as a copy.
 */
public class LightPsiClass extends LightModifierListOwner implements PsiClass {
  private final String myQualifiedName;
  private final boolean myInterface;
  private final List<PsiClassType> mySuperTypes = new ArrayList<>();
  private final List<PsiField> myFields = new ArrayList<>();
  private final List<PsiMethod> myMethods = new ArrayList<>();

  public LightPsiClass(Project project, String qualifiedName, boolean isInterface) {
    super(project, qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1));
    myQualifiedName = qualifiedName;
    myInterface = isInterface;
  }

  @Override
  public String getQualifiedName() {
    return myQualifiedName;
  }

  @Override
  public boolean isInterface() {
    return myInterface;
  }

  public void addSuperType(PsiClassType type) {
    mySuperTypes.add(type);
  }

  public PsiClassType[] getSuperTypes() {
    return mySuperTypes.toArray(PsiClassType.EMPTY_ARRAY);
  }

  @Override
  public PsiClass[] getSupers() {
    List<PsiClass> result = new ArrayList<>();
    for (PsiClassType t : mySuperTypes) {
      PsiClass c = t.resolve();
      if (c != null) result.add(c);
    }
    return result.toArray(PsiClass.EMPTY_ARRAY);
  }

  @Override
  public PsiField[] getFields() {
    return myFields.toArray(PsiField.EMPTY_ARRAY);
  }

  @Override
  public PsiMethod[] getMethods() {
    return myMethods.toArray(PsiMethod.EMPTY_ARRAY);
  }

  @Override
  public PsiElement[] getChildren() {
    java.util.List<PsiElement> children = new ArrayList<>(List.of(getModifierList()));
    children.addAll(myFields);
    children.addAll(myMethods);
    return children.toArray(PsiElement.EMPTY_ARRAY);
  }

  @Override
  public PsiElement add(PsiElement element) {
    if (element instanceof LightField) {
      LightField copy = ((LightField)element).copy();
      copy.setParent(this);
      myFields.add(copy);
      return copy;
    }
    if (element instanceof LightMethod) {
      LightMethod copy = ((LightMethod)element).copy();
      copy.setParent(this);
      myMethods.add(copy);
      return copy;
    }
    return PsiClass.super.add(element);
  }

  /** Adds a field and gives the one added. */
  public LightField addField(String name, PsiType type) {
    return (LightField)add(new LightField(name, type));
  }

  /** Adds a method (a constructor for a null return type) with an empty body and gives the one added. */
  public LightMethod addMethod(String name, PsiType returnType) {
    return (LightMethod)add(new LightMethod(name, returnType, "{}"));
  }

  @Override
  public boolean hasModifierProperty(String name) {
    return super.hasModifierProperty(name);
  }

  @Override
  public String getText() {
    return (getModifierList().getText() + (myInterface ? " interface " : " class ") + getName()).trim();
  }

  @Override
  public LightPsiClass copy() {
    LightPsiClass copy = new LightPsiClass(getProject(), myQualifiedName, myInterface).withModifiersOf(this);
    copy.mySuperTypes.addAll(mySuperTypes);
    for (PsiField f : myFields) copy.add(f);
    for (PsiMethod m : myMethods) copy.add(m);
    return copy;
  }
}

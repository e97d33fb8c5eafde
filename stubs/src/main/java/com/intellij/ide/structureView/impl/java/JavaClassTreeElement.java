// Stand-in for the host's structure view element of a Java class.
package com.intellij.ide.structureView.impl.java;

import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.psi.PsiClass;

public class JavaClassTreeElement extends PsiTreeElementBase<PsiClass> {
  private final boolean myInherited;

  public JavaClassTreeElement(PsiClass aClass, boolean inherited) {
    super(aClass);
    myInherited = inherited;
  }

  public boolean isInherited() {
    return myInherited;
  }
}

/*
 * An element type for the structure tree that takes the PHP classes of a file whose names end with
 * the given suffix, and names a class node by the class name or, with no class or no name, by the
 * type's descriptive name.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PHP classes whose names end with the suffix, e.g. "Controller".
 */
public class ClassElementType extends AbstractElementType<PhpClass, PsiDirectory> {
  private final String mySuffix;

  ClassElementType(String typeId, String presentableName, String suffix, @Nullable Icon icon) {
    super(typeId, icon, presentableName);
    mySuffix = suffix;
  }

  @NotNull
  public String getNodeName(@Nullable PhpClass element) {
    return element == null || element.getName() == null ? getDescriptiveName() : element.getName();
  }

  /** The classes of the file that this type takes. */
  @NotNull
  public Collection<PhpClass> getMatchingClasses(@NotNull PsiFile file) {
    List<PhpClass> result = new ArrayList<PhpClass>();
    // The search covers the whole tree of the file, so classes at any depth are found, not only
    // top-level ones.
    for (PhpClass phpClass : PsiTreeUtil.findChildrenOfType(file, PhpClass.class)) {
      // The match is case-sensitive; unnamed classes are skipped, and an empty suffix takes every
      // named class.
      if (phpClass.getName() != null && phpClass.getName().endsWith(mySuffix)) {
        result.add(phpClass);
      }
    }
    return result;
  }
}

/*
 * Static helpers for template types and Java class types. One narrows a possibly null template
 * type to a wanted subclass. One flattens composite types, however deeply nested, into the leaf
 * types of a wanted class. One checks whether a Java class type is, or inherits from, a class
 * given by qualified name.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.variables.FtlCompositeType;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FtlPsiUtil {
  private FtlPsiUtil() {
  }

  @Nullable
  public static <T extends FtlType> T asInstanceOf(@Nullable FtlType type, Class<T> aClass) {
    return type == null ? null : type.asInstanceOf(aClass);
  }

  /** The components of the type of the class, composite types taken apart. */
  public static <T extends FtlType> List<T> getAllTypeComponents(@Nullable FtlType type, Class<T> aClass) {
    List<T> result = new ArrayList<T>();
    if (type instanceof FtlCompositeType) {
      // Recursion flattens nested composites in component order, so a composite of (A,
      // composite(B, C)) where only A and C are of the class yields [A, C].
      for (FtlType component : ((FtlCompositeType) type).getComponents()) result.addAll(getAllTypeComponents(component, aClass));
    } else if (aClass.isInstance(type)) {
      result.add(aClass.cast(type));
    }
    return result;
  }

  /** Whether a value of the type is an instance of the class named. */
  public static boolean isAssignableToClass(PsiType type, String qualifiedName) {
    if (!(type instanceof PsiClassType)) return false;
    // An exact name match answers without resolving the class.
    if (qualifiedName.equals(((PsiClassType) type).getQualifiedClassName())) return true;
    PsiClass aClass = ((PsiClassType) type).resolve();
    // A type whose class cannot be resolved counts as not assignable.
    return aClass != null && inherits(aClass, qualifiedName);
  }

  private static boolean inherits(PsiClass aClass, String qualifiedName) {
    for (PsiClass base : aClass.getSupers()) {
      // The search goes depth-first through every supertype returned by getSupers, so an ancestor
      // any number of levels up matches.
      if (qualifiedName.equals(base.getQualifiedName()) || inherits(base, qualifiedName)) return true;
    }
    return false;
  }
}

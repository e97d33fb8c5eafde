/*
 * Gives access to the stub index that maps a short class name to inter-type classes, through one
 * shared instance.
 */
package com.intellij.lang.aspectj.index.stub;

import com.intellij.lang.aspectj.psi.PsiInterTypeClass;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Inter-type classes by short name.
 */
public class AjShortClassNameIndex {
  public static final StubIndexKey<String, PsiInterTypeClass> KEY = StubIndexKey.createIndexKey("aspectj.inter.type.class.shortName");
  private static final AjShortClassNameIndex INSTANCE = new AjShortClassNameIndex();

  public static AjShortClassNameIndex getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the PsiInterTypeClass elements the stub index holds under exactly this short name
   * within the scope, or an empty collection when there are none.
   */
  public Collection<PsiInterTypeClass> get(@NotNull String shortName, @NotNull Project project, @NotNull GlobalSearchScope scope) {
    return StubIndex.getElements(KEY, shortName, project, scope, PsiInterTypeClass.class);
  }
}

// Stand-in for the host's index of PSI stubs: plain, it holds no stubs (the languages that would build them are not here).
package com.intellij.psi.stubs;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;
import java.util.Collections;

public class StubIndex {
  private static final StubIndex ourInstance = new StubIndex();

  public static StubIndex getInstance() {
    return ourInstance;
  }

  public static <K, Psi extends PsiElement> Collection<Psi> getElements(StubIndexKey<K, ? super Psi> indexKey, K key, Project project,
                                                                        GlobalSearchScope scope, Class<Psi> requiredClass) {
    return Collections.emptyList();
  }

  public <K> Collection<K> getAllKeys(StubIndexKey<K, ?> indexKey, Project project) {
    return Collections.emptyList();
  }
}

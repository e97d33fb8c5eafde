/*
 * Collects every Spring Data repository candidate visible to a module and caches the list per
 * module. The candidates are the inheritors of the Repository base interface, each wrapped as a
 * SpringDataStereotypeComponent, followed by the repository definitions from SpringDataUtil. The
 * list lives in a CachedValue kept in the module's user data and is recomputed after
 * out-of-code-block PSI changes.
 */
package com.intellij.spring.data.model.jpa;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.spring.data.model.repository.impl.SpringDataStereotypeComponent;
import com.intellij.spring.data.util.SpringDataUtil;
import com.intellij.spring.model.jam.utils.SpringJamUtils;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JpaRepositoriesUtil {
  /**
   * User-data key under which each module keeps its own cached repository list.
   */
  private static final Key<CachedValue<List<CommonSpringBean>>> ALL_REPOSITORIES_CACHE = Key.create("ALL_REPOSITORIES_CACHE");

  public static List<CommonSpringBean> getAllRepositories(Module module) {
    CachedValue<List<CommonSpringBean>> cachedValue = module.getUserData(ALL_REPOSITORIES_CACHE);
    // The cached value is created on the first call for a module and stored on the module, so
    // later calls reuse it.
    if (cachedValue == null) {

      cachedValue = CachedValuesManager.getManager(module.getProject()).createCachedValue(new CachedValueProvider<List<CommonSpringBean>>() {
        public CachedValueProvider.Result<List<CommonSpringBean>> compute() {

          // The scope covers the module's dependencies and libraries, so the Repository interface
          // and repositories in other modules or jars are found.
          final GlobalSearchScope scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module);

          final PsiClass repositoryClass = JavaPsiFacade.getInstance(module.getProject()).findClass("org.springframework.data.repository.Repository", scope);
          // When the Repository class is absent from the scope the result is empty, and the
          // annotated definitions are not queried either.
          List<CommonSpringBean> resultElements = repositoryClass == null ? Collections.<CommonSpringBean>emptyList() : getRepositoriesCustomBeans(scope, repositoryClass, module);

          // Depending on the out-of-code-block counter drops the list when declarations change,
          // but not for edits inside method bodies.
          return CachedValueProvider.Result.create(resultElements, PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT);

        }
      }, false);

      module.putUserData(ALL_REPOSITORIES_CACHE, cachedValue);
    }
    return cachedValue.getValue();
  }

  private static List<CommonSpringBean> getRepositoriesCustomBeans(@NotNull final GlobalSearchScope scope, @NotNull final PsiClass repositoryClass, @NotNull final Module module) {
    final List<CommonSpringBean> beans = new ArrayList<CommonSpringBean>();
    // Inheritors come first and annotated definitions second, with no deduplication between the
    // two lists.
    beans.addAll(getRepositoryInterfaceInheritors(scope, repositoryClass));
    beans.addAll(getAnnotatedRepositories(module));
    return beans;
  }

  protected static List<? extends CommonSpringBean> getAnnotatedRepositories(@NotNull final Module module) {
    return SpringDataUtil.getRepositoryDefinitions(module);
  }

  private static List<CommonSpringBean> getRepositoryInterfaceInheritors(GlobalSearchScope scope, PsiClass repositoryClass) {
    Collection<PsiClass> allRepositories = SpringJamUtils.findInheritors(repositoryClass, scope);
    return ContainerUtil.map(allRepositories, new Function<PsiClass, CommonSpringBean>() {
      public CommonSpringBean fun(PsiClass psiClass) {
        return new SpringDataStereotypeComponent(psiClass);
      }
    });
  }

}

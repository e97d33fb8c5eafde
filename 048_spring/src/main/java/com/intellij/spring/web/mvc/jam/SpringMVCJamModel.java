/*
 * A per-module service that collects RequestMapping JAM elements over the module together with its
 * dependencies and libraries. It merges the model attributes of those mappings into one
 * collection, dropping repeats. getModelAttributes always asks for class-level mappings as well as
 * method-level ones.
 */
package com.intellij.spring.web.mvc.jam;

import com.intellij.jam.JamService;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.SmartList;

import gnu.trove.THashSet;
import gnu.trove.TObjectHashingStrategy;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SpringMVCJamModel {
  /**
   * The hash uses only the name, while equality needs both name and type. Attributes that share a
   * name but differ in type are both kept. A null name hashes to 0 and matches another null name
   * through Comparing.equal.
   */
  private static final TObjectHashingStrategy<SpringMVCModelAttribute> HASHING_STRATEGY = new TObjectHashingStrategy<SpringMVCModelAttribute>() {
    public int computeHashCode(SpringMVCModelAttribute object) {
      final String name = object.getName();
      return name == null ? 0 : name.hashCode();
    }

    public boolean equals(SpringMVCModelAttribute o1, SpringMVCModelAttribute o2) {
      return Comparing.equal(o1.getName(), o2.getName()) && Comparing.equal(o1.getType(), o2.getType());
    }
  };
  private final Module myModule;

  public static SpringMVCJamModel getModel(@NotNull final Module module) {
    return ModuleServiceManager.getService(module, SpringMVCJamModel.class);
  }

  public SpringMVCJamModel(@NotNull final Module module) {
    myModule = module;
  }

  public List<SpringMVCRequestMapping> getRequestMappings(boolean allowModifiedBySuperClass) {
    final JamService service = JamService.getJamService(myModule.getProject());
    final GlobalSearchScope scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(myModule);
    final List<SpringMVCRequestMapping> result = new SmartList<SpringMVCRequestMapping>();
    // When the flag is true, class-level mappings come first, then method-level ones. When it is
    // false, only method-level mappings are returned.
    if (allowModifiedBySuperClass) {
      result.addAll(service.getJamClassElements(SpringMVCRequestMapping.ClassMapping.META, "org.springframework.web.bind.annotation.RequestMapping", scope));
    }
    result.addAll(service.getJamMethodElements(SpringMVCRequestMapping.MethodMapping.META, "org.springframework.web.bind.annotation.RequestMapping", scope));
    return result;
  }

  public Collection<SpringMVCModelAttribute> getModelAttributes() {
    final List<SpringMVCRequestMapping> mappings = getRequestMappings(true);
    // For example, two handlers that both expose "user" of the same type leave one entry. Per the
    // Set contract, the first one added stays.
    final Set<SpringMVCModelAttribute> attributes = new THashSet<SpringMVCModelAttribute>(
      HASHING_STRATEGY
    );
    for (SpringMVCRequestMapping mapping : mappings) {
      attributes.addAll(mapping.getModelAttributes());
    }
    return attributes;
  }
}

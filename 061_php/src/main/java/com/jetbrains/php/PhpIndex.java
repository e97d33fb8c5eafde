/*
 * Declares the project-level lookup service for PHP symbols. A caller gets it through getInstance,
 * then queries namespaces, constants, variables, functions, classes, interfaces and traits by
 * short name, fully qualified name, signature, search scope or class hierarchy. Every query is
 * abstract, so all results come from the subclass registered as the project component. Name
 * listings return strings, while the other lookups return PSI elements or a PhpType. The filter
 * methods narrow a collection that has already been fetched by namespace instead of querying
 * again.
 */
package com.jetbrains.php;

import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.indexing.ID;
import com.jetbrains.php.lang.psi.elements.Constant;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpNamespace;
import com.jetbrains.php.lang.psi.elements.PhpUse;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PhpIndex {
  @NotNull
  public static PhpIndex getInstance(@NotNull Project project) {
    return project.getComponent(PhpIndex.class);
  }

  public abstract Collection<PhpNamespace> getNamespacesByName(String namespaceFQN);

  @NotNull
  public abstract Collection<String> getAllConstantNames(@Nullable PrefixMatcher matcher);

  @NotNull
  public abstract Collection<String> getAllVariableNames(@Nullable PrefixMatcher matcher);

  @NotNull
  public abstract Collection<String> getAllFunctionNames(@Nullable PrefixMatcher matcher);

  @NotNull
  public abstract Collection<String> getAllClassNames(@Nullable PrefixMatcher matcher);

  /**
   * The interface and trait listings take no prefix matcher, unlike the constant, variable,
   * function and class listings.
   */
  @NotNull
  public abstract Collection<String> getAllInterfaceNames();

  @NotNull
  public abstract Collection<String> getAllTraitNames();

  /**
   * This result has no nullness annotation, so callers should check it, as with the other
   * unannotated lookups here.
   */
  public abstract Collection<String> getChildNamespacesByParentName(@Nullable String namespaceFQN);

  public abstract Collection<String> getTraitUsagesByFQN(@Nullable String classFQN);

  public abstract Collection<PhpUse> getUseAliasesByName(@Nullable String useName);

  @NotNull
  public abstract Collection<Constant> getConstantsByName(@Nullable String constantName);

  @NotNull
  public abstract Collection<Variable> getVariablesByName(@Nullable String variableName);

  @NotNull
  public abstract Collection<Function> getFunctionsByName(@Nullable String variableName);

  @NotNull
  public abstract Collection<PhpClass> getInterfacesByName(@Nullable String variableName);

  public abstract Collection<PhpClass> getTraitsByName(String traitName);

  @NotNull
  public abstract Collection<PhpClass> getClassesByName(@Nullable String variableName);

  @NotNull
  public abstract Collection<PhpClass> getClassesByNameInScope(@Nullable String className, GlobalSearchScope scope);

  /**
   * The only lookup here that returns one class rather than a collection, and it may return null.
   */
  @Nullable
  public abstract PhpClass getClassByName(@Nullable String classFqn);

  @NotNull
  public abstract Collection<PhpClass> getDirectSubclasses(@Nullable String classFqn);

  @NotNull
  public abstract Collection<PhpClass> getAllSubclasses(@Nullable String classFqn);

  public abstract GlobalSearchScope getSearchScope();
  
  public abstract Collection<? extends PhpNamedElement> getBySignature(@NotNull final String signature);
  
  public abstract Collection<? extends PhpNamedElement> getBySignature(@NotNull final String fqn, @Nullable final Set<String> namespaces, int limit);

  /**
   * Protected counterpart of the three-argument getBySignature, with the same namespace set and
   * limit parameters, left for subclasses to implement.
   */
  protected abstract Collection<? extends PhpNamedElement> getBySignatureInternal(@NotNull final String search, @Nullable final Set<String> ns, int limit);

  public abstract Collection<PhpClass> getClasses(@Nullable final Set<String> namespaces, @NotNull final String fqn);

  @NotNull
  public abstract Collection<PhpClass> getClassesByFQN(final String fqn);

  @NotNull
  public abstract Collection<PhpClass> getInterfacesByFQN(final String fqn);

  @NotNull
  public abstract Collection<PhpClass> getTraitsByFQN(final String fqn);

  @NotNull
  public abstract Collection<PhpClass> getAnyByFQN(final String fqn);

  public abstract Collection<PhpClass> getTraitUsages(PhpClass trait);
  
  protected abstract Collection<String> filterKeys(Collection<String> allKeys, final ID common_key);

  /**
   * The result is widened to PhpNamedElement whatever the input type, whereas filterByNamespace
   * keeps the element type T.
   */
  public abstract Collection<PhpNamedElement> filterNamedByNamespace(Collection<? extends PhpNamedElement> namedElements, @Nullable String namespace, boolean strict);

  public abstract <T extends PhpNamedElement> Collection<T> filterByNamespace(@NotNull Collection<T> elements, @Nullable String namespaceFQN);

  /**
   * The visited set must be non-null, so a caller starting a completion passes an empty set rather
   * than null.
   */
  public abstract PhpType completeType(@NotNull Project project, @NotNull PhpType type, @NotNull Set<String> visited);

}

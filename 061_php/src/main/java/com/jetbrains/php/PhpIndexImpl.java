/*
 * Answers PHP symbol queries from the stub indexes over the project's all-scope. Most lookups go
 * through get, which reads one stub index key into a fresh list; classes then keeps one kind of
 * class, and byFQN keeps the elements whose whole normalized name matches. Hierarchy and
 * trait-user queries have no index of their own and scan every class through allClasses, a pass
 * over the whole class index on each call. The only state is the project, and each call builds its
 * results anew.
 */
package com.jetbrains.php;

import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.ID;
import com.jetbrains.php.lang.psi.elements.Constant;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpNamespace;
import com.jetbrains.php.lang.psi.elements.PhpUse;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpClassIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpConstantNameIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpFunctionNameIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpNamespaceIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpUseIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpVariableIndex;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's PHP symbol index over the PHP stub indexes. Short names are looked up as keys; a fully qualified name
 * ("\Foo\Bar", the leading backslash may be left out) by its last segment, then compared whole, ignoring case as PHP
 * does for class, function and namespace names. Classes, interfaces and traits share one index and are told apart by
 * the element. Sub-classes and trait users are found among all classes.
 */
public class PhpIndexImpl extends PhpIndex {
  /**
   * Anything that is neither an interface nor a trait counts as a plain class; the three
   * predicates split the shared class index.
   */
  private static final Predicate<PhpClass> CLASS = c -> !c.isInterface() && !c.isTrait();
  private static final Predicate<PhpClass> INTERFACE = PhpClass::isInterface;
  private static final Predicate<PhpClass> TRAIT = PhpClass::isTrait;

  private final Project myProject;

  public PhpIndexImpl(@NotNull Project project) {
    myProject = project;
  }

  @Nullable
  static String normalize(@Nullable String fqn) {
    // A missing leading backslash is added: "Foo\Bar" gives "\Foo\Bar", "" gives "\", and null
    // stays null.
    return fqn == null || fqn.startsWith("\\") ? fqn : "\\" + fqn;
  }

  /**
   * "\Foo" and "Foo\" both give "\Foo\"; null and "" give the global namespace "\".
   */
  @NotNull
  static String normalizeNamespace(@Nullable String namespace) {
    String result = normalize(namespace == null ? "" : namespace);
    return result.endsWith("\\") ? result : result + "\\";
  }

  private <T extends PsiElement> List<T> get(StubIndexKey<String, T> key, @Nullable String name, GlobalSearchScope scope, Class<T> aClass) {
    // A null name gives an empty list without asking the index; the copy lets callers remove from
    // it.
    return name == null ? new ArrayList<T>() : new ArrayList<T>(StubIndex.getElements(key, name, myProject, scope, aClass));
  }

  private List<String> keys(StubIndexKey<String, ?> key, @Nullable PrefixMatcher matcher) {
    List<String> result = new ArrayList<String>();
    // Every key of the stub index, kept only where the matcher, if one is given, accepts it.
    for (String name : StubIndex.getInstance().getAllKeys(key, myProject)) {
      if (matcher == null || matcher.prefixMatches(name)) {
        result.add(name);
      }
    }
    return result;
  }

  private List<PhpClass> classes(@Nullable String name, GlobalSearchScope scope, Predicate<PhpClass> kind) {
    List<PhpClass> result = get(PhpClassIndex.KEY, name, scope, PhpClass.class);
    // Keeps only the elements of the requested kind.
    result.removeIf(kind.negate());
    return result;
  }

  private List<String> classNames(@Nullable PrefixMatcher matcher, Predicate<PhpClass> kind) {
    List<String> result = new ArrayList<String>();
    for (String name : keys(PhpClassIndex.KEY, matcher)) {
      // A key is kept only if at least one element of the kind stands under it, which costs one
      // index lookup per key.
      if (!classes(name, getSearchScope(), kind).isEmpty()) {
        result.add(name);
      }
    }
    return result;
  }

  private <T extends PhpNamedElement> List<T> byFQN(List<T> elements, @Nullable String fqn) {
    String normalized = normalize(fqn);
    // Both sides are normalized and compared ignoring case, so "foo\bar" keeps "\Foo\Bar". The
    // callers here reach a null fqn only with an empty list, because they look up by
    // shortName(fqn), which is then null.
    elements.removeIf(e -> !normalized.equalsIgnoreCase(normalize(e.getFQN())));
    return elements;
  }

  @Nullable
  private static String shortName(@Nullable String fqn) {
    // The text after the last backslash: "\Foo\Bar" gives "Bar"; "Bar" has no backslash, so
    // lastIndexOf is -1 and it stays whole; "Foo\" gives "".
    return fqn == null ? null : fqn.substring(fqn.lastIndexOf('\\') + 1);
  }

  private List<PhpClass> allClasses(Predicate<PhpClass> kind) {
    List<PhpClass> result = new ArrayList<PhpClass>();
    for (String name : keys(PhpClassIndex.KEY, null)) {
      // Every key of the class index contributes its elements of the kind.
      result.addAll(classes(name, getSearchScope(), kind));
    }
    return result;
  }

  private static boolean containsFQN(@Nullable String[] fqns, String fqn) {
    // fqn must already be normalized; each listed name is normalized before the case-blind
    // comparison, and a null array matches nothing.
    if (fqns != null) {
      for (String each : fqns) {
        if (fqn.equalsIgnoreCase(normalize(each))) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A fully qualified name stands for itself; a relative one, where namespaces are given, is tried in each of them.
   */
  private static List<String> candidates(@NotNull String name, @Nullable Set<String> namespaces) {
    List<String> result = new ArrayList<String>();
    // e.g. "Bar" with {"Foo", "\Baz\"} gives "\Foo\Bar" and "\Baz\Bar"; "\Bar", or "Bar" with no
    // namespaces, gives "\Bar" alone.
    if (name.startsWith("\\") || namespaces == null || namespaces.isEmpty()) {
      result.add(normalize(name));
    }
    else {
      for (String namespace : namespaces) {
        result.add(normalizeNamespace(namespace) + name);
      }
    }
    return result;
  }

  @Override
  public Collection<PhpNamespace> getNamespacesByName(String namespaceFQN) {
    // Looked up by the last segment, then filtered by the whole name.
    return byFQN(get(PhpNamespaceIndex.KEY, shortName(namespaceFQN), getSearchScope(), PhpNamespace.class), namespaceFQN);
  }

  @NotNull
  @Override
  public Collection<String> getAllConstantNames(@Nullable PrefixMatcher matcher) {
    return keys(PhpConstantNameIndex.KEY, matcher);
  }

  @NotNull
  @Override
  public Collection<String> getAllVariableNames(@Nullable PrefixMatcher matcher) {
    return keys(PhpVariableIndex.KEY, matcher);
  }

  @NotNull
  @Override
  public Collection<String> getAllFunctionNames(@Nullable PrefixMatcher matcher) {
    return keys(PhpFunctionNameIndex.KEY, matcher);
  }

  @NotNull
  @Override
  public Collection<String> getAllClassNames(@Nullable PrefixMatcher matcher) {
    return classNames(matcher, CLASS);
  }

  @NotNull
  @Override
  public Collection<String> getAllInterfaceNames() {
    return classNames(null, INTERFACE);
  }

  @NotNull
  @Override
  public Collection<String> getAllTraitNames() {
    return classNames(null, TRAIT);
  }

  /**
   * The next segment of every known namespace below the given one, e.g. "Bar" for "\Foo" when "\Foo\Bar\Baz" is known.
   */
  @Override
  public Collection<String> getChildNamespacesByParentName(@Nullable String namespaceFQN) {
    // The trailing backslash keeps "\Foobar" from counting as a child of "\Foo".
    String parent = normalizeNamespace(namespaceFQN);
    // Drops the repeats that several deeper namespaces produce and keeps first-found order.
    Set<String> result = new LinkedHashSet<String>();
    for (PhpNamespace namespace : getAllNamespaces()) {
      String fqn = normalize(namespace.getFQN());
      // The length test leaves out the parent itself; since the prefix test ignores case, each
      // child keeps the spelling of the namespace it came from.
      if (fqn != null && fqn.length() > parent.length() && fqn.regionMatches(true, 0, parent, 0, parent.length())) {
        String rest = fqn.substring(parent.length());
        result.add(rest.contains("\\") ? rest.substring(0, rest.indexOf('\\')) : rest);
      }
    }
    return result;
  }

  private List<PhpNamespace> getAllNamespaces() {
    List<PhpNamespace> result = new ArrayList<PhpNamespace>();
    for (String name : keys(PhpNamespaceIndex.KEY, null)) {
      result.addAll(get(PhpNamespaceIndex.KEY, name, getSearchScope(), PhpNamespace.class));
    }
    return result;
  }

  @Override
  public Collection<String> getTraitUsagesByFQN(@Nullable String classFQN) {
    List<String> result = new ArrayList<String>();
    for (PhpClass user : getTraitUsages(normalize(classFQN))) {
      // The users' names come back as they declare them, not normalized.
      result.add(user.getFQN());
    }
    return result;
  }

  @Override
  public Collection<PhpUse> getUseAliasesByName(@Nullable String useName) {
    return get(PhpUseIndex.KEY, useName, getSearchScope(), PhpUse.class);
  }

  @NotNull
  @Override
  public Collection<Constant> getConstantsByName(@Nullable String constantName) {
    return get(PhpConstantNameIndex.KEY, constantName, getSearchScope(), Constant.class);
  }

  @NotNull
  @Override
  public Collection<Variable> getVariablesByName(@Nullable String variableName) {
    return get(PhpVariableIndex.KEY, variableName, getSearchScope(), Variable.class);
  }

  @NotNull
  @Override
  public Collection<Function> getFunctionsByName(@Nullable String variableName) {
    return get(PhpFunctionNameIndex.KEY, variableName, getSearchScope(), Function.class);
  }

  @NotNull
  @Override
  public Collection<PhpClass> getInterfacesByName(@Nullable String variableName) {
    return classes(variableName, getSearchScope(), INTERFACE);
  }

  @Override
  public Collection<PhpClass> getTraitsByName(String traitName) {
    return classes(traitName, getSearchScope(), TRAIT);
  }

  @NotNull
  @Override
  public Collection<PhpClass> getClassesByName(@Nullable String variableName) {
    // Only plain classes; interfaces and traits have their own lookups.
    return getClassesByNameInScope(variableName, getSearchScope());
  }

  @NotNull
  @Override
  public Collection<PhpClass> getClassesByNameInScope(@Nullable String className, GlobalSearchScope scope) {
    return classes(className, scope, CLASS);
  }

  @Nullable
  @Override
  public PhpClass getClassByName(@Nullable String classFqn) {
    Collection<PhpClass> classes = getClassesByFQN(classFqn);
    // Several classes may share the FQN; the first one the index returns is used.
    return classes.isEmpty() ? null : classes.iterator().next();
  }

  /**
   * Classes that extend the class, and classes and interfaces that name it among their interfaces.
   */
  @NotNull
  @Override
  public Collection<PhpClass> getDirectSubclasses(@Nullable String classFqn) {
    List<PhpClass> result = new ArrayList<PhpClass>();
    String fqn = normalize(classFqn);
    if (fqn != null) {
      // Every class, interface and trait is checked, because no index leads from a parent to its
      // children.
      for (PhpClass candidate : allClasses(c -> true)) {
        // Both the super name and the interface names are normalized and compared ignoring case.
        if (fqn.equalsIgnoreCase(normalize(candidate.getSuperFQN())) || containsFQN(candidate.getInterfaceNames(), fqn)) {
          result.add(candidate);
        }
      }
    }
    return result;
  }

  /**
   * The direct sub-classes and theirs, each once, also where the hierarchy has a cycle.
   */
  @NotNull
  @Override
  public Collection<PhpClass> getAllSubclasses(@Nullable String classFqn) {
    List<PhpClass> result = new ArrayList<PhpClass>();
    Set<String> visited = new HashSet<String>();
    Deque<String> queue = new ArrayDeque<String>();
    if (classFqn != null) {
      // The start is marked first, so it never appears among its own subclasses; visited holds
      // lower-cased normalized names.
      visited.add(normalize(classFqn).toLowerCase());
      queue.add(classFqn);
    }
    while (!queue.isEmpty()) {
      // Each step is a full scan through getDirectSubclasses, once for the start and once for each
      // subclass found.
      for (PhpClass subclass : getDirectSubclasses(queue.poll())) {
        String fqn = normalize(subclass.getFQN());
        // e.g. with A extends B and B extends A, starting from A: B is new and is added; A comes
        // back as B's subclass but is already visited, so the loop ends.
        if (fqn != null && visited.add(fqn.toLowerCase())) {
          result.add(subclass);
          queue.add(fqn);
        }
      }
    }
    return result;
  }

  @Override
  public GlobalSearchScope getSearchScope() {
    // All of the project, libraries included.
    return GlobalSearchScope.allScope(myProject);
  }

  @Override
  public Collection<? extends PhpNamedElement> getBySignature(@NotNull String signature) {
    // No namespaces and no limit.
    return getBySignature(signature, null, 0);
  }

  @Override
  public Collection<? extends PhpNamedElement> getBySignature(@NotNull String fqn, @Nullable Set<String> namespaces, int limit) {
    return getBySignatureInternal(fqn, namespaces, limit);
  }

  /**
   * The classes, interfaces, traits, functions and constants of the name; a limit above 0 caps the count.
   */
  @Override
  protected Collection<? extends PhpNamedElement> getBySignatureInternal(@NotNull String search, @Nullable Set<String> ns, int limit) {
    List<PhpNamedElement> result = new ArrayList<PhpNamedElement>();
    for (String fqn : candidates(search, ns)) {
      // Classes of every kind come first, then functions and constants whose whole name matches;
      // an element found through two candidates is added twice.
      result.addAll(getAnyByFQN(fqn));
      result.addAll(byFQN(new ArrayList<Function>(getFunctionsByName(shortName(fqn))), fqn));
      result.addAll(byFQN(new ArrayList<Constant>(getConstantsByName(shortName(fqn))), fqn));
    }
    // The limit applies after collecting: limit 2 with 5 found returns the first 2 as a view on
    // the list.
    return limit > 0 && result.size() > limit ? result.subList(0, limit) : result;
  }

  @Override
  public Collection<PhpClass> getClasses(@Nullable Set<String> namespaces, @NotNull String fqn) {
    List<PhpClass> result = new ArrayList<PhpClass>();
    for (String candidate : candidates(fqn, namespaces)) {
      // Only plain classes, for each candidate name in turn.
      result.addAll(getClassesByFQN(candidate));
    }
    return result;
  }

  @NotNull
  @Override
  public Collection<PhpClass> getClassesByFQN(String fqn) {
    return byFQN(classes(shortName(fqn), getSearchScope(), CLASS), fqn);
  }

  @NotNull
  @Override
  public Collection<PhpClass> getInterfacesByFQN(String fqn) {
    return byFQN(classes(shortName(fqn), getSearchScope(), INTERFACE), fqn);
  }

  @NotNull
  @Override
  public Collection<PhpClass> getTraitsByFQN(String fqn) {
    return byFQN(classes(shortName(fqn), getSearchScope(), TRAIT), fqn);
  }

  @NotNull
  @Override
  public Collection<PhpClass> getAnyByFQN(String fqn) {
    // Any kind: class, interface or trait.
    return byFQN(classes(shortName(fqn), getSearchScope(), c -> true), fqn);
  }

  @Override
  public Collection<PhpClass> getTraitUsages(PhpClass trait) {
    return getTraitUsages(normalize(trait.getFQN()));
  }

  private List<PhpClass> getTraitUsages(@Nullable String traitFQN) {
    List<PhpClass> result = new ArrayList<PhpClass>();
    // A null FQN, which normalize gives for null, finds no users.
    if (traitFQN != null) {
      for (PhpClass user : allClasses(c -> true)) {
        if (containsFQN(user.getTraitNames(), traitFQN)) {
          result.add(user);
        }
      }
    }
    return result;
  }

  /**
   * The keys that the index holds.
   */
  @Override
  protected Collection<String> filterKeys(Collection<String> allKeys, ID common_key) {
    Set<String> known = new HashSet<String>();
    //noinspection unchecked
    FileBasedIndex.getInstance().processAllKeys((ID<String, ?>)common_key, known::add, myProject);
    List<String> result = new ArrayList<String>(allKeys);
    // Keeps the given keys that the index holds, in their given order, repeats included.
    result.retainAll(known);
    return result;
  }

  /**
   * Elements declared in the namespace; unless strict, also those in namespaces below it. A null namespace keeps all.
   */
  @Override
  public Collection<PhpNamedElement> filterNamedByNamespace(Collection<? extends PhpNamedElement> namedElements,
                                                            @Nullable String namespace,
                                                            boolean strict) {
    List<PhpNamedElement> result = new ArrayList<PhpNamedElement>();
    // Both sides end in a backslash, so the non-strict prefix test keeps "\Foo\Bar\" for "\Foo"
    // but not "\Foobar\"; an element with no namespace counts as "\".
    String ns = namespace == null ? null : normalizeNamespace(namespace);
    for (PhpNamedElement element : namedElements) {
      String own = normalizeNamespace(element.getNamespaceName());
      if (ns == null || (strict ? own.equalsIgnoreCase(ns) : own.regionMatches(true, 0, ns, 0, ns.length()))) {
        result.add(element);
      }
    }
    return result;
  }

  @Override
  public <T extends PhpNamedElement> Collection<T> filterByNamespace(@NotNull Collection<T> elements, @Nullable String namespaceFQN) {
    List<T> result = new ArrayList<T>();
    // strict: only the elements declared exactly in the namespace.
    for (PhpNamedElement element : filterNamedByNamespace(elements, namespaceFQN, true)) {
      //noinspection unchecked
      result.add((T)element);
    }
    return result;
  }

  /**
   * Each part of the type that names an element is replaced by that element's own type, completed in turn; a part
   * naming nothing typed stays, and so does one met again (visited), which ends cycles.
   */
  @Override
  public PhpType completeType(@NotNull Project project, @NotNull PhpType type, @NotNull Set<String> visited) {
    PhpType result = new PhpType();
    for (String part : type.getTypes()) {
      boolean replaced = false;
      // visited is shared across the recursion and stays filled for the caller; a part already in
      // it is kept as written.
      if (visited.add(part)) {
        for (PhpNamedElement element : getBySignature(part)) {
          PhpType elementType = element.getType();
          // Each element with a type adds its completed type, so a name with several typed
          // elements contributes all of them.
          if (elementType != null) {
            result.add(completeType(project, elementType, visited));
            replaced = true;
          }
        }
      }
      // e.g. part "\A" whose element has type "\B", whose element in turn has type "\A": "\B" is
      // completed, meets "\A" already visited and keeps it, so the result holds "\A".
      if (!replaced) {
        result.add(part);
      }
    }
    return result;
  }
}

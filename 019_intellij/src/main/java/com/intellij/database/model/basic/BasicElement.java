/*
 * Default behaviour for elements of a database object tree. Each element finds its model,
 * database, schema and casing provider by delegating up its parent chain. It lists its children
 * through its families, which are flattened for child iteration. Identity strings come from the
 * real or natural name or, when there is none, from a '#'-prefixed position within the parent
 * family; getDbPath joins these from just below the root down to this element. Lookups by kind go
 * through familyOf, and lookups by name expect that family to be a naming family.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.CasingProvider;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.Family;
import com.intellij.database.model.families.NamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicElement extends BasicNode, DasObject {

  @NotNull
  @Override
  default ObjectKind getKind() {
    return ObjectKind.UNKNOWN_OBJECT;
  }

  @Override
  @Nullable
  default BasicModel getModel() {
    // Resolved by the nearest ancestor that overrides getModel, and null once the chain ends
    // without one; getDatabase and getSchema below follow the same pattern.
    BasicElement parent = getParent();
    return parent != null ? parent.getModel() : null;
  }

  @NotNull
  default <P extends BasicElement> P parent(@NotNull Class<P> parentClass) throws IllegalArgumentException {
    // Walks ancestors nearest first and returns the first whose runtime class is P or a subtype of
    // it. A root is still tested before the loop stops at it, so nothing above a root is searched.
    for (BasicElement parent = getParent(); parent != null; parent = parent.getParent()) {
      if (parentClass.isAssignableFrom(parent.getClass())) return (P)parent;
      if (parent instanceof BasicRoot) break;
    }
    // Thrown when no ancestor matches, including for an element with no parent, so callers that
    // treat the parent as optional must catch it.
    throw new IllegalArgumentException(String.format("Class %s has no parent of class %s", getClass().getSimpleName(), parentClass.getSimpleName()));
  }

  @Nullable
  default BasicDatabase getDatabase() {
    BasicElement parent = getParent();
    return parent != null ? parent.getDatabase() : null;
  }

  @Nullable
  default BasicSchema getSchema() {
    BasicElement parent = getParent();
    return parent != null ? parent.getSchema() : null;
  }

  @Nullable
  default @NotNull Family<? extends BasicElement> getParentFamily() {
    return null;
  }

  default int getPositionInFamily() {
    Family<@NotNull ? extends BasicElement> f = getParentFamily();
    if (f != null) {
      int index = f.indexOf(this);
      // Gives a one-based index, so the first member gets 1. An element missing from its own
      // family sorts last with Integer.MAX_VALUE, and an element with no parent family gets 0.
      return index >= 0 ? index + 1 : Integer.MAX_VALUE;
    } else {
      return 0;
    }
  }

  @Override
  @NotNull
  default String getDisplayOrder() {
    return calculateDisplayOrder();
  }

  @NotNull
  default String calculateDisplayOrder() {
    final String name = getName();
    // Empty names map to the highest char value so that unnamed elements sort after ordinary
    // names.
    return name.length() > 0 ? name : "\uFFFF";
  }

  @NotNull
  default String identity() {
    return identity(true);
  }

  @NotNull
  default String identity(boolean includingSurrogate) {
    if (this instanceof BasicNamedElement) {
      final BasicNamedElement e = (BasicNamedElement)this;
      // With includingSurrogate the real name is used even when it is a surrogate. Otherwise the
      // natural name is used, which is null for surrogate names, and the code falls through to the
      // position form.
      final String name = includingSurrogate ? e.getRealName() : e.getNaturalName();
      if (name != null) return name;
    }
    // have no name

    return '#' + Integer.toString(getPositionInFamily());
  }

  @NotNull
  default List<String> getDbPath() {
    List<@NotNull String> path = new ArrayList<>(this instanceof BasicNamespace ? 2 : 4);
    for (BasicElement e = this; e != null; ) {
      // Inserting at index 0 makes the list read from the outermost ancestor below the root down
      // to this element; the root's own identity is never added.
      path.add(0, e.identity());
      e = e.getParent();
      if (e instanceof BasicRoot) return path;
    }

    // Reached when the parent chain ends in null without passing a BasicRoot.
    throw new IllegalStateException("No path from the root found because no root");
  }


  @NotNull
  List<? extends Family<? extends BasicElement>> getFamilies();

  @NotNull
  List<ObjectKind> getFamilyKinds();

  @Nullable
  @NotNull Family<? extends BasicElement> familyOf(@NotNull ObjectKind kind);

  @Nullable
  BasicElement getParent();

  @Override
  @Nullable
  default BasicElement getDasParent() {
    return getParent();
  }

  @Nullable
  default BasicElement getDbParent() {
    return getParent();
  }

  @NotNull
  default JBIterable<? extends BasicElement> getDbChildren() {
    return getChildren();
  }

  @NotNull
  default JBIterable<? extends BasicElement> getChildren() {
    // Concatenates the members of each family in the order getFamilies lists them.
    return JBIterable.from(getFamilies()).flatten(Functions.id());
  }

  @NotNull
  @Override
  default JBIterable<? extends BasicElement> getDasChildren(@Nullable ObjectKind kind) {
    // A null kind or NONE means all children; any other kind reads only the family that familyOf
    // returns for it.
    return kind != null && kind != ObjectKind.NONE ? JBIterable.from(familyOf(kind)) : getChildren();
  }

  default boolean hasChildren() {
    // Asks each family directly, so it stops at the first family that has children.
    for (Family<? extends BasicElement> elements : getFamilies()) {
      if (elements.hasChildren()) return true;
    }
    return false;
  }

  @Nullable
  default <E extends BasicElement> E findChild(@NotNull ObjectKind kind, @NotNull String name, @NotNull Class<E> clazz) {
    Family<? extends BasicElement> elements = familyOf(kind);
    // An unknown kind returns null instead of failing.
    if (elements == null) return null;

    // Checked only when assertions are enabled; otherwise a non-naming family fails at the cast
    // below with a ClassCastException.
    assert elements instanceof NamingFamily: "Attempted to find an element by name when the family is not naming";
    BasicElement element = ((NamingFamily)elements).get(name);
    // A name match of the wrong class yields null, not an error.
    if (element != null && clazz.isAssignableFrom(element.getClass())) {
      //noinspection unchecked
      return (E)element;
    }
    return null;
  }

  @Nullable
  default <E extends BasicElement> E findChild(@NotNull Collection<ObjectKind> kinds, @NotNull String name, @NotNull Class<E> clazz) {
    // Kinds are tried in the collection's iteration order and the first match wins, so that order
    // decides which of two same-named children is returned.
    for (ObjectKind kind : kinds) {
      E result = findChild(kind, name, clazz);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  @NotNull
  default List<String> getPropertyNames() {
    return Collections.emptyList();
  }

  default void exportProperties(@NotNull NameValueConsumer<String> consumer) {
    // nothing
  }


  default boolean isElementSurrogate() {
    return false;
  }

  default boolean isAutoCreated() {
    return isElementSurrogate();
  }

  @NotNull
  default Iterable<? extends BasicElement> getPredecessors() {
    return Collections.emptySet();
  }
  /**
   *  Returns CasingProvider if any
   * @return Casing provider to use
   */
  @Nullable
  default CasingProvider getCasingProvider() {
    // An element that is itself a CasingProvider wins over its ancestors; otherwise the nearest
    // providing ancestor is used, or null when there is none.
    if (this instanceof CasingProvider) {
      return (CasingProvider)this;
    } else {
      BasicElement parent = getParent();
      return parent != null? parent.getCasingProvider() : null;
    }
  }

  @Override
  @NotNull
  default Iterable<? extends BasicNode> getChildNodes() {
    // The node tree's child nodes are the families themselves, which adds a grouping level between
    // an element and its elements.
    return getFamilies();
  }

  @Override
  @NotNull
  default String getDisplayName() {
    final String name = getName();
    // The reference comparison means only the NO_NAME constant itself marks an element as unnamed.
    // Such an element shows as its kind code, a space and its identity, for example the code
    // followed by " #2".
    return name == ModelConsts.NO_NAME ? getKind().code() + ' ' + identity() : name;
  }

  @Override
  @NotNull
  default String getName() {
    return ModelConsts.NO_NAME;
  }

  @Nullable
  default String getNaturalName() {
    return null;
  }

  @Nullable
  default String getRealName() {
    return null;
  }

  @Override
  @Nullable
  default String getComment() {
    return null;
  }
}

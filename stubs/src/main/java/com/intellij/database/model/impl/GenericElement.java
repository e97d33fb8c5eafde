// Stand-in for the database plug-in's generated model elements: an element of a kind, with a family for each kind of
// child the kind holds, and the properties it is given kept by name (exported with their names as model files write them).
package com.intellij.database.model.impl;

import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.Family;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.basic.BasicNode;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.intellij.database.model.ObjectKind.*;

public class GenericElement implements BasicModNamedElement {
  private static final Map<ObjectKind, List<ObjectKind>> CHILD_KINDS = new EnumMap<>(ObjectKind.class);

  static {
    CHILD_KINDS.put(ROOT, List.of(DATABASE, SCHEMA, USER, ROLE, CONNECTION));
    CHILD_KINDS.put(DATABASE, List.of(SCHEMA));
    CHILD_KINDS.put(SCHEMA, List.of(TABLE, VIEW, ROUTINE, SEQUENCE, PACKAGE, OBJECT_TYPE, OPERATOR, ALIAS_TYPE, SCRIPT));
    CHILD_KINDS.put(TABLE, List.of(COLUMN, INDEX, KEY, FOREIGN_KEY, CHECK, TRIGGER, RULE));
    CHILD_KINDS.put(VIEW, List.of(COLUMN, INDEX, KEY, FOREIGN_KEY, CHECK, TRIGGER, RULE));
    CHILD_KINDS.put(ROUTINE, List.of(ARGUMENT));
    CHILD_KINDS.put(PACKAGE, List.of(ROUTINE));
    CHILD_KINDS.put(OBJECT_TYPE, List.of(OBJECT_ATTRIBUTE));
  }

  private final ObjectKind myKind;
  private final GenericElement myParent;
  private final Map<ObjectKind, Children> myFamilies = new LinkedHashMap<>();
  private final Map<String, String> myProperties = new LinkedHashMap<>();
  private String myName;
  private boolean mySyncPending;
  private boolean myDropped;

  GenericElement(ObjectKind kind, GenericElement parent) {
    myKind = kind;
    myParent = parent;
    for (ObjectKind childKind : childKinds(kind)) myFamilies.put(childKind, new Children(childKind));
  }

  /** The kinds of children an element of the kind holds. */
  public static List<ObjectKind> childKinds(ObjectKind kind) {
    return CHILD_KINDS.getOrDefault(kind, List.of());
  }

  static GenericElement create(ObjectKind kind, GenericElement parent) {
    return kind == SCHEMA ? new Schema(kind, parent) : new GenericElement(kind, parent);
  }

  @Override
  @NotNull
  public ObjectKind getKind() {
    return myKind;
  }

  @Override
  @NotNull
  public String getName() {
    return myName != null ? myName : BasicModNamedElement.super.getName();
  }

  @Override
  public void setRealName(String name) {
    myName = name;
  }

  @Override
  public GenericElement getParent() {
    return myParent;
  }

  @Override
  @NotNull
  public BasicModModel getModel() {
    return myParent.getModel();
  }

  @Override
  public Family<? extends GenericElement> getParentFamily() {
    return myParent != null ? myParent.myFamilies.get(myKind) : null;
  }

  @Override
  @NotNull
  public List<Children> getFamilies() {
    return new ArrayList<>(myFamilies.values());
  }

  @Override
  @NotNull
  public List<ObjectKind> getFamilyKinds() {
    return new ArrayList<>(myFamilies.keySet());
  }

  @Override
  public Children familyOf(@NotNull ObjectKind kind) {
    return myFamilies.get(kind);
  }

  @Override
  public void importProperties(@NotNull Map<String, String> properties) {
    myProperties.putAll(properties);
  }

  @Override
  @NotNull
  public List<String> getPropertyNames() {
    return new ArrayList<>(myProperties.keySet());
  }

  /** The property's value as it was given; null if it was not. */
  public String getProperty(String name) {
    return myProperties.get(name);
  }

  @Override
  public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
    // "DataType" is written "data-type"
    myProperties.forEach((name, value) -> consumer.accept(name.replaceAll("(?<=[a-z0-9])([A-Z])", "-$1").toLowerCase(), value));
  }

  @Override
  public void setSyncPending(boolean syncPending) {
    mySyncPending = syncPending;
  }

  @Override
  public boolean isSyncPending() {
    return mySyncPending;
  }

  @Override
  public void drop() {
    if (myParent != null) myParent.myFamilies.get(myKind).remove(this);
    myDropped = true;
  }

  @Override
  public boolean isDropped() {
    return myDropped;
  }

  @Override
  public String toString() {
    return myKind.code() + " " + getName();
  }

  /** A schema of the generic model. */
  static final class Schema extends GenericElement implements BasicModSchema {
    Schema(ObjectKind kind, GenericElement parent) {
      super(kind, parent);
    }
  }

  /** The children of one kind, in the order they were made. */
  public final class Children extends ArrayList<GenericElement> implements ModNamingFamily<GenericElement> {
    private final ObjectKind myChildKind;

    Children(ObjectKind kind) {
      myChildKind = kind;
    }

    @Override
    public GenericElement createNewOne() {
      GenericElement element = create(myChildKind, GenericElement.this);
      add(element);
      return element;
    }

    @Override
    public GenericElement get(String name) {
      for (GenericElement element : this) if (name.equals(element.getName())) return element;
      return null;
    }

    @Override
    public GenericElement createOrGet(String name) {
      GenericElement element = get(name);
      if (element == null) (element = createNewOne()).setRealName(name);
      return element;
    }

    @Override
    public void sort() {
      sort(Comparator.comparing(GenericElement::getDisplayOrder));
    }

    @Override
    public void markChildrenAsSyncPending() {
      forEach(GenericElement::markSyncPending);
    }

    @Override
    public void removeSyncPendingChildren() {
      removeIf(GenericElement::isSyncPending);
    }

    @Override
    public boolean isEmpty() {
      return super.isEmpty();
    }

    @Override
    public java.util.stream.Stream<GenericElement> stream() {
      return super.stream();
    }

    @Override
    public int indexOf(Object element) {
      return super.indexOf(element);
    }

    @Override
    public BasicModModel getModel() {
      return GenericElement.this.getModel();
    }

    @Override
    @NotNull
    public Collection<? extends BasicNode> getChildNodes() {
      return this;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return myChildKind.code();
    }

    @Override
    @NotNull
    public String getDisplayOrder() {
      return myChildKind.code();
    }
  }
}

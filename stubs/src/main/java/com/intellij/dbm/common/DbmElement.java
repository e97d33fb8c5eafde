// Stand-in for the older database model's generated objects: an object of a kind with a family for each kind of child
// it holds (of the kinds its model holds); no properties of its own. Databases and schemas keep their current schema.
package com.intellij.dbm.common;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNode;
import com.intellij.database.model.impl.GenericElement;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a tree of model objects: in construction each element gets one Children family per child
 * kind that its meta-model holds, in the order childKinds gives. A family's create asks the owning
 * element to make a Database, Schema or plain element of the family's kind with that element as
 * parent, then appends it, so getDbChildren lists children family by family, each in creation
 * order. For a null name, getName falls back to the interface's default while getNameOrNull stays
 * null.
 */
public class DbmElement implements DbmNamespace, BasicNamedElement {
  private final transient ObjectKind myKind;
  private final transient DbmElement myParent;
  private final transient DbmModel.MetaModel myMetaModel;
  private final transient Map<ObjectKind, Children> myFamilies = new LinkedHashMap<>();
  private final transient String myName;

  DbmElement(ObjectKind kind, DbmElement parent, DbmModel.MetaModel metaModel, String name) {
    myKind = kind;
    myParent = parent;
    myMetaModel = metaModel;
    myName = name;
    for (ObjectKind childKind : GenericElement.childKinds(kind)) {
      if (metaModel.findKind(childKind.code()) != null) myFamilies.put(childKind, new Children(childKind));
    }
  }

  @Override
  @NotNull
  public ObjectKind getKind() {
    return myKind;
  }

  @Override
  @NotNull
  public String getName() {
    return myName != null ? myName : BasicNamedElement.super.getName();
  }

  @Override
  public String getNameOrNull() {
    return myName;
  }

  @Override
  public DbmElement getParent() {
    return myParent;
  }

  @Override
  public DbmElement getDbParent() {
    return myParent;
  }

  @Override
  @NotNull
  public JBIterable<DbmElement> getDbChildren() {
    List<DbmElement> children = new ArrayList<>();
    for (Children family : myFamilies.values()) children.addAll(family.myElements);
    return JBIterable.from(children);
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
  public boolean isVisible() {
    return true;
  }

  @Override
  @NotNull
  public String identity(boolean includingSurrogate) {
    return BasicNamedElement.super.identity(includingSurrogate);
  }

  @Override
  public String description(boolean full) {
    return myKind.code() + " " + getName();
  }

  DbmElement create(ObjectKind kind, String name) {
    if (kind == ObjectKind.DATABASE) return new Database(this, myMetaModel, name);
    if (kind == ObjectKind.SCHEMA) return new Schema(this, myMetaModel, name);
    return new DbmElement(kind, this, myMetaModel, name);
  }

  /** The root of an older model. */
  public static final class Root extends DbmElement implements DbmRoot<DbmElement> {
    Root(DbmModel<?, ?> model) {
      super(ObjectKind.ROOT, null, model.metaModel, null);
    }
  }

  static final class Database extends DbmElement implements DbmDatabase {
    private transient DbmSchema myCurrentSchema;

    Database(DbmElement parent, DbmModel.MetaModel metaModel, String name) {
      super(ObjectKind.DATABASE, parent, metaModel, name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Family<? extends DbmSchema> getSchemas() {
      return (Family<? extends DbmSchema>)(Family<?>)familyOf(ObjectKind.SCHEMA);
    }

    @Override
    public void setCurrentSchema(DbmSchema schema) {
      myCurrentSchema = schema;
    }

    public DbmSchema getCurrentSchema() {
      return myCurrentSchema;
    }
  }

  static final class Schema extends DbmElement implements DbmSchema {
    Schema(DbmElement parent, DbmModel.MetaModel metaModel, String name) {
      super(ObjectKind.SCHEMA, parent, metaModel, name);
    }

    @Override
    @NotNull
    public DbmSchema getSchema() {
      return this;
    }

    @Override
    public Iterable<? extends DbmSynonym> getSynonyms() {
      return Collections.emptyList();
    }

    @Override
    public Iterable<? extends DbmTable> getTables() {
      return Collections.emptyList();
    }
  }

  /** The children of one kind, in the order they were made. */
  public final class Children implements Family<DbmElement> {
    private final ObjectKind myChildKind;
    private final List<DbmElement> myElements = new ArrayList<>();

    Children(ObjectKind kind) {
      myChildKind = kind;
    }

    @Override
    public DbmElement create(String name) {
      DbmElement element = DbmElement.this.create(myChildKind, name);
      myElements.add(element);
      return element;
    }

    @Override
    @NotNull
    public Iterator<BasicElement> iterator() {
      return Collections.<BasicElement>unmodifiableList(myElements).iterator();
    }

    @Override
    public BasicModel getModel() {
      return null;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicNode> getChildNodes() {
      return myElements;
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

package com.intellij.database.serialization;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * An element as a model file holds it: its id, its parent's id (none for the root), its kind's code, its name and
 * its properties as text.
 */
public final class ModelElementMem {
  private int myId;
  private Integer myParentId;
  private String myKind;
  private String myName;
  private final List<MutableNameAndValue> myProperties;

  /** An element to be filled as it is read, with no properties yet. */
  public ModelElementMem() {
    myProperties = new ArrayList<>();
  }

  public ModelElementMem(int id, @Nullable Integer parentId, @NotNull String kind, @Nullable String name,
                         @NotNull List<MutableNameAndValue> properties) {
    myId = id;
    myParentId = parentId;
    myKind = kind;
    myName = name;
    myProperties = properties;
  }

  public int getId() {
    return myId;
  }

  @Nullable
  public Integer getParentId() {
    return myParentId;
  }

  @NotNull
  public String getKind() {
    return myKind;
  }

  @Nullable
  public String getName() {
    return myName;
  }

  public void setId(int id) {
    myId = id;
  }

  public void setParentId(@Nullable Integer parentId) {
    myParentId = parentId;
  }

  public void setKind(@NotNull String kind) {
    myKind = kind;
  }

  public void setName(@Nullable String name) {
    myName = name;
  }

  @NotNull
  public List<MutableNameAndValue> getProperties() {
    return myProperties;
  }
}

package com.intellij.database.serialization;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * An element as a model file holds it: its id, its parent's id (none for the root), its kind's code, its name and
 * its properties as text.
 */
public final class ModelElementMem {
  private final int myId;
  private final Integer myParentId;
  private final String myKind;
  private final String myName;
  private final List<MutableNameAndValue> myProperties;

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

  @NotNull
  public List<MutableNameAndValue> getProperties() {
    return myProperties;
  }
}

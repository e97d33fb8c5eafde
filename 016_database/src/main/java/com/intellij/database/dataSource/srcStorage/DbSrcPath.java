package com.intellij.database.dataSource.srcStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where an object's source lies below its data source: the kinds and names from the outermost object in, and the
 * disambiguator that tells apart objects of one kind and name (overloads).
 */
public final class DbSrcPath {
  private final List<String> myNames;
  private final List<String> myKinds;
  private final String myDisambiguator;

  public DbSrcPath(@NotNull List<String> names, @NotNull List<String> kinds, int size, @Nullable String disambiguator) {
    myNames = new ArrayList<>(names.subList(0, size));
    myKinds = new ArrayList<>(kinds.subList(0, size));
    myDisambiguator = disambiguator;
  }

  public int size() {
    return myNames.size();
  }

  public String name(int i) {
    return myNames.get(i);
  }

  public String kind(int i) {
    return myKinds.get(i);
  }

  /** The innermost object's name. */
  public String getName() {
    return myNames.get(myNames.size() - 1);
  }

  @Nullable
  public String getDisambiguator() {
    return myDisambiguator;
  }

  /** The path of a child of this object (of none where this path is null). */
  @NotNull
  static DbSrcPath child(@Nullable DbSrcPath parent, @NotNull String kind, @NotNull String name, @Nullable String disambiguator) {
    List<String> names = parent == null ? new ArrayList<>() : new ArrayList<>(parent.myNames);
    List<String> kinds = parent == null ? new ArrayList<>() : new ArrayList<>(parent.myKinds);
    names.add(name);
    kinds.add(kind);
    return new DbSrcPath(names, kinds, names.size(), disambiguator);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DbSrcPath && myNames.equals(((DbSrcPath)o).myNames) && myKinds.equals(((DbSrcPath)o).myKinds) &&
           Objects.equals(myDisambiguator, ((DbSrcPath)o).myDisambiguator);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myNames, myKinds, myDisambiguator);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < size(); i++) sb.append('/').append(kind(i)).append('/').append(name(i));
    return myDisambiguator == null ? sb.toString() : sb.append('.').append(myDisambiguator).toString();
  }
}

/*
 * Holds a model file's contents in memory between reading it and building a model. The server kind
 * and format version may stay null until set, while the element list and property map are fixed at
 * construction and returned as the same objects by the getters, so callers fill them in place.
 */
package com.intellij.database.serialization;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.dekaf.Rdbms;
import org.jetbrains.dekaf.util.Version;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A model as a model file holds it: its server kind, the file's format version, its own properties and its elements
 * in order.
 */
public final class ModelMem {
  private Rdbms myRdbms;
  private Version myVersion;
  private final List<ModelElementMem> myNodes;
  private final Map<String, String> myProperties;

  public ModelMem() {
    // The no-argument form starts with no server kind or version, an empty ArrayList of elements
    // and a TreeMap, so the properties iterate in key order.
    this(null, null, new ArrayList<>(), new TreeMap<>());
  }

  public ModelMem(Rdbms rdbms, Version version, @NotNull List<ModelElementMem> nodes, @NotNull Map<String, String> properties) {
    myRdbms = rdbms;
    myVersion = version;
    myNodes = nodes;
    myProperties = properties;
  }

  public Rdbms getRdbms() {
    return myRdbms;
  }

  public void setRdbms(Rdbms rdbms) {
    myRdbms = rdbms;
  }

  public Version getVersion() {
    return myVersion;
  }

  public void setVersion(Version version) {
    myVersion = version;
  }

  @NotNull
  public List<ModelElementMem> getNodes() {
    return myNodes;
  }

  @NotNull
  public Map<String, String> getProperties() {
    return myProperties;
  }
}

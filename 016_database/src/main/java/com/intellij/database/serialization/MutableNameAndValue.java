package com.intellij.database.serialization;

import org.jetbrains.annotations.NotNull;

/**
 * A property of an element as a model file holds it: its name and its value as text.
 */
public final class MutableNameAndValue {
  private String myName;
  private String myValue;

  public MutableNameAndValue(@NotNull String name, @NotNull String value) {
    myName = name;
    myValue = value;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @NotNull
  public String getValue() {
    return myValue;
  }
}

package com.intellij.database.model.basic;

import com.intellij.database.model.DataType;

import org.jetbrains.annotations.NotNull;

/**
 * An element of a data type (a column, an argument, an alias type).
 */
public interface BasicTypedElement extends BasicElement, com.intellij.database.model.DasTypedObject {
  @NotNull
  DataType getDataType();
}

/*
 * A namespace that owns namespaces and lists its schemas as a naming family. It answers
 * getDatabase with itself.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.families.NamingFamily;

import org.jetbrains.annotations.NotNull;

public interface BasicDatabase extends BasicNamespace, BasicNamespaceOwner {
  @NotNull
  NamingFamily<? extends BasicSchema> getSchemas();

  @Override
  default BasicDatabase getDatabase() {
    return this;
  }
}

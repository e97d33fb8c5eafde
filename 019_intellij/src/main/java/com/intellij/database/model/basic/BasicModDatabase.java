/*
 * A modifiable database whose namespaces are its schemas: getNamespaces returns the schema family.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicModDatabase extends BasicDatabase, BasicModNamespace, BasicModNamespaceOwner {

  @Override
  @NotNull
  ModNamingFamily<? extends BasicModSchema> getSchemas();

  @Override
  default ModNamingFamily<? extends BasicModSchema> getNamespaces() {
    return getSchemas();
  }

  @Override
  @Nullable
  default @NotNull ModFamily<? extends BasicModElement> familyOf(@NotNull ObjectKind kind) {
    // Only the SCHEMA kind resolves; every other kind gives null, so lookups by kind reach schemas
    // alone.
    return kind == ObjectKind.SCHEMA ? getSchemas() : null;
  }
}

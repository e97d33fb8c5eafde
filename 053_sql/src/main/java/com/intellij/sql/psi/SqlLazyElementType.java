package com.intellij.sql.psi;

import com.intellij.psi.tree.IReparseableElementType;

import org.jetbrains.annotations.NotNull;

/**
 * An SQL element type whose contents are parsed when first needed and may be reparsed in place.
 */
public abstract class SqlLazyElementType extends IReparseableElementType {
  protected SqlLazyElementType(@NotNull String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }
}

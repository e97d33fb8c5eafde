package com.intellij.sql.psi.impl;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlReference;
import com.intellij.sql.psi.SqlResolveResult;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

/**
 * Extension point that lets plugins take part in resolving SQL references.
 */
public interface SqlResolveExtension {

  /**
   * Implementations are registered under this id, so renaming it detaches every extension already
   * declared against it.
   */
  ExtensionPointName<SqlResolveExtension> EP_NAME = ExtensionPointName.create("com.intellij.sql.resolveExtension");

  /**
   * Feeds additional candidates for the reference to the processor.
   * The default implementation adds nothing and returns true.
   */
  default boolean process(@NotNull SqlReference reference, @NotNull SqlScopeProcessor processor) {
    return true;
  }

  /**
   * Processes the results already found for the reference.
   * The default implementation does nothing and returns true.
   */
  @ApiStatus.Experimental
  default boolean processResolved(@NotNull SqlReference reference, @NotNull SqlScopeProcessor processor, @NotNull @Unmodifiable List<? extends SqlResolveResult> resolveSnapshot) {
    // The snapshot is unmodifiable, so extra candidates go to the processor rather than into the
    // list.
    return true;
  }

  /**
   * Gets files to try to resolve the reference into; none by default.
   */
  @ApiStatus.Internal
  default @NotNull Iterable<@NotNull SqlFile> getFilesToProcess(@NotNull SqlReference reference) {
    // An empty result means no extra files to search; callers may rely on never getting null.
    return Collections.emptyList();
  }
}

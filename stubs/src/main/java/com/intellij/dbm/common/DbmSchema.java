// Stand-in for the older database model's schema: its synonyms and tables, plain.
package com.intellij.dbm.common;

import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.NotNull;

public interface DbmSchema extends BasicSchema {
  @Override
  @NotNull
  DbmSchema getSchema();

  Iterable<? extends DbmSynonym> getSynonyms();

  Iterable<? extends DbmTable> getTables();
}

// Stand-in for the host's SingleEntryFileBasedIndexExtension: an index with one value per file.
package com.intellij.util.indexing;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.util.io.DataExternalizer;

import java.util.Collection;
import java.util.Collections;

public abstract class SingleEntryFileBasedIndexExtension<V> extends FileBasedIndexExtension<Integer, V> {
  @Override
  public abstract SingleEntryIndexer<V> getIndexer();

  public abstract DataExternalizer<V> getValueExternalizer();

  /** File types indexed whatever their size. */
  public Collection<FileType> getFileTypesWithSizeLimitNotApplicable() {
    return Collections.emptyList();
  }
}

// Stand-in for the host's file-based index extension: the index's id, input filter and indexer.
package com.intellij.util.indexing;

public abstract class FileBasedIndexExtension<K, V> {
  public abstract ID<K, V> getName();

  public abstract DataIndexer<K, V, FileContent> getIndexer();

  public abstract FileBasedIndex.InputFilter getInputFilter();

  public int getVersion() {
    return 0;
  }

  public boolean dependsOnFileContent() {
    return true;
  }

  /** Nothing is stored, so no key codec is asked for. */
  public com.intellij.util.io.KeyDescriptor<K> getKeyDescriptor() {
    return null;
  }

  /** Nothing is stored, so no value codec is asked for. */
  public com.intellij.util.io.DataExternalizer<V> getValueExternalizer() {
    return null;
  }
}

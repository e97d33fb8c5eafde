// Stand-in for the JavaScript plug-in's index of single per-file entries (symbol index not rebuilt): its id only; no indexer is registered, so it holds nothing.
package com.intellij.lang.javascript.index;

import com.intellij.util.indexing.ID;

public class JSCustomSingleEntriesIndex {
  public static final ID<String, String> INDEX_ID = ID.create("js.custom.single.entry.index");
}

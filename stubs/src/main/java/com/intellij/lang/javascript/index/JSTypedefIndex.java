// Stand-in for the JavaScript plug-in's typedef index (symbol index not rebuilt): its id only; no indexer is registered, so it holds nothing.
package com.intellij.lang.javascript.index;

import com.intellij.util.indexing.ID;

public class JSTypedefIndex {
  public static final ID<String, String> INDEX_ID = ID.create("js.typedef.index");
}

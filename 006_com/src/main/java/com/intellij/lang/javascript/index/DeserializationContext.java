package com.intellij.lang.javascript.index;

import com.intellij.util.io.DataInputOutputUtil;

import java.io.DataInput;
import java.io.IOException;
import java.util.List;

/**
 * Reading an index entry: names come as numbers into the name table, namespaces as numbers into
 * the namespace table.
 */
public class DeserializationContext {
  public final DataInput inputStream;
  public final List<JSNamespace> myNameSpaces;
  private final List<String> myNames;

  public DeserializationContext(DataInput inputStream, List<String> names, List<JSNamespace> namespaces) {
    this.inputStream = inputStream;
    myNames = names;
    myNameSpaces = namespaces;
  }

  public String readName() throws IOException {
    return myNames.get(DataInputOutputUtil.readINT(inputStream));
  }
}

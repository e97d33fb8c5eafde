package com.intellij.lang.javascript.index;

import com.intellij.util.io.DataInputOutputUtil;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writing an index entry: names are written as numbers into a name table collected beforehand,
 * namespaces as numbers into the namespace table.
 */
public class SerializationContext {
  public final DataOutput outputStream;
  public final Map<JSNamespace, Integer> myNameSpaces = new HashMap<>();
  private final Map<String, Integer> myNames = new HashMap<>();

  public SerializationContext(DataOutput outputStream) {
    this.outputStream = outputStream;
  }

  /** Enters the name into the table, once. */
  public void addName(String name) {
    if (!myNames.containsKey(name)) myNames.put(name, myNames.size());
  }

  public Map<String, Integer> getNames() {
    return myNames;
  }

  public void writeNameIdOfString(String name) throws IOException {
    Integer id = myNames.get(name);
    if (id == null) throw new IllegalStateException("name not enumerated: " + name);
    DataInputOutputUtil.writeINT(outputStream, id);
  }
}

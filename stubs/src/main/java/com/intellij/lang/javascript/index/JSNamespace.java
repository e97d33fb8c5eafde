// Stand-in for the JavaScript plug-in's index namespace (symbol index not rebuilt): a name in a tree of namespaces.
package com.intellij.lang.javascript.index;

import java.util.HashMap;
import java.util.Map;

public class JSNamespace {
  private final JSNamespace myParent;
  private final String myName;
  private final JSIndexEntry myEntry;
  private final Map<String, JSNamespace> myChildren = new HashMap<>();

  public JSNamespace(JSNamespace parent, String name, JSIndexEntry entry) {
    myParent = parent;
    myName = name;
    myEntry = entry;
  }

  public JSNamespace getParent() {
    return myParent;
  }

  public String getName() {
    return myName;
  }

  public JSIndexEntry getEntry() {
    return myEntry;
  }

  public JSNamespace getRootNs() {
    JSNamespace ns = this;
    while (ns.myParent != null) ns = ns.myParent;
    return ns;
  }

  public JSNamespace getChildNamespace(String name) {
    return myChildren.computeIfAbsent(name, n -> new JSNamespace(this, n, myEntry));
  }

  /** The dotted names from below the root down to this one. */
  public String getQualifiedName() {
    if (myParent == null) return "";
    String parent = myParent.getQualifiedName();
    return parent.isEmpty() ? myName : parent + "." + myName;
  }
}

// Stand-in for the host build system's builder base: a presentable name.
package org.jetbrains.jps.incremental;

public abstract class Builder {
  public abstract String getPresentableName();
}

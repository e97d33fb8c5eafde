// Stand-in for the host build system's builder categories: plain constants.
package org.jetbrains.jps.incremental;

public enum BuilderCategory {
  SOURCE_GENERATOR, TRANSLATOR, CLASS_POST_PROCESSOR
}

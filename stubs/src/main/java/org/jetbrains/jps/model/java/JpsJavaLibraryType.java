// Stand-in for the host build system's Java library type.
package org.jetbrains.jps.model.java;

import org.jetbrains.jps.model.library.JpsLibraryType;

public class JpsJavaLibraryType implements JpsLibraryType<Object> {
  public static final JpsJavaLibraryType INSTANCE = new JpsJavaLibraryType();
}

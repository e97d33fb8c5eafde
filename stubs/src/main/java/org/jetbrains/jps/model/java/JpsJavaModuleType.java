// Stand-in for the host build system's Java module type.
package org.jetbrains.jps.model.java;

import org.jetbrains.jps.model.module.JpsModuleType;

public class JpsJavaModuleType implements JpsModuleType<Object> {
  public static final JpsJavaModuleType INSTANCE = new JpsJavaModuleType();
}

// Stand-in for the host's registrar of bundled resources (schemas): a URL mapped to a file that a class loads.
package com.intellij.javaee;

public interface ResourceRegistrar {
  void addStdResource(String resource, String fileName, Class<?> klass);
}

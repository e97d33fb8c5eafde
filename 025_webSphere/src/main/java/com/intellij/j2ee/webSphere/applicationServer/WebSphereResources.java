/*
 * Builds a descriptor resource URI by appending the file's name to a fixed WebSphere namespace
 * prefix.
 */
package com.intellij.j2ee.webSphere.applicationServer;

import com.intellij.javaee.oss.descriptor.JavaeeResources;
import com.intellij.javaee.oss.util.FileWrapper;

import org.jetbrains.annotations.NotNull;

public class WebSphereResources extends JavaeeResources {
  @NotNull
  protected String getResourceUri(final FileWrapper file) throws Exception {
    return "http://websphere.ibm.com/xml/ns/javaee/" + file.getName();
  }
}

/*
 * Maps the file name of a bundled schema or DTD to the URI it is registered under: the
 * deployment-structure schemas get a versioned URN, and every other file gets a URL under a fixed
 * DTD base.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.oss.descriptor.JavaeeResources;
import com.intellij.javaee.oss.util.FileWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class JBossResources extends JavaeeResources {
  /**
   * Each version part is a single digit, so jboss-deployment-structure-1_2.xsd matches but a
   * two-digit part such as 1_10 does not.
   */
  private static final Pattern JBOSS7_DEPLOYMENT_STRUCTURE_FILENAME = Pattern.compile("jboss-deployment-structure-(\\d)_(\\d)\\.xsd");

  @NotNull
  protected String getResourceUri(final FileWrapper file) throws Exception {
    final String fileName = file.getName();

    final Matcher matcher = JBOSS7_DEPLOYMENT_STRUCTURE_FILENAME.matcher(fileName);
    if (matcher.matches()) {
      // Example: jboss-deployment-structure-1_2.xsd yields urn:jboss:deployment-structure:1.2.
      final String s = "urn:jboss:deployment-structure:" + matcher.group(1) + "." + matcher.group(2);
      if (s == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                      "com/intellij/javaee/oss/jboss/server/JBossResources", "getResourceUri"));
      }

      return s;
    }

    // Any other name, including a deployment-structure schema that fails the pattern, is appended
    // to the base URL unchanged.
    final String s = "http://www.jboss.org/j2ee/dtd/" + fileName;
    if (s == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/javaee/oss/jboss/server/JBossResources", "getResourceUri"));
    }

    return s;
  }
}

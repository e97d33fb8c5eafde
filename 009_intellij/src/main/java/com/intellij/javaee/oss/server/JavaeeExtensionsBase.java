package com.intellij.javaee.oss.server;

import com.intellij.packaging.artifacts.ArtifactType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The file extensions a server deploys, per artifact type id: war for web archives, jar for EJB and plain jars, ear for
 * enterprise archives, and those the integration adds.
 */
public abstract class JavaeeExtensionsBase {
  private final String myName;
  private final Map<String, Set<String>> myExtensions = new HashMap<String, Set<String>>();

  protected JavaeeExtensionsBase(String name) {
    myName = name;
    addExtensions("war", new String[]{"war"});
    addExtensions("ejb", new String[]{"jar"});
    addExtensions("jar", new String[]{"jar"});
    addExtensions("ear", new String[]{"ear"});
  }

  public String getName() {
    return myName;
  }

  protected void addExtensions(String artifactTypeId, String[] extensions) {
    Set<String> known = myExtensions.get(artifactTypeId);
    if (known == null) myExtensions.put(artifactTypeId, known = new HashSet<String>());
    known.addAll(Arrays.asList(extensions));
  }

  public boolean isValidExtension(ArtifactType artifactType, String extension) {
    Set<String> known = myExtensions.get(artifactType.getId());
    return known != null && known.contains(extension);
  }
}

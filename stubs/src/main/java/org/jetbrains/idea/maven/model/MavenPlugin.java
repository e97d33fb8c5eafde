// Stand-in for the host Maven plug-in's build plug-in model: coordinates, executions (with goals) and configuration.
package org.jetbrains.idea.maven.model;

import org.jdom.Element;

import java.util.List;

public class MavenPlugin {
  private final String myGroupId;
  private final String myArtifactId;
  private final List<Execution> myExecutions;
  private final Element myConfiguration;

  public MavenPlugin(String groupId, String artifactId, List<Execution> executions, Element configuration) {
    myGroupId = groupId;
    myArtifactId = artifactId;
    myExecutions = executions;
    myConfiguration = configuration;
  }

  public String getGroupId() {
    return myGroupId;
  }

  public String getArtifactId() {
    return myArtifactId;
  }

  public List<Execution> getExecutions() {
    return myExecutions;
  }

  public Element getConfigurationElement() {
    return myConfiguration;
  }

  public static class Execution {
    private final List<String> myGoals;

    public Execution(List<String> goals) {
      myGoals = goals;
    }

    public List<String> getGoals() {
      return myGoals;
    }
  }
}

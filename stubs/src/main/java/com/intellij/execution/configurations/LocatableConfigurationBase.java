// Stand-in for the host's base of run configurations: their project, factory and name; the stored state is the subclass's own.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import org.jdom.Element;

public abstract class LocatableConfigurationBase implements RunConfiguration {
  private final Project myProject;
  private final ConfigurationFactory myFactory;
  private String myName;

  protected LocatableConfigurationBase(Project project, ConfigurationFactory factory, String name) {
    myProject = project;
    myFactory = factory;
    myName = name;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  public ConfigurationFactory getFactory() {
    return myFactory;
  }

  @Override
  public ConfigurationType getType() {
    return myFactory.getType();
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public void setName(String name) {
    myName = name;
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
  }

  /**
   * Reads nothing here, unlike the host's base, which restores its own options, such as log files,
   * from the element.
   */
  public void readExternal(Element element) throws InvalidDataException {
  }

  public void writeExternal(Element element) throws WriteExternalException {
  }
}

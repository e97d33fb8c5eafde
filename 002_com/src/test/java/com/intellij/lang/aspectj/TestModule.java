package com.intellij.lang.aspectj;

import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;

/** A Java module of a project, as the host's module manager would give it. */
public class TestModule extends UserDataHolderBase implements Module {
  private final String myName;
  private final Project myProject;

  public TestModule(String name, Project project) {
    myName = name;
    myProject = project;
  }

  public String getName() {
    return myName;
  }

  public Project getProject() {
    return myProject;
  }

  public String getModuleTypeName() {
    return JavaModuleType.MODULE_TYPE_ID;
  }

  public void dispose() {
  }
}

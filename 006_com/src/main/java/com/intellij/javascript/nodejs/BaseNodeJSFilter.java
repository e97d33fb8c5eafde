package com.intellij.javascript.nodejs;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.project.Project;

/** The console filter of Node.js output (links to the files in stack traces); the plain console applies none. */
public class BaseNodeJSFilter implements Filter {
  private final Project myProject;

  public BaseNodeJSFilter(Project project) {
    myProject = project;
  }

  public BaseNodeJSFilter(Project project, boolean projectFilesOnly) {
    this(project);
  }

  public Project getProject() {
    return myProject;
  }

  @Override
  public Result applyFilter(String line, int entireLength) {
    return null;
  }
}

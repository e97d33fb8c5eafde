package com.intellij.javascript.debugger.execution;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

import java.util.List;

/**
 * Starts JavaScript debugging beside a run configuration of another kind: tells which configurations it applies to
 * and the remote URLs of their local files.
 */
public abstract class BaseJavaScriptDebuggerStarter<RC extends RunConfiguration, S> {
  public static final ExtensionPointName<BaseJavaScriptDebuggerStarter> EP_NAME =
    ExtensionPointName.create("JavaScriptDebugger.debuggerStarter");

  public abstract boolean isApplicable(RunConfiguration runConfiguration);

  protected abstract List<RemoteUrlMappingBean> createMappings(String url, RC runConfiguration, S serverInstance, Project project);
}

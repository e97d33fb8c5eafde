/*
 * Converts TraceNodeRunConfigurationSettings to and from attributes of a JDOM element. Paths and
 * parameters are written in system-independent form and converted back to system-dependent form
 * when read. Missing attributes fall back to defaults: empty strings, the project interpreter
 * reference, the default trace server port, and false for passing the parent environment.
 * Environment variables and trace limits are read from and written to the same element by
 * EnvironmentVariablesComponent and TraceLimits.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.configuration.EnvironmentVariablesComponent;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceNodeSettingsSerializationUtil {
  private static final String CONFIG = "config";
  private static final String PROXY_PORT = "proxy-port";
  private static final String NODE = "node";
  private static final String NODE_PARAMS = "node-params";
  private static final String APP_PARAMS = "app-params";
  private static final String APP = "app";
  private static final String WORKING_DIR = "working-dir";
  private static final String PASS_PARENT_ENV = "pass-parent-env";

  private TraceNodeSettingsSerializationUtil() {
  }

  /**
   * Every attribute is optional here, so an element with no attributes still produces a complete
   * settings object built from the defaults.
   */
  public static TraceNodeRunConfigurationSettings readFromXml(@NotNull Element element) {
    NodeJsInterpreterRef nodeInterpreterRef = toNodeInterpreterRef(getAttrValue(element, NODE));
    String configPath = FileUtil.toSystemDependentName(StringUtil.notNullize(getAttrValue(element, CONFIG)));
    String proxyRequestPortProperty = getAttrValue(element, PROXY_PORT);

    // Only a missing attribute falls back to the default port. A value that is present but not
    // numeric makes Integer.parseInt throw NumberFormatException.
    int proxyPort = proxyRequestPortProperty == null ? TraceNodeConfiguration.DEFAULT_TRACE_SERVER_PORT : Integer.parseInt(proxyRequestPortProperty);

    Map<String, String> env = ContainerUtil.newHashMap();
    // Fills env in place from the element, using the layout that
    // EnvironmentVariablesComponent.writeExternal produces in writeToXml.
    EnvironmentVariablesComponent.readExternal(element, env);

    String nodeParams = FileUtil.toSystemDependentName(StringUtil.notNullize(getAttrValue(element, NODE_PARAMS)));
    String appParams = FileUtil.toSystemDependentName(StringUtil.notNullize(getAttrValue(element, APP_PARAMS)));
    String appPath = FileUtil.toSystemDependentName(StringUtil.notNullize(getAttrValue(element, APP)));
    String workingDirPath = FileUtil.toSystemDependentName(StringUtil.notNullize(getAttrValue(element, WORKING_DIR)));
    String rawPassEnvFlag = getAttrValue(element, PASS_PARENT_ENV);
    // parseBoolean returns true only for "true" in any letter case, so a missing attribute or any
    // other value gives false.
    boolean passParentEnv = Boolean.parseBoolean(StringUtil.notNullize(rawPassEnvFlag, "false"));

    return new TraceNodeRunConfigurationSettings(
      proxyPort,
      configPath,
      TraceLimits.readExternal(element),
      nodeInterpreterRef,
      nodeParams,
      workingDirPath,
      appPath,
      appParams,
      env,
      passParentEnv);
  }

  @NotNull
  private static NodeJsInterpreterRef toNodeInterpreterRef(@Nullable String value) {
    // A missing or empty node attribute selects the project's interpreter reference. Any other
    // value is passed to NodeJsInterpreterRef.create.
    return StringUtil.isEmpty(value)
           ? NodeJsInterpreterRef.createProjectRef()
           : NodeJsInterpreterRef.create(value);
  }

  @Nullable
  private static String getAttrValue(Element element, String attrKey) {
    Attribute attribute = element.getAttribute(attrKey);
    return attribute == null ? null : attribute.getValue();
  }

  /**
   * Overwrites any existing attributes with the same names on the element. The settings' path and
   * parameter strings are passed to toSystemIndependentName and to setAttribute without a null
   * check.
   */
  public static void writeToXml(@NotNull Element element, @NotNull TraceNodeRunConfigurationSettings settings) {
    element.setAttribute(CONFIG, FileUtil.toSystemIndependentName(settings.getConfigPath()));
    element.setAttribute(NODE, settings.getNodeInterpreterRef().getReferenceName());
    element.setAttribute(NODE_PARAMS, FileUtil.toSystemIndependentName(settings.getNodeParams()));
    element.setAttribute(APP, FileUtil.toSystemIndependentName(settings.getAppPath()));
    element.setAttribute(APP_PARAMS, FileUtil.toSystemIndependentName(settings.getAppParams()));
    element.setAttribute(WORKING_DIR, FileUtil.toSystemIndependentName(settings.getWorkingDir()));
    element.setAttribute(PROXY_PORT, String.valueOf(settings.getProxyPort()));
    EnvironmentVariablesComponent.writeExternal(element, settings.getEnv());
    element.setAttribute(PASS_PARENT_ENV, String.valueOf(settings.isPassParentEnv()));
    // Limits are written only when present, which applyEditorTo ensures is the case only when no
    // config file path is set.
    if (settings.getTraceLimits() != null) settings.getTraceLimits().writeExternal(element);
  }

}

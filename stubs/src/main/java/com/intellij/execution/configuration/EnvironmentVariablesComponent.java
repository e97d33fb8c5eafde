// Stand-in for the host's environment-variables field and its XML form: plain (nothing written or read).
package com.intellij.execution.configuration;

import org.jdom.Element;

import java.util.Map;

public class EnvironmentVariablesComponent {
  public static void readExternal(Element element, Map<String, String> envs) {
  }

  public static void writeExternal(Element element, Map<String, String> envs) {
  }
}

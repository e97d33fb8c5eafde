package com.intellij.javaee.oss.jboss.config;

import com.intellij.javaee.oss.server.JavaeePortConfig;
import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.openapi.util.Ref;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the ports of JBoss config files, which may be expressions such as ${jboss.http.port:8080}: a system property
 * the run's VM arguments can set, else its default.
 */
public class JBossPortConfig {
  private static final Pattern EXPRESSION = Pattern.compile("\\$\\{([^:}]+)(?::([^}]*))?}");

  /** The port the text gives for the model; the property an expression names goes into the ref (null for a plain number). */
  public static int parsePort(String text, JavaeeServerModel model, Ref<String> vmArgNameRef) {
    Matcher matcher = EXPRESSION.matcher(text.trim());
    if (!matcher.matches()) return JavaeePortConfig.safeParseInt(text);
    vmArgNameRef.set(matcher.group(1));
    String value = model.getVmArgument(matcher.group(1));
    return JavaeePortConfig.safeParseInt(value != null ? value : matcher.group(2) == null ? "" : matcher.group(2));
  }
}

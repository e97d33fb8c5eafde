/*
 * Applies proxy settings on macOS by having osascript run proxy-osx.sh inside an AppleScript "do
 * shell script" command. It passes auto-discovery On or Off, plus an optional auto-proxy URL and
 * bypass list. The script's stdout, four semicolon-separated fields, becomes the settings that
 * existed before the change, which the base class later passes back in to restore them.
 */
package com.intellij.javascript.trace.execution.systemProxy;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.util.ExecUtil;
import com.intellij.openapi.diagnostic.Logger;

import org.jetbrains.annotations.NotNull;

public class MacProxyConfigurator extends ProxyConfigurator {
  private static final Logger LOG = Logger.getInstance(MacProxyConfigurator.class);

  /**
   * The script path is wrapped in escaped double quotes inside the AppleScript string. -autop is
   * added only when auto-config is used and the URL is non-empty, and -bypass only when the bypass
   * list is non-empty. Both values go through quote so they survive both the AppleScript and the
   * shell parsing.
   */
  @NotNull
  @Override
  protected ProxySettings updateSettingsReturnExisting(@NotNull ProxySettings newSettings) throws ExecutionException {
    // osascript -e do shell script ..."-autod On", "-autop url", "-bypass list"
    ProcessOutput output = ExecUtil.execAndGetOutput(new GeneralCommandLine(ExecUtil.getOsascriptPath(), "-e",
                                                                            String.format(
                                                                              "do shell script \"sh \\\"%s\\\" -autod %s %s %s\"",
                                                                              getScriptPath("proxy-osx.sh"),
                                                                              newSettings.isAutoDetectUsed() ? "On" : "Off",
                                                                              newSettings.isAutoConfigUsed() && newSettings.getAutoConfigUrl() != null && !newSettings.getAutoConfigUrl().isEmpty() ? "-autop " + quote(newSettings.getAutoConfigUrl()) : "",
                                                                              newSettings.getBypassList() != null && !newSettings.getBypassList().isEmpty() ? "-bypass " + quote(newSettings.getBypassList()) : "")));
    String error = output.getStderr();
    if (!error.isEmpty()) {
      LOG.warn(error);
    }
    String proxyData = output.getStdout();
    if (!proxyData.isEmpty()) {
      String[] values = proxyData.split(";");
      // Fields are discovery, auto-proxy, URL and bypass list. For example, "On;Yes;(null);" gives
      // (true, true, null, null), because "(null)" and an empty last field both map to null.
      if (values.length == 4) {
        boolean autoDiscovery = values[0] != null && values[0].equals("On");
        boolean autoProxy = values[1] != null && values[1].equals("Yes");
        String autoProxyUrl = values[2] != null && !values[2].equals("(null)") ? values[2] : null;
        String bypassList = values[3] != null && !values[3].isEmpty()  ? values[3] : null;
        return new ProxySettings(autoDiscovery, autoProxy, autoProxyUrl, bypassList);
      }
    }
    else {
      LOG.warn("Proxy data does not have expected format: " + proxyData);
    }
    // Used when the output is empty or has a field count other than four.
    return new ProxySettings(false, false, null, null);
  }

  // Single-quotes a value for the shell, then escapes it for the AppleScript string literal.
  private static String quote(@NotNull String value) {
    // Each embedded single quote is closed, escaped and reopened. For example, a'b becomes
    // 'a'\''b'.
    String shell = "'" + value.replace("'", "'\\''") + "'";
    // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
    // not doubled again. 'a'\''b' becomes 'a'\\''b'.
    return shell.replace("\\", "\\\\").replace("\"", "\\\"");
  }
}

/*
 * Applies proxy settings on Linux by running the proxy-nix.sh shell script with an -autom mode and
 * an -autou auto-config URL. The script's stdout, expected as "mode;url", is parsed into the
 * settings reported as existing before the change, with the mode kept in the data field. The base
 * class stores that result and passes it back later to restore the previous state.
 */
package com.intellij.javascript.trace.execution.systemProxy;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.util.ExecUtil;
import com.intellij.openapi.diagnostic.Logger;

import org.jetbrains.annotations.NotNull;

public class LinuxProxyConfigurator extends ProxyConfigurator {
  private static final Logger LOG = Logger.getInstance(LinuxProxyConfigurator.class);

  @Override
  @NotNull
  protected ProxySettings updateSettingsReturnExisting(@NotNull ProxySettings newSettings) throws ExecutionException {
    String scriptPath = getScriptPath("proxy-nix.sh");
    if (scriptPath == null) {
      String message = "Cannot find path to proxy-nix.sh";
      LOG.warn(message);
      throw new ExecutionException(message);
    }
    // Temp settings always request mode "auto". When restoring, the mode saved in the data field
    // by an earlier call is replayed.
    String automValue = newSettings.isTempSettings() ? "auto" : newSettings.getData();
    if (automValue == null) {
      String message = "autom value is null";
      LOG.warn(message);
      throw new ExecutionException(message);
    }
    // A null or empty auto-config URL is passed as the literal text '' so that -autou always has
    // an argument.
    String autouValue = newSettings.getAutoConfigUrl() != null && !newSettings.getAutoConfigUrl().isEmpty()
                        ? newSettings.getAutoConfigUrl()
                        : "''";
    if (autouValue == null) {
      String message = "autou value is null";
      LOG.warn(message);
      throw new ExecutionException(message);
    }

    ProcessOutput output = ExecUtil.execAndGetOutput(new GeneralCommandLine("sh", scriptPath, "-autom", automValue, "-autou", autouValue));
    String error = output.getStderr();
    if (!error.isEmpty()) {
      LOG.warn(error);
    }
    String proxyData = output.getStdout();
    if (!proxyData.isEmpty()) {
      String[] values = proxyData.split(";");
      if (values.length == 2) {
        String mode = values[0] != null ? values[0] : null;
        String url = values[1] != null ? values[1] : null;
        ProxySettings settings = new ProxySettings(false, false, url, "");
        settings.setData(mode);
        return settings;
      }
    }
    else {
      LOG.warn("Proxy data does not have expected format: " + proxyData);
    }
    // Reached when the output is empty or does not split into two fields; callers then get
    // all-false, null settings.
    return new ProxySettings(false, false, null, null);
  }
}

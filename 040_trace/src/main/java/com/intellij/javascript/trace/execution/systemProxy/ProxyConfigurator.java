/*
 * Reference-counts requests to route the system proxy through a local port, using one
 * platform-specific subclass chosen when the class loads. The first requestStart for a port
 * applies temporary settings for that port and keeps the settings returned as previously in
 * effect. Further requests for the same port only increment a counter. When requestStop brings the
 * counter to zero, the saved settings are applied again. Both methods synchronize on the single
 * instance, so start and stop cannot interleave.
 */
package com.intellij.javascript.trace.execution.systemProxy;

import com.intellij.execution.ExecutionException;
import com.intellij.javascript.trace.execution.Utils;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

abstract public class ProxyConfigurator {
  /**
   * On systems other than macOS, Windows and Linux, the anonymous subclass changes nothing and
   * returns its argument.
   */
  private static final ProxyConfigurator ourInstance = SystemInfo.isMac ? new MacProxyConfigurator() :
                                                       SystemInfo.isWindows ? new WinProxyConfigurator() :
                                                       SystemInfo.isLinux ? new LinuxProxyConfigurator() :
                                                       new ProxyConfigurator() {
                                                         @NotNull
                                                         @Override
                                                         protected ProxySettings updateSettingsReturnExisting(
                                                           @NotNull ProxySettings newSettings) throws ExecutionException {
                                                           return newSettings;
                                                         }
                                                       };
  private static final Logger LOG = Logger.getInstance(ProxyConfigurator.class);

  public static ProxyConfigurator getInstance() {
    return ourInstance;
  }

  private ProxySettings mySettings;
  private Integer myPort;
  private int startRequestCount = 0;

  synchronized public void requestStart(int port) {
    if (myPort == null) {
      try {
        // If applying fails, myPort stays null, so the request is not counted and the next
        // requestStart tries again.
        mySettings = updateSettingsReturnExisting(new ProxySettings(port));
        myPort = port;
      } catch (ExecutionException e) {
        LOG.error(e);
      }
    }
    // Requests for another port while one is active are ignored. For example, requestStart(8080)
    // twice and then requestStart(9090) leaves the count at 2 for 8080.
    if (myPort != null && myPort == port) {
      startRequestCount++;
    }
  }

  synchronized public void requestStop(int port) {
    if (myPort != null && myPort == port) {
      startRequestCount--;
      if (startRequestCount == 0) {
        try {
          // The return value is discarded, and myPort is cleared even when restoring fails.
          updateSettingsReturnExisting(mySettings);
        } catch (ExecutionException e) {
          LOG.error(e);
        }
        myPort = null;
      }
    }
  }

  /**
   * Implementations apply newSettings and must return the settings in effect before the change,
   * because that object is what requestStop restores.
   */
  @NotNull
  abstract protected ProxySettings updateSettingsReturnExisting(@NotNull ProxySettings newSettings) throws ExecutionException;

  /**
   * The second argument is true when DEBUG_SPY_JS is unset or empty.
   */
  protected String getScriptPath(@NotNull String scriptName) {
    return Utils.getServerScriptPath(scriptName, StringUtil.isEmpty(System.getenv("DEBUG_SPY_JS")));
  }
}

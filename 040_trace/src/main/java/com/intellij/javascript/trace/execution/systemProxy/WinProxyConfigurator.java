/*
 * Applies proxy settings on Windows by editing the binary DefaultConnectionSettings value under
 * the current user's Internet Settings connections key, using reg through cmd.exe. For temp
 * settings it first builds the hex data that points the proxy at localhost on the requested port
 * with a "<-loopback>" bypass. It then reads the current value with reg query and writes the new
 * data with reg add. The value read is returned as the existing settings' data, so the base class
 * can pass it back later to restore the registry.
 */
package com.intellij.javascript.trace.execution.systemProxy;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.util.ExecUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;

import java.math.BigInteger;

import org.jetbrains.annotations.NotNull;

public class WinProxyConfigurator extends ProxyConfigurator {
  private static final Logger LOG = Logger.getInstance(WinProxyConfigurator.class);
  private static final String PROXY_SETTINGS_REGISTRY_PATH = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\Connections";
  private static final String PROXY_SETTINGS_REGISTRY_KEY = "DefaultConnectionSettings";

  /*
  Layout of the registry value written for temp settings:
  first  4 => versionHeader
  second 4 => magicConstant
  third 4  => connectionType
  fourth 4 => proxyUrlLength
  proxyUrlLength... => proxyUrl
  next 4 => proxyAddresses length
  proxyAddresses length... => proxyAddresses (<-loopback>)
   how it works:
   first the old value of the proxy settings is saved
   and then the new value is written to the same registry key,
   then the old value is restored when the proxy is no longer requested.
   */

  @Override
  @NotNull
  protected ProxySettings updateSettingsReturnExisting(@NotNull ProxySettings newSettings) throws ExecutionException {
    if (newSettings.isTempSettings()) {
      // For example, port 8080 gives "localhost:8080", which is 14 characters.
      String proxy = String.format("localhost:%s", newSettings.getPort());
      // The URL length is written as one hex byte followed by three zero bytes; 14 gives
      // "0e000000". The URL and bypass bytes become hex through BigInteger, padded to at least 40
      // digits and then stripped of leading zeros. "0B000000" is the 11-character length of
      // "<-loopback>", written in the same four-byte form.
      newSettings.setData("46000000" +
                          "00000000" +
                          "03000000" +
                          String.format("%02x", 0xff & proxy.length()) +
                          "000000" +
                          StringUtil.trimLeading(String.format("%040x", new BigInteger(1, proxy.getBytes())), '0') +
                          "0B000000" +
                          StringUtil.trimLeading(String.format("%040x", new BigInteger(1, "<-loopback>".getBytes())), '0'));
      LOG.info("Temp proxy settings: " + newSettings.getData());
    }
    ProxySettings existingSettings = new ProxySettings();
    String newProxyData = newSettings.getData();
    ProcessOutput output = ExecUtil.execAndGetOutput(new GeneralCommandLine("cmd.exe",
                                                                            "/c",
                                                                            "reg",
                                                                            "query",
                                                                            PROXY_SETTINGS_REGISTRY_PATH,
                                                                            "/v",
                                                                            PROXY_SETTINGS_REGISTRY_KEY));
    String error = output.getStderr();
    if (!error.isEmpty()) {
      LOG.warn(error);
    }
    String proxyData = output.getStdout();
    if (!proxyData.isEmpty()) {
      LOG.info(proxyData);
      // reg query prints the value's hex data as the last token of its output line, so the text
      // after the last space is kept.
      existingSettings.setData(proxyData.substring(proxyData.lastIndexOf(" ") + 1).trim());
    }
    else {
      LOG.warn("Proxy data registry value does not exist");
    }
    // A restore whose saved data is null or empty writes nothing. For example, if the earlier
    // query found no value, the registry is left as it is.
    if (newProxyData != null && !newProxyData.isEmpty()) {
      // /f makes reg overwrite the existing value without prompting.
      output = ExecUtil.execAndGetOutput(new GeneralCommandLine("cmd.exe",
                                                                "/c",
                                                                "reg",
                                                                "add",
                                                                PROXY_SETTINGS_REGISTRY_PATH,
                                                                "/v",
                                                                PROXY_SETTINGS_REGISTRY_KEY,
                                                                "/t",
                                                                "REG_BINARY",
                                                                "/d",
                                                                newProxyData,
                                                                "/f"));
      error = output.getStderr();
      if (!error.isEmpty()) {
        LOG.warn(error);
      }
      LOG.info(output.getStdout());
    }
    // The previous value is returned even if the write reported errors; those are only logged.
    return existingSettings;
  }
}

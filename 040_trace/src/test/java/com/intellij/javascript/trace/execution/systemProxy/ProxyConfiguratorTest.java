package com.intellij.javascript.trace.execution.systemProxy;

import com.intellij.execution.ExecutionException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The system proxy is pointed at the trace server while any start of its port is open, then restored. */
class ProxyConfiguratorTest {
  @Test
  void linuxProxyIsSetOnFirstStartAndRestoredOnLastStop(@TempDir Path dir) throws Exception {
    // a proxy-nix.sh in place of the system's: logs its arguments, prints the settings it found
    Path log = dir.resolve("calls");
    Path script = dir.resolve("proxy-nix.sh");
    Files.writeString(script, "echo \"$*\" >> '" + log + "'\nprintf 'manual;http://pac.example/p.pac'\n");
    ProxyConfigurator configurator = new LinuxProxyConfigurator() {
      @Override
      protected String getScriptPath(String scriptName) {
        return dir.resolve(scriptName).toString();
      }
    };
    configurator.requestStart(3546);
    configurator.requestStart(3546);
    configurator.requestStart(4000);   // another port while one is set: neither applied nor counted
    configurator.requestStop(3546);
    assertEquals(List.of("-autom auto -autou http://localhost:3546/proxy.pac"), Files.readAllLines(log));
    configurator.requestStop(3546);
    assertEquals(List.of("-autom auto -autou http://localhost:3546/proxy.pac", "-autom manual -autou http://pac.example/p.pac"),
                 Files.readAllLines(log));
  }

  @Test
  void windowsTempSettingsAreTheRegistryBinaryOfTheLocalProxy() {
    ProxySettings settings = new ProxySettings(8080);
    // no reg.exe here: the value is built before the registry is read
    assertThrows(ExecutionException.class, () -> new WinProxyConfigurator().updateSettingsReturnExisting(settings));
    assertEquals("46000000" + "00000000" + "03000000" + "0e000000" + "6c6f63616c686f73743a38303830" +
                 "0B000000" + "3c2d6c6f6f706261636b3e", settings.getData());
  }
}

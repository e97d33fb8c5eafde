/*
 * Tests parsing of vagrant output and files. The first test feeds ssh-config lines to
 * VagrantSshConfig.parse and expects key login with the identity file unless
 * PasswordAuthentication is yes. It also expects an unparsable port to give 0. The second test
 * writes a Vagrantfile into a temp folder. It expects VagrantFileConfig to list only the machine
 * name defined as a string with a block, and to map synced and shared folders to remote paths. A
 * folder with no Vagrantfile is expected to give null.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.remote.RemoteCredentials;
import com.intellij.util.PathMappingSettings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class VagrantConfigParsingTest {
  @Test
  void sshConfigGivesKeyLoginUnlessPasswordAuthenticationIsYes() {
    VagrantSshConfig config = VagrantSshConfig.parse("/box", List.of(
      "Host default", "  HostName 127.0.0.1", "  User vagrant", "  UserKnownHostsFile /dev/null", "  Port 2222",
      "  PasswordAuthentication no", "  IdentityFile /box/private_key", "  IdentitiesOnly yes"));
    RemoteCredentials key = config.toRemoteCredentials();
    assertEquals("127.0.0.1", key.getHost());
    assertEquals("vagrant", key.getUserName());
    assertEquals(2222, key.getPort());
    assertTrue(key.isUseKeyPair());
    assertEquals("/box/private_key", key.getPrivateKeyFile());
    assertEquals("/dev/null", config.getUserKnownHostsFile());
    assertTrue(config.isIdentitiesOnly());

    // No indentation and no Host line; "Port x" is not a number.
    VagrantSshConfig password = VagrantSshConfig.parse("/box", List.of("HostName h", "Port x", "PasswordAuthentication yes"));
    assertFalse(VagrantSshConfig.createRemoteCredentials(password).isUseKeyPair());
    assertEquals(0, VagrantSshConfig.createRemoteCredentials(password).getPort());
  }

  @Test
  void vagrantfileGivesLiteralMachineNamesAndFolderMappings(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("Vagrantfile"), String.join("\n",
      "Vagrant.configure(\"2\") do |config|",
      "  config.vm.define \"web\" do |web|",
      "    web.vm.box = \"precise64\"",
      "  end",
      "  config.vm.define :db",
      "  config.vm.define \"app\", :primary => true",
      "  config.vm.synced_folder \"src\", \"/var/www\", :owner => \"www\"",
      "  config.vm.share_folder \"data\", \"/data\", \".\"",
      "end"));
    VagrantFileConfig config = VagrantFileConfig.findInFolder(dir.toString());
    // Only "web" is expected: ":db" is a symbol, and "app" has options but no do block.
    assertEquals(List.of("web"), config.getMachineConfigurationNames());
    PathMappingSettings mappings = config.getCustomMappings();
    // The relative "src" of synced_folder is expected under the folder's real path, while the "."
    // of share_folder is expected as dir.toString() unchanged.
    assertEquals(List.of(new PathMappingSettings.PathMapping(dir.toRealPath().resolve("src").toString(), "/var/www"),
                         new PathMappingSettings.PathMapping(dir.toString(), "/data")), mappings.getPathMappings());
    // A folder that does not exist holds no Vagrantfile, so the result is null.
    assertNull(VagrantFileConfig.findInFolder(dir.resolve("none").toString()));
  }
}

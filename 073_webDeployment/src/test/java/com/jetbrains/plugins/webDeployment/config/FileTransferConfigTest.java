/*
 * Tests the file transfer settings' validation and copying. validateFast checks host, port and
 * root folder, while validateSlow also reads the private key file and the mounted folder. The
 * credential check reports the failing field by a tag such as HOST, PORT or USERNAME. The sftp
 * helper takes the port as text, so a non-numeric port can be tried.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;
import com.jetbrains.plugins.webDeployment.WDBundle;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class FileTransferConfigTest {
  private static FileTransferConfig sftp(String host, String port) {
    FileTransferConfig config = new FileTransferConfig();
    config.setSerializedProtocol("SFTP");
    config.setHost(host);
    config.setLiteralPort(port);
    return config;
  }

  @Test
  void hostAndPortRules() throws Exception {
    assertNull(sftp("my_host.example", "22").validateFast());
    assertEquals("sftp://my_host.example:22/", sftp("my_host.example", "22").getRootUri());
    assertEquals("HOST", sftp("", "22").getCredentials().verify(true, "SFTP", true, -1, false).getSecond());
    // A bare IPv6 address gets a message hinting at another form, and the link-local one below
    // gets the plain invalid-host message. Only the bracketed form passes.
    assertEquals(WDBundle.message("host.is.invalid.try.ip6", "SFTP"), sftp("1:2:3::4", "22").validateFast());
    assertEquals(WDBundle.message("host.is.invalid", "SFTP"), sftp("fe80::1", "22").validateFast());
    assertNull(sftp("[fe80::1]", "22").validateFast());
    assertEquals("PORT", sftp("host", "x").getCredentials().verify(true, "SFTP", true, -1, false).getSecond());
    assertEquals("USERNAME", sftp("host", "22").getCredentials().verify(true, "SFTP", true, -1, true).getSecond());
    FileTransferConfig noRoot = sftp("host", "22");
    noRoot.setRootFolder("var/www");
    // A root folder without a leading slash fails the default fast check but passes when
    // validateFast is called with false.
    assertEquals(WDBundle.message("root.path.invalid"), noRoot.validateFast());
    assertNull(noRoot.validateFast(false));
  }

  @Test
  void keyFileIsLoadedInSlowCheckOnly(@TempDir Path dir) throws Exception {
    FileTransferConfig config = sftp("host", "22");
    config.setUseKeyPair(true);
    config.setPrivateKeyFile(dir.resolve("missing").toString());
    // A missing key file passes the fast check, because only validateSlow reads it.
    assertNull(config.validateFast());
    assertEquals(WDBundle.message("private.key.file.not.found", config.getPrivateKeyFile()), config.validateSlow(-1));
    Path broken = Files.writeString(dir.resolve("broken"), "not a key");
    config.setPrivateKeyFile(broken.toString());
    assertTrue(config.validateSlow(-1).startsWith("Private key file '" + broken + "' is invalid"));
    Path key = dir.resolve("id_rsa");
    KeyPair.genKeyPair(new JSch(), KeyPair.RSA, 2048).writePrivateKey(key.toString());
    config.setPrivateKeyFile(key.toString());
    assertNull(config.validateSlow(5000));
  }

  @Test
  void mountedFolderRulesAndFtpsWarning(@TempDir Path dir) throws Exception {
    FileTransferConfig mount = new FileTransferConfig();
    mount.setAccessType(AccessType.MOUNT);
    assertEquals(WDBundle.message("mounted.folder.is.empty"), mount.validateFast());
    mount.setMountedFolder("relative/dir");
    assertEquals(WDBundle.message("mounted.folder.is.not.absolute"), mount.validateSlow(-1));
    mount.setMountedFolder(dir.resolve("none").toString());
    // The order of checks matters: an empty folder fails fast, a relative folder fails slow before
    // existence is looked at, and a missing absolute folder fails last.
    assertEquals(WDBundle.message("mounted.folder.not.found", mount.getMountedFolder()), mount.validateSlow(-1));
    mount.setMountedFolder(dir.toString());
    assertNull(mount.validateSlow(-1));
    assertEquals("file://" + dir, mount.getRootUri());

    FileTransferConfig ftps = sftp("host", "990");
    ftps.setSerializedAccessType("FTPS");
    // Port 990 with FTPS gives a warning, which goes away once explicit mode is turned off.
    assertEquals(WDBundle.message("ftps.wrong.port.warning.message"), ftps.getNonBlockingWarnings());
    ftps.setFtpsExplicit(false);
    assertNull(ftps.getNonBlockingWarnings());
    // An unknown serialized access type falls back to FTP instead of failing.
    ftps.setSerializedAccessType("NO_SUCH_TYPE");
    assertEquals(AccessType.FTP, ftps.getAccessType());
  }

  @Test
  void cloneDoesNotShareCredentialsAndEqualityIgnoresSecrets() {
    FileTransferConfig config = sftp("host", "22");
    // The clone has its own credentials and advanced options, so edits to it leave the original
    // alone. Once passive mode matches again, the two are equal with equal hashes, although only
    // the clone holds a password.
    FileTransferConfig clone = config.clone();
    clone.getCredentials().setPassword("secret");
    clone.getAdvancedOptions().setPassiveMode(false);
    assertNull(config.getPassword());
    assertTrue(config.getAdvancedOptions().isPassiveMode());
    clone.getAdvancedOptions().setPassiveMode(true);
    assertEquals(config, clone);
    assertEquals(config.hashCode(), clone.hashCode());
  }
}

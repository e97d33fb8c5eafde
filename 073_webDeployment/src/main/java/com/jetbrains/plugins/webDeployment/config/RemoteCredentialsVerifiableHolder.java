package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteCredentialsHolder;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.KeyPair;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.ui.Util;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.Nullable;

public class RemoteCredentialsVerifiableHolder extends RemoteCredentialsHolder implements Cloneable {
  private static final Logger LOG = Logger.getInstance(RemoteCredentialsVerifiableHolder.class.getName());

  /**
   * @return ErrorMessageAndField or null if successful
   */
  @Nullable
  public ErrorMessageAndField verify(boolean checkSsh, String accessTypeName, boolean fast, long msTimeout, boolean checkUserName)
    throws TimeoutException {

    // The original host, not the patched copy below, is used for the IPv6 heuristic.
    final String host = getHost();
    if (StringUtil.isEmpty(host)) {
      return new ErrorMessageAndField(WDBundle.message("host.is.empty", accessTypeName), "HOST");
    }

    // underscores are replaced with a valid host character before the URI parsing below
    final String patchedHost = host.replaceAll("_", "a");

    URI uri;
    if (! patchedHost.startsWith("[")) {
      uri = tryURI(patchedHost);
      if (uri == null || uri.getScheme() == null) {
        uri = tryURI("ftp://" + patchedHost);
      }
    } else {
      uri = tryURI("ftp://" + patchedHost);
      if (uri == null || uri.getScheme() == null) {
        uri = tryURI(patchedHost);
      }
    }

    if (uri != null && uri.getHost() != null &&
            ("ftp".equalsIgnoreCase(uri.getScheme()) || "sftp".equalsIgnoreCase(uri.getScheme()) || "ftps".equalsIgnoreCase(uri.getScheme()))) {
      if (getPort() <= 0) {
        return new ErrorMessageAndField(WDBundle.message("port.is.invalid", accessTypeName), "PORT");
      }
      // The user name is required only when the caller asks for it and the login is not anonymous.
      if (! isAnonymous() && checkUserName) {
        if (StringUtil.isEmpty(getUserName())) {
          return new ErrorMessageAndField(WDBundle.message("username.is.empty"), "USERNAME");
        }
      }
      if (checkSsh && isUseKeyPair()) {
        final String privateKeyFile = getPrivateKeyFile();
        if (StringUtil.isEmpty(privateKeyFile)) {
          return new ErrorMessageAndField(WDBundle.message("private.key.empty"), "PRIVATE_KEY_FILE");
        }
        if (! fast) {
          // Slow mode returns the key-file check's result directly; fast mode stops after the
          // emptiness test.
          return Util.runWithTimeout(msTimeout, () -> doSshSlowCheck(privateKeyFile));
        }
      }
      return null;
    }
    else {
      // brief heuristic expecting to catch only obvious ip6 'host/port'
      if (host.contains(":")) {
        // Flags hosts made only of digits, colons and brackets, such as "[::1]:22", with an IPv6
        // hint. Hex forms like "fe80::1" contain letters and get the generic message.
        boolean ipv6 = true;
        for (int i = 0; i < host.length(); i++) {
          final char ch = host.charAt(i);
          if ((ch < '0' || ch > '9') && ch != ':' && ch != '[' && ch != ']') {
            ipv6 = false;
            break;
          }
        }
        if (ipv6) {
          return new ErrorMessageAndField(WDBundle.message("host.is.invalid.try.ip6", accessTypeName), "HOST");
        }
      }
      return new ErrorMessageAndField(WDBundle.message("host.is.invalid", accessTypeName), "HOST");
    }
  }

  /** The fast checks, with the user name required. */
  @Nullable
  public ErrorMessageAndField verify(boolean checkSsh, String accessTypeName) {
    try {
      // Runs in fast mode with timeout 0, so no timed work starts; a TimeoutException would be
      // rethrown as IllegalStateException.
      return verify(checkSsh, accessTypeName, true, 0, true);
    }
    catch (TimeoutException e) {
      throw new IllegalStateException(e);
    }
  }

  @Nullable
  private static ErrorMessageAndField doSshSlowCheck(String privateKeyFile) {
    final File privateKey = new File(privateKeyFile);
    // The path must name a readable regular file before JSch tries to parse it.
    if (privateKey.isFile() && privateKey.canRead()) {
      try {
        final KeyPair keyPair = KeyPair.load(new JSch(), privateKeyFile);
        if (keyPair != null) {
          return null;
        }
        return new ErrorMessageAndField(WDBundle.message("invalid.keypair", privateKeyFile), "PRIVATE_KEY_FILE");
      } catch (JSchException e) {
        LOG.warn(e);
        final String message = e.getMessage();
        // A JSch error with a blank message falls back to the plain invalid-key text; otherwise
        // the trimmed message is included.
        if (StringUtil.isEmptyOrSpaces(message)) {
          return new ErrorMessageAndField(WDBundle.message("invalid.keypair", privateKeyFile), "PRIVATE_KEY_FILE");
        }
        return new ErrorMessageAndField(WDBundle.message("invalid.keypair.massage", privateKeyFile, message.trim()), "PRIVATE_KEY_FILE");
      }
    } else {
      return new ErrorMessageAndField(WDBundle.message("private.key.file.not.found", privateKeyFile), "PRIVATE_KEY_FILE");
    }
  }

  /**
   * Returns null on a syntax error, logging it at info level, so callers can try another form.
   */
  private static URI tryURI(String uri) {
    try {
      return new URI(uri);
    } catch (URISyntaxException e) {
      LOG.info("Invalid URI " + uri + ": " + e.getMessage());
      return null;
    }
  }

  @Override
  protected RemoteCredentialsVerifiableHolder clone() {
    try {
      return (RemoteCredentialsVerifiableHolder) super.clone();
    }
    catch (CloneNotSupportedException e) {
      return null;
    }
  }
}

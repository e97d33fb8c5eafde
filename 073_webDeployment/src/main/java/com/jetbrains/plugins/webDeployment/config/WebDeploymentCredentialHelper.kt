/*
 * Keeps deployment-server logins in the IDE password safe, under a key built from each server's
 * id. Saving, syncing from an older credential store and reading all build that key through
 * createAttributes, so they share one entry per server. getRemoteCredentials lays the stored
 * values over a copy of the server's transfer credentials.
 */
package com.jetbrains.plugins.webDeployment.config

import com.intellij.credentialStore.CredentialAttributes
import com.intellij.credentialStore.Credentials
import com.intellij.credentialStore.isEmpty
import com.intellij.ide.passwordSafe.PasswordSafe
import com.intellij.remote.RemoteCredentials
import com.intellij.util.text.nullize

object WebDeploymentCredentialHelper {
  @JvmOverloads
  @JvmStatic
  fun saveCredentials(server: WebServerConfig,
              userName: String?,
              password: String?,
              isPasswordMemoryOnly: Boolean = true) {
    // A blank user name is stored as null, while the password is stored as given.
    PasswordSafe.getInstance().set(createAttributes(server, isPasswordMemoryOnly),
                                   Credentials(userName.nullize(true),
                                               password))
  }

  @JvmStatic
  fun syncWithPasswordSafe(servers: List<WebServerConfig>, provider: OldStorageCredentialProvider) {
    val passwordSafe = PasswordSafe.getInstance()
    for (server in servers) {
      val password = provider.getPassword(server).nullize()
      val userName = provider.getUser(server).nullize()
      // Servers with nothing in the old store are skipped and leave the safe untouched.
      if (userName == null && password == null) {
        continue
      }

      // The memory-only flag is false here, while saveCredentials defaults it to true.
      val attributes = createAttributes(server)
      val credentials = passwordSafe[attributes]
      // keep a password already stored in the password safe
      if (credentials == null || credentials.password.isNullOrEmpty() && password != null) {
        passwordSafe[attributes] = Credentials(userName, password)
      }
    }
  }

  @JvmOverloads
  @JvmStatic
  fun createAttributes(server: WebServerConfig, isPasswordMemoryOnly: Boolean = false): CredentialAttributes {
    // The key depends only on the server id, so two servers with the same id share one entry.
    return CredentialAttributes("IntelliJ Platform Deployment \u2014 ${server.id}", isPasswordMemoryOnly = isPasswordMemoryOnly)
  }

  @JvmStatic
  fun getCredentials(server: WebServerConfig): Credentials? = PasswordSafe.getInstance()[createAttributes(server)]

  @JvmStatic
  fun getRemoteCredentials(server: WebServerConfig): RemoteCredentials {
    val credentials = getCredentials(server)
    // Here the server's own credentials object is returned, not a copy.
    return if (credentials.isEmpty()) {
      server.fileTransferConfig.credentials
    }
    else {
      // The clone keeps the stored secret out of the server's configuration.
      val result = server.fileTransferConfig.credentials.clone()
      result.userName = credentials?.userName
      val password = credentials?.passwordAsString
      // With key-pair login, the stored secret fills the passphrase instead of the password.
      if (result.isUseKeyPair) {
        result.passphrase = password
      }
      else {
        result.password = password
      }
      result
    }
  }
}

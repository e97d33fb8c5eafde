// Stand-in for the host's credential store attributes: the entry name and whether its secret stays in memory only.
package com.intellij.credentialStore

class CredentialAttributes @JvmOverloads constructor(val serviceName: String,
                                                     val userName: String? = null,
                                                     val requestor: Class<*>? = null,
                                                     val isPasswordMemoryOnly: Boolean = false)

/** True when there is a user name and a password. */
fun Credentials?.isFulfilled(): Boolean = this != null && userName != null && !password.isNullOrEmpty()

/** True when there is neither a user name nor a password. */
fun Credentials?.isEmpty(): Boolean = this == null || (userName == null && password.isNullOrEmpty())

// Stand-in for the host's credentials value: a user name and a password, compared by value.
package com.intellij.credentialStore;

import java.util.Objects;

/**
 * Wraps a non-null password in OneTimeString; equality and hash compare the user name and password
 * text, with nulls included.
 */
public final class Credentials {
  private final String myUserName;
  private final OneTimeString myPassword;

  public Credentials(String userName, String password) {
    myUserName = userName;
    myPassword = password == null ? null : new OneTimeString(password);
  }

  public Credentials(String userName, char[] password) {
    this(userName, password == null ? null : new String(password));
  }

  public String getUserName() {
    return myUserName;
  }

  public OneTimeString getPassword() {
    return myPassword;
  }

  public String getPasswordAsString() {
    return myPassword == null ? null : myPassword.toString();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Credentials && Objects.equals(myUserName, ((Credentials)o).myUserName) &&
           Objects.equals(getPasswordAsString(), ((Credentials)o).getPasswordAsString());
  }

  @Override
  public int hashCode() {
    return Objects.hash(myUserName, getPasswordAsString());
  }
}

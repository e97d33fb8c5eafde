// Stand-in for the host's remote credentials holder: plain fields with getters and setters; the port kept as typed; saved as attributes, secrets left out.
package com.intellij.remote;

public class RemoteCredentialsHolder implements MutableRemoteCredentials {
  private String myHost;
  private String myLiteralPort;
  private String myUserName;
  private String myPassword;
  private String myPassphrase;
  private boolean myUseKeyPair;
  private String myPrivateKeyFile;
  private String myKnownHostsFile;
  private boolean myAnonymous;
  private boolean myStorePassword;
  private boolean myStorePassphrase;

  public String getHost() { return myHost; }
  public void setHost(String host) { myHost = host; }

  /** The literal port as a number, 0 when it is none. */
  public int getPort() {
    try {
      return myLiteralPort == null ? 0 : Integer.parseInt(myLiteralPort.trim());
    }
    catch (NumberFormatException e) {
      return 0;
    }
  }

  public void setPort(int port) { myLiteralPort = Integer.toString(port); }
  public String getLiteralPort() { return myLiteralPort; }
  public void setLiteralPort(String port) { myLiteralPort = port; }
  public String getUserName() { return myUserName; }
  public void setUserName(String userName) { myUserName = userName; }
  public String getPassword() { return myPassword; }
  public void setPassword(String password) { myPassword = password; }
  public String getPassphrase() { return myPassphrase; }
  public void setPassphrase(String passphrase) { myPassphrase = passphrase; }
  public boolean isUseKeyPair() { return myUseKeyPair; }
  public void setUseKeyPair(boolean useKeyPair) { myUseKeyPair = useKeyPair; }
  public String getPrivateKeyFile() { return myPrivateKeyFile; }
  public void setPrivateKeyFile(String privateKeyFile) { myPrivateKeyFile = privateKeyFile; }
  public String getKnownHostsFile() { return myKnownHostsFile; }
  public void setKnownHostsFile(String knownHostsFile) { myKnownHostsFile = knownHostsFile; }
  public boolean isAnonymous() { return myAnonymous; }
  public void setAnonymous(boolean anonymous) { myAnonymous = anonymous; }
  public boolean isStorePassword() { return myStorePassword; }
  public void setStorePassword(boolean storePassword) { myStorePassword = storePassword; }
  public boolean isStorePassphrase() { return myStorePassphrase; }
  public void setStorePassphrase(boolean storePassphrase) { myStorePassphrase = storePassphrase; }

  /** ssh://user@host:port, the way an SSH connection is named. */
  public static String getCredentialsString(RemoteCredentials data) {
    return "ssh://" + data.getUserName() + "@" + data.getHost() + ":" + data.getLiteralPort();
  }

  public void save(org.jdom.Element element) {
    if (myHost != null) element.setAttribute("HOST", myHost);
    if (myLiteralPort != null) element.setAttribute("PORT", myLiteralPort);
    element.setAttribute("ANONYMOUS", String.valueOf(myAnonymous));
    if (myUserName != null) element.setAttribute("USERNAME", myUserName);
    element.setAttribute("USE_KEY_PAIR", String.valueOf(myUseKeyPair));
    if (myPrivateKeyFile != null) element.setAttribute("PRIVATE_KEY_FILE", myPrivateKeyFile);
    if (myKnownHostsFile != null) element.setAttribute("KNOWN_HOSTS_FILE", myKnownHostsFile);
    element.setAttribute("STORE_PASSWORD", String.valueOf(myStorePassword));
    element.setAttribute("STORE_PASSPHRASE", String.valueOf(myStorePassphrase));
  }

  public void load(org.jdom.Element element) {
    myHost = element.getAttributeValue("HOST");
    myLiteralPort = element.getAttributeValue("PORT");
    myAnonymous = Boolean.parseBoolean(element.getAttributeValue("ANONYMOUS"));
    myUserName = element.getAttributeValue("USERNAME");
    myUseKeyPair = Boolean.parseBoolean(element.getAttributeValue("USE_KEY_PAIR"));
    myPrivateKeyFile = element.getAttributeValue("PRIVATE_KEY_FILE");
    myKnownHostsFile = element.getAttributeValue("KNOWN_HOSTS_FILE");
    myStorePassword = Boolean.parseBoolean(element.getAttributeValue("STORE_PASSWORD"));
    myStorePassphrase = Boolean.parseBoolean(element.getAttributeValue("STORE_PASSPHRASE"));
  }
}

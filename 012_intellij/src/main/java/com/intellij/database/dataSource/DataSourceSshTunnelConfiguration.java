/*
 * Holds one SSH tunnel setting as immutable strings and a flag, compares two settings field by
 * field, and writes or reads them as the attributes of an "ssh-properties" node. The constructor
 * turns each null into "", so isEmpty and equalConfiguration can call String methods without null
 * checks. Because of this, a serialize then deserialize round trip gives an equal configuration.
 */
package com.intellij.database.dataSource;

import com.intellij.openapi.util.text.StringUtil;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/** An SSH tunnel a data source connects through: the SSH host, port and user, and the local port it forwards. */
public class DataSourceSshTunnelConfiguration {
  private final String myHost;
  private final String myPort;
  private final String myUser;
  private final String myLocalPort;
  private final boolean myEnabled;

  public DataSourceSshTunnelConfiguration(String host, String port, String user, String localPort, boolean enabled) {
    myHost = StringUtil.notNullize(host);
    myPort = StringUtil.notNullize(port);
    myUser = StringUtil.notNullize(user);
    myLocalPort = StringUtil.notNullize(localPort);
    myEnabled = enabled;
  }

  public boolean isEnabled() {
    return myEnabled;
  }

  public String getLocalPort() {
    return myLocalPort;
  }

  /** Empty when off and nothing is filled in. */
  public boolean isEmpty() {
    // Every field must be blank: a disabled tunnel whose port alone is "22" is not empty.
    return !myEnabled && myHost.isEmpty() && myPort.isEmpty() && myUser.isEmpty() && myLocalPort.isEmpty();
  }

  public boolean equalConfiguration(DataSourceSshTunnelConfiguration o) {
    return myEnabled == o.myEnabled && myHost.equals(o.myHost) && myPort.equals(o.myPort) && myUser.equals(o.myUser) &&
           myLocalPort.equals(o.myLocalPort);
  }

  public void serialize(HierarchicalStreamWriter serializer) {
    serializer.startNode("ssh-properties");
    // All five attributes are written even when empty, so the reader finds each one.
    serializer.addAttribute("enabled", String.valueOf(myEnabled));
    serializer.addAttribute("host", myHost);
    serializer.addAttribute("port", myPort);
    serializer.addAttribute("user", myUser);
    serializer.addAttribute("local-port", myLocalPort);
    serializer.endNode();
  }

  public static DataSourceSshTunnelConfiguration deserialize(HierarchicalStreamReader reader, LocalDataSource dataSource) {
    // A missing attribute reaches the constructor as null and becomes ""; a missing enabled
    // attribute, or any text but "true", reads as false.
    return new DataSourceSshTunnelConfiguration(reader.getAttribute("host"), reader.getAttribute("port"), reader.getAttribute("user"),
                                                reader.getAttribute("local-port"), Boolean.valueOf(reader.getAttribute("enabled")));
  }
}

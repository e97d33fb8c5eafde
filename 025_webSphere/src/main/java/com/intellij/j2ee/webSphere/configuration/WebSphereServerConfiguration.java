package com.intellij.j2ee.webSphere.configuration;

import com.intellij.openapi.util.SystemInfo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A Full profile server as its profile's config describes it: its cell and node, its HTTP (WC_defaulthost) and SOAP
 * (SOAP_CONNECTOR_ADDRESS) ports, its log; WebSphereProfileUtil reads it.
 */
public class WebSphereServerConfiguration {
  private final Profile myProfile;
  private final Node myNode;
  private final String myServerName;
  private final int myHttpPort;
  private final int mySoapPort;

  public WebSphereServerConfiguration(Profile profile, Node node, String serverName, int httpPort, int soapPort) {
    myProfile = profile;
    myNode = node;
    myServerName = serverName;
    myHttpPort = httpPort;
    mySoapPort = soapPort;
  }

  public Profile getProfile() {
    return myProfile;
  }

  public Node getNode() {
    return myNode;
  }

  public String getServerName() {
    return myServerName;
  }

  public int getHttpPort() {
    return myHttpPort;
  }

  public int getSOAPPort() {
    return mySoapPort;
  }

  public File getSystemOutLogFile() {
    return new File(myProfile.getLocation(), "logs/" + myServerName + "/SystemOut.log");
  }

  /** A profile folder: its scripts under bin, client stores under etc, client settings under properties. */
  public static class Profile {
    private final File myLocation;
    private final WebSphereVersion myVersion;

    public Profile(File location, WebSphereVersion version) {
      myLocation = location;
      myVersion = version;
    }

    public File getLocation() {
      return myLocation;
    }

    public String getShutdownScriptFile() {
      return new File(myLocation, "bin/stopServer" + (SystemInfo.isWindows ? ".bat" : ".sh")).getAbsolutePath();
    }

    public String getStartupScriptFile() {
      return new File(myLocation, "bin/startServer" + (SystemInfo.isWindows ? ".bat" : ".sh")).getAbsolutePath();
    }

    /** PKCS#12 stores from 7 on, the dummy JKS stores before. */
    public File getClientTrustFile() {
      return new File(myLocation, myVersion.isUseIbmAlgorithm() ? "etc/trust.p12" : "etc/DummyClientTrustFile.jks");
    }

    public File getClientKeyFile() {
      return new File(myLocation, myVersion.isUseIbmAlgorithm() ? "etc/key.p12" : "etc/DummyClientKeyFile.jks");
    }

    /** The system properties an admin client of this profile runs with: the URLs of the profile's client settings. */
    public Map<String, String> getProperties() {
      Map<String, String> properties = new LinkedHashMap<String, String>();
      properties.put("com.ibm.SSL.ConfigURL", new File(myLocation, "properties/ssl.client.props").toURI().toString());
      properties.put("com.ibm.SOAP.ConfigURL", new File(myLocation, "properties/soap.client.props").toURI().toString());
      return properties;
    }
  }

  public static class Cell {
    private final String myCellName;
    private final boolean mySecurityEnabled;

    public Cell(String cellName, boolean securityEnabled) {
      myCellName = cellName;
      mySecurityEnabled = securityEnabled;
    }

    public String getCellName() {
      return myCellName;
    }

    public boolean isSecurityEnabled() {
      return mySecurityEnabled;
    }
  }

  public static class Node {
    private final Cell myCell;
    private final String myNodeName;

    public Node(Cell cell, String nodeName) {
      myCell = cell;
      myNodeName = nodeName;
    }

    public Cell getCell() {
      return myCell;
    }

    public String getNodeName() {
      return myNodeName;
    }
  }
}

/*
 * Keeps SSL settings in public, mutable fields that may hold null, and writes or reads them as the
 * attributes of an "ssl-config" node. isEmpty and equalConfiguration use StringUtil's
 * null-tolerant checks, so isEmpty counts a null path and an empty path alike as no file.
 */
package com.intellij.database.dataSource;

import com.intellij.openapi.util.text.StringUtil;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/** SSL for a data source's connection: the CA, client certificate and key files, and whether it is on. */
public class DataSourceSslConfiguration {
  public String myCaCertPath;
  public String myClientCertPath;
  public String myClientKeyPath;
  public boolean myEnabled;

  public DataSourceSslConfiguration(String caCertPath, String clientCertPath, String clientKeyPath, boolean enabled) {
    myCaCertPath = caCertPath;
    myClientCertPath = clientCertPath;
    myClientKeyPath = clientKeyPath;
    myEnabled = enabled;
  }

  /** Empty when off and no file is named. */
  public boolean isEmpty() {
    return !myEnabled && StringUtil.isEmpty(myCaCertPath) && StringUtil.isEmpty(myClientCertPath) && StringUtil.isEmpty(myClientKeyPath);
  }

  public boolean equalConfiguration(DataSourceSslConfiguration o) {
    return myEnabled == o.myEnabled && StringUtil.equals(myCaCertPath, o.myCaCertPath) &&
           StringUtil.equals(myClientCertPath, o.myClientCertPath) && StringUtil.equals(myClientKeyPath, o.myClientKeyPath);
  }

  public void serialize(HierarchicalStreamWriter serializer) {
    serializer.startNode("ssl-config");
    serializer.addAttribute("enabled", String.valueOf(myEnabled));
    // A null path is written as "", so after reading back the field holds "" instead of null.
    serializer.addAttribute("ca-cert", StringUtil.notNullize(myCaCertPath));
    serializer.addAttribute("client-cert", StringUtil.notNullize(myClientCertPath));
    serializer.addAttribute("client-key", StringUtil.notNullize(myClientKeyPath));
    serializer.endNode();
  }

  public static DataSourceSslConfiguration deserialize(HierarchicalStreamReader reader) {
    // A missing path attribute arrives as null; a missing enabled attribute, or any text but
    // "true", reads as false.
    return new DataSourceSslConfiguration(reader.getAttribute("ca-cert"), reader.getAttribute("client-cert"),
                                          reader.getAttribute("client-key"), Boolean.valueOf(reader.getAttribute("enabled")));
  }
}

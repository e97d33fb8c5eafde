package com.intellij.j2ee.webSphere.client;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.rmi.ssl.SslRMIClientSocketFactory;

/**
 * Makes the Full profile agent's admin client: a JMX connection to the server's admin port, with the credentials and,
 * where the cell is secured, over SSL with the client's key and trust stores. It runs in the agent's JVM (on the
 * server's JDK), so it sets that JVM's SSL properties. The server's own SOAP admin client is not to be had, so the
 * connection is the platform's standard JMX connector.
 */
public class WebSphereClientFactory {
  public static JMXConnector connect(String host, int port, String username, String password, Map<String, String> parameters)
    throws IOException {
    Map<String, Object> environment = new HashMap<String, Object>();
    if (username != null && !username.isEmpty()) environment.put(JMXConnector.CREDENTIALS, new String[]{username, password});
    if (Boolean.parseBoolean(parameters.get("is.secured"))) {
      if (Boolean.parseBoolean(parameters.get("is.use.ibm.algorithm"))) {
        java.security.Security.setProperty("ssl.KeyManagerFactory.algorithm", "IbmX509");
        java.security.Security.setProperty("ssl.TrustManagerFactory.algorithm", "IbmX509");
      }
      setStore("javax.net.ssl.trustStore", parameters.get("trust.store.path"), parameters.get("trust.store.password"));
      setStore("javax.net.ssl.keyStore", parameters.get("key.store.path"), parameters.get("key.store.password"));
      environment.put("com.sun.jndi.rmi.factory.socket", new SslRMIClientSocketFactory());
    }
    return JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/jmxrmi"), environment);
  }

  private static void setStore(String property, String path, String password) {
    System.setProperty(property, path);
    System.setProperty(property + "Password", password);
    System.setProperty(property + "Type", path.endsWith(".p12") ? "PKCS12" : "JKS");
  }
}

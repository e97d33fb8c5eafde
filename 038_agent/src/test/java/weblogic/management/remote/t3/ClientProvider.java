package weblogic.management.remote.t3;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

/**
 * The t3 JMX client of the tests' WebLogic stand-in (weblogic.Server): asks the server's port for the address of its
 * connector to the MBean server of the URL's JNDI name and connects there, with the principal and credentials as the RMI
 * connector's credentials.
 */
public class ClientProvider implements JMXConnectorProvider {
  public JMXConnector newJMXConnector(JMXServiceURL serviceURL, Map<String, ?> environment) throws IOException {
    String address;
    try (InputStream in = new URL("http", serviceURL.getHost(), serviceURL.getPort(), "/jmx" + serviceURL.getURLPath()).openStream()) {
      address = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    Map<String, Object> rmiEnvironment = new HashMap<>();
    rmiEnvironment.put(JMXConnector.CREDENTIALS, new String[]{(String)environment.get(Context.SECURITY_PRINCIPAL), (String)environment.get(Context.SECURITY_CREDENTIALS)});
    return JMXConnectorFactory.newJMXConnector(new JMXServiceURL(address), rmiEnvironment);
  }
}

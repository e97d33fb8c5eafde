// Stand-in for the Java EE plug-in's transport service interface.
package com.intellij.javaee.transport;

import java.util.List;

public interface TransportService {
  List<TransportType> getTypes();

  List<TransportHost> getHosts();

  TransportHost editHostsOfType(TransportType type, TransportHost selectedHost);
}

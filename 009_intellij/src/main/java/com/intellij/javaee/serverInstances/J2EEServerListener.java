/*
 * Callback receiving a server instance's change events.
 */
package com.intellij.javaee.serverInstances;

public interface J2EEServerListener {
  void serverChanged(J2EEServerEvent event);
}

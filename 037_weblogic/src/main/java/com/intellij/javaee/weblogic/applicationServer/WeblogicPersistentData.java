/*
 * Persists the home and version through CompatibleData, whose BEA_HOME field carries HOME. Reading
 * and writing each build a fresh CompatibleData and copy the two values across.
 */
package com.intellij.javaee.weblogic.applicationServer;

import com.intellij.javaee.appServerIntegrations.DefaultPersistentData;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import org.jdom.Element;

public class WeblogicPersistentData extends JavaeePersistentData {
  public void readExternal(final Element parentNode) throws InvalidDataException {
    final CompatibleData data = new CompatibleData();
    data.readExternal(parentNode);

    // HOME is stored under the BEA_HOME name, so both directions must map it explicitly.
    HOME = data.BEA_HOME;
    VERSION = data.VERSION;
  }

  public void writeExternal(final Element parentNode) throws WriteExternalException {
    final CompatibleData data = new CompatibleData();
    data.BEA_HOME = HOME;
    data.VERSION = VERSION;
    data.writeExternal(parentNode);
  }

  private static class CompatibleData extends DefaultPersistentData {
    public String BEA_HOME = "";
    public String VERSION = "";
  }
}

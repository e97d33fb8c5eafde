/*
 * Stores the server home and version, reading either the current layout, a "state" child
 * serialized with XmlSerializer, or the legacy layout, and always writing the current layout. In
 * the legacy case the home comes from WEBSPHERE_APPSERVER_HOME and the version is detected again
 * from it.
 */
package com.intellij.j2ee.webSphere.applicationServer;

import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.util.xmlb.SkipDefaultValuesSerializationFilters;
import com.intellij.util.xmlb.XmlSerializer;
import com.intellij.util.xmlb.annotations.Tag;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;

public class WebSpherePersistentData extends JavaeePersistentData {
  private static final Logger LOG = Logger.getInstance("#" + WebSpherePersistentData.class.getName());
  // legacy home field, read when the settings have no state element
  public String WEBSPHERE_APPSERVER_HOME = "";

  @NonNls private static final String STATE_ELEMENT = "state";

  private WebSpherePersistentState myState = new WebSpherePersistentState();

  public void readExternal(final Element element) throws InvalidDataException {
    final Element content = element.getChild(STATE_ELEMENT);
    // No state element means legacy settings: the base reader runs, the state is reset to
    // defaults, and the legacy home field is copied into HOME.
    if (content == null) {
      super.readExternal(element);

      myState = new WebSpherePersistentState();
      HOME = WEBSPHERE_APPSERVER_HOME;
      try {
        VERSION = WebSphereIntegration.getInstance().detectVersion(WEBSPHERE_APPSERVER_HOME);
      }
      catch (Exception e) {
        // A failed version detection is only logged, and VERSION keeps whatever value it had
        // before.
        LOG.debug(e);
      }
    }
    else {
      myState = XmlSerializer.deserialize(content, WebSpherePersistentState.class);
      // HOME and VERSION are updated only when deserialization returns a state.
      if (myState != null) {
        HOME = myState.getHome();
        VERSION = myState.getVersion();
      }
    }
  }

  public void writeExternal(final Element element) throws WriteExternalException {
    // The current HOME and VERSION are copied into the state just before serialization, and fields
    // still equal to their defaults, such as an empty home, are left out of the output.
    myState.setHome(HOME);
    myState.setVersion(VERSION);
    final Element content = XmlSerializer.serialize(myState, new SkipDefaultValuesSerializationFilters());
    element.addContent(content);
  }

  /**
   * The tag name matches STATE_ELEMENT, which is what lets readExternal recognise the current
   * layout.
   */
  @Tag("state")
  public static class WebSpherePersistentState {
    private String myHome = "";
    private String myVersion = "";

    public String getHome() {
      return myHome;
    }

    public void setHome(final String home) {
      myHome = home;
    }

    public String getVersion() {
      return myVersion;
    }

    public void setVersion(final String version) {
      myVersion = version;
    }
  }
}

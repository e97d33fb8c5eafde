package com.intellij.j2ee.webSphere.applicationServer;

import com.intellij.javaee.openapi.ex.AppServerIntegrationsManager;
import com.intellij.javaee.oss.server.JavaeeIntegration;
import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The WebSphere integration as its run configurations, settings and persistent data find it; WebSphereIntegrationImpl
 * is the registered one.
 */
public abstract class WebSphereIntegration extends JavaeeIntegration {
  public static WebSphereIntegration getInstance() {
    return AppServerIntegrationsManager.getInstance().getIntegration(WebSphereIntegration.class);
  }

  /** The version of the server installed in the home, which must be a valid home of that version. */
  public String detectVersion(String home) throws Exception {
    String version = getServerVersion(home);
    checkValidServerHome(home, version);
    return version;
  }

  protected abstract void checkValidServerHome(String path, String version) throws Exception;

  /** Whether the server's libraries (their descriptions, named by the getter) hold the servlet, JSP and EJB APIs. */
  protected boolean allLibrariesFound(Collection<String> presentLibraryDescriptions, Function<String, String> nameGetter) {
    return librariesFound(presentLibraryDescriptions, nameGetter, "servlet", "jsp", "ejb");
  }

  protected boolean allLibrariesExceptEjbFound(Collection<String> presentLibraryDescriptions, Function<String, String> nameGetter) {
    return librariesFound(presentLibraryDescriptions, nameGetter, "servlet", "jsp");
  }

  private static boolean librariesFound(Collection<String> descriptions, Function<String, String> nameGetter, String... apis) {
    List<String> names = new ArrayList<String>();
    for (String description : descriptions) names.add(nameGetter.fun(description).toLowerCase());
    for (String api : apis) {
      if (names.stream().noneMatch(name -> name.contains(api))) return false;
    }
    return true;
  }
}

// Stand-in for the host's external resource manager: the URLs that the standardResourceProvider extensions register, each mapped to the bundled file its class loads (a later registration of a URL replaces an earlier one).
package com.intellij.javaee;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ExternalResourceManager {
  private final Map<String, URL> myResources = new HashMap<>();

  public static ExternalResourceManager getInstance() {
    ExternalResourceManager manager = new ExternalResourceManager();
    for (Registration r : PluginDescriptors.of("com.intellij.standardResourceProvider")) {
      if (r.instance() instanceof StandardResourceProvider) {
        ((StandardResourceProvider)r.instance()).registerResources((resource, fileName, klass) -> manager.myResources.put(resource, klass.getResource(fileName)));
      }
    }
    return manager;
  }

  /** Where the resource of the URL is read from: the bundled file's location, the URL itself where none is registered or the file is missing. */
  public String getResourceLocation(String url) {
    URL location = myResources.get(url);
    return location == null ? url : location.toString();
  }
}

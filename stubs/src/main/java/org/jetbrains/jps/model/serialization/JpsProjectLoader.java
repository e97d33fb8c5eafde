// Stand-in for the host build system's project loader: reads the project components of a directory-based project configuration.
package org.jetbrains.jps.model.serialization;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.jps.model.JpsProject;

import java.io.File;
import java.util.List;

public class JpsProjectLoader {
  private JpsProjectLoader() {
  }

  /**
   * For each project extension serializer of the extensions the ServiceLoader finds: its component in its file under
   * the configuration directory (".idea"), or default settings where the file or component is missing.
   */
  public static void loadProjectExtensions(JpsProject project, File configDir) throws Exception {
    for (JpsModelSerializerExtension extension : JpsModelSerializerExtension.getExtensions()) {
      for (JpsProjectExtensionSerializer serializer : extension.getProjectExtensionSerializers()) {
        Element component = null;
        File file = new File(configDir, serializer.getConfigFileName());
        if (file.isFile()) {
          Document document = new SAXBuilder().build(file);
          for (Element e : (List<Element>)document.getRootElement().getChildren("component")) {
            if (serializer.getComponentName().equals(e.getAttributeValue("name"))) component = e;
          }
        }
        if (component != null) serializer.loadExtension(project, component);
        else serializer.loadExtensionWithDefaultSettings(project);
      }
    }
  }
}

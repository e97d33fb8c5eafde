// Stand-in for the host build system's project component serializer: names the file and component it reads.
package org.jetbrains.jps.model.serialization;

import org.jdom.Element;
import org.jetbrains.jps.model.JpsProject;

public abstract class JpsProjectExtensionSerializer {
  private final String myConfigFileName;
  private final String myComponentName;

  protected JpsProjectExtensionSerializer(String configFileName, String componentName) {
    myConfigFileName = configFileName;
    myComponentName = componentName;
  }

  public String getConfigFileName() {
    return myConfigFileName;
  }

  public String getComponentName() {
    return myComponentName;
  }

  public abstract void loadExtension(JpsProject project, Element componentTag);

  public void loadExtensionWithDefaultSettings(JpsProject project) {
  }

  public abstract void saveExtension(JpsProject project, Element componentTag);
}

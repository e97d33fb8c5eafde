// Stand-in for the host's run configuration settings under conversion: their configuration elements.
package com.intellij.conversion;

import org.jdom.Element;

import java.util.Collection;

public interface RunManagerSettings {
  Collection<? extends Element> getRunConfigurations();
}

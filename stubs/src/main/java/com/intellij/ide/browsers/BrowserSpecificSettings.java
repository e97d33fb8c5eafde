// Stand-in for the host's browser-specific settings: additional command line parameters.
package com.intellij.ide.browsers;

import java.util.ArrayList;
import java.util.List;

public abstract class BrowserSpecificSettings {
  private final List<String> myAdditionalParameters = new ArrayList<>();

  public List<String> getAdditionalParameters() {
    return myAdditionalParameters;
  }
}

// Stand-in for the host's popup builder: settings are ignored; createPopup gives a plain popup.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.project.Project;

public interface ComponentPopupBuilder {
  default ComponentPopupBuilder setMovable(boolean movable) {
    return this;
  }

  default ComponentPopupBuilder setResizable(boolean resizable) {
    return this;
  }

  default ComponentPopupBuilder setDimensionServiceKey(Project project, String key, boolean useForXYLocation) {
    return this;
  }

  default ComponentPopupBuilder setCancelButton(IconButton cancelButton) {
    return this;
  }

  default JBPopup createPopup() {
    return new JBPopup() {
    };
  }
}

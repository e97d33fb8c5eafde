// Stand-in for the host's data manager: a component's data context asks the component and its parents that provide data.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;

import java.awt.Component;

public class DataManager {
  private static final DataManager ourInstance = new DataManager();

  public static DataManager getInstance() {
    return ourInstance;
  }

  /** The data context of the focused component: none has focus here, so it holds no data. */
  public DataContext getDataContext() {
    return getDataContext(null);
  }

  public DataContext getDataContext(Component component) {
    return dataId -> {
      for (Component c = component; c != null; c = c.getParent()) {
        if (c instanceof DataProvider) {
          Object data = ((DataProvider)c).getData(dataId);
          if (data != null) return data;
        }
      }
      return null;
    };
  }
}

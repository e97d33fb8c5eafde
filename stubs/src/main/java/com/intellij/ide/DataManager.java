// Stand-in for the host's data manager: a component's data context asks the component and its parents that provide data (themselves or by their "DataProvider" client property).
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;

import java.awt.Component;

public class DataManager {
  private static final DataManager ourInstance = new DataManager();

  public static DataManager getInstance() {
    return ourInstance;
  }

  /** Makes the provider answer for the component's data context. */
  public static void registerDataProvider(javax.swing.JComponent component, DataProvider provider) {
    component.putClientProperty("DataProvider", provider);
  }

  /** The data context of the focused component: none has focus here, so it holds no data. */
  public DataContext getDataContext() {
    return getDataContext(null);
  }

  public DataContext getDataContext(Component component) {
    return dataId -> {
      for (Component c = component; c != null; c = c.getParent()) {
        Object provider = c instanceof javax.swing.JComponent ? ((javax.swing.JComponent)c).getClientProperty("DataProvider") : null;
        for (Object p : new Object[]{c, provider}) {
          Object data = p instanceof DataProvider ? ((DataProvider)p).getData(dataId) : null;
          if (data != null) return data;
        }
      }
      return null;
    };
  }
}

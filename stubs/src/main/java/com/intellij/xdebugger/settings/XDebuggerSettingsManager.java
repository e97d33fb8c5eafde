// Stand-in for the host debugger's settings: data view settings with auto expressions on, as the host has them by default.
package com.intellij.xdebugger.settings;

public class XDebuggerSettingsManager {
  private static final XDebuggerSettingsManager INSTANCE = new XDebuggerSettingsManager();
  private final DataViewSettings myDataViewSettings = new DataViewSettings();

  public static XDebuggerSettingsManager getInstance() {
    return INSTANCE;
  }

  public DataViewSettings getDataViewSettings() {
    return myDataViewSettings;
  }

  public static class DataViewSettings {
    private boolean myAutoExpressions = true;
    private boolean myShowValuesInline = true;

    public boolean isShowValuesInline() {
      return myShowValuesInline;
    }

    public void setShowValuesInline(boolean showValuesInline) {
      myShowValuesInline = showValuesInline;
    }

    public boolean isAutoExpressions() {
      return myAutoExpressions;
    }

    public void setAutoExpressions(boolean autoExpressions) {
      myAutoExpressions = autoExpressions;
    }
  }
}

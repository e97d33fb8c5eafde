// Stand-in for the host's action places.
package com.intellij.openapi.actionSystem;

public class ActionPlaces {
  public static final String UNKNOWN = "unknown";
  public static final String PROJECT_VIEW_POPUP = "ProjectViewPopup";
  public static final String MAIN_MENU = "MainMenu";

  /**
   * Suffix test; platform checks a fixed list.
   */
  public static boolean isToolbarPlace(String place) {
    return place != null && place.endsWith("Toolbar");
  }

  public static boolean isPopupPlace(String place) {
    return place != null && place.endsWith("Popup");
  }
}

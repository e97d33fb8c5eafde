// Stand-in for the host's tab factory: makes a Content.
package com.intellij.ui.content;

import javax.swing.JComponent;

public class ContentFactory {
  private static final ContentFactory ourInstance = new ContentFactory();

  public static ContentFactory getInstance() {
    return ourInstance;
  }

  public Content createContent(JComponent component, String displayName, boolean isLockable) {
    return new Content(component, displayName);
  }

  public static final Service SERVICE = new Service();

  /** The host's service holder of the factory. */
  public static final class Service {
    public ContentFactory getInstance() {
      return ourInstance;
    }
  }
}

// Stand-in for the host's browser combo: the browsers the condition accepts, one selected (null: the default browser).
package com.intellij.ide.browsers;

import com.intellij.openapi.util.Condition;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class BrowserSelector {
  private final JComboBox<WebBrowser> myComboBox = new JComboBox<>();

  public BrowserSelector(Condition<WebBrowser> condition) {
    myComboBox.addItem(null);
    for (WebBrowser browser : WebBrowserManager.getInstance().getBrowsers(condition, true)) {
      myComboBox.addItem(browser);
    }
  }

  public JComponent getMainComponent() {
    return myComboBox;
  }

  public WebBrowser getSelected() {
    return (WebBrowser)myComboBox.getSelectedItem();
  }

  public void setSelected(WebBrowser browser) {
    myComboBox.setSelectedItem(browser);
  }

  public void addAndSelect(WebBrowser browser) {
    myComboBox.addItem(browser);
    setSelected(browser);
  }

  public int getSize() {
    return myComboBox.getItemCount();
  }

  public BrowserSelector() {
    this(browser -> true);
  }

  /** The selected browser's id; null for the default browser. */
  public String getSelectedBrowserId() {
    WebBrowser browser = getSelected();
    return browser == null ? null : browser.getId().toString();
  }
}

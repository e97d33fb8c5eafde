/*
 * Builds the Roo settings page over the default project and stores a Roo home first, so reset can
 * show it in the field. It then checks that typing a new path marks the page modified, that apply
 * writes the path back to the configuration, and where the page's link points.
 */
package com.intellij.spring.roo;

import com.intellij.idea.HostProject;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.HyperlinkLabel;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;

import static org.junit.jupiter.api.Assertions.*;

/** The Roo settings page edits the Roo home and links to the Roo download page. */
class RooConfigurableTest {
  /**
   * Searches only the container's direct children and returns the first one of the type; when none
   * matches, the test fails naming that type.
   */
  static <T> T find(Container container, Class<T> type) {
    for (Component c : container.getComponents()) {
      if (type.isInstance(c)) return type.cast(c);
    }
    throw new AssertionError(type);
  }

  @Test
  void rooHomeIsEdited() throws Exception {
    RooConfiguration.getConfiguration().myRooHome = "/opt/roo";
    RooConfigurable configurable = new RooConfigurable(HostProject.getDefault());
    Container panel = (Container)configurable.createComponent();
    // reset loads the stored home into the field created just before, and the next assertion reads
    // it there.
    configurable.reset();
    TextFieldWithBrowseButton field = find(panel, TextFieldWithBrowseButton.class);
    assertEquals("/opt/roo", field.getText());
    assertFalse(configurable.isModified());
    field.setText("/opt/roo-1.2");
    assertTrue(configurable.isModified());
    configurable.apply();
    assertEquals("/opt/roo-1.2", RooConfiguration.getConfiguration().myRooHome);
    assertEquals("http://www.springsource.org/roo/start", find(panel, HyperlinkLabel.class).getHyperlinkTarget());
  }
}

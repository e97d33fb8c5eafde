/*
 * XML-serialized bean for the custom object presentation: an "enabled" attribute plus property
 * names written as property elements inside a properties tag, defaulting to enabled with "id" and
 * "name".
 */
package com.intellij.javascript.debugger.settings;

import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Tag("custom-object-presentation")
public class CustomObjectPresentationState {
  private boolean myEnabled = true;
  /**
   * Wrapped in an ArrayList because Arrays.asList alone is fixed-size and could not grow.
   */
  private List<String> myPropertiesToShow = new ArrayList<String>(Arrays.asList("id", "name"));

  public CustomObjectPresentationState() {
  }

  @Attribute("enabled")
  public boolean isEnabled() {
    return myEnabled;
  }

  public void setEnabled(final boolean enabled) {
    myEnabled = enabled;
  }

  @AbstractCollection(surroundWithTag = false, elementTag = "property")
  @Tag("properties")
  public List<String> getPropertiesToShow() {
    return myPropertiesToShow;
  }

  public void setPropertiesToShow(final List<String> propertiesToShow) {
    myPropertiesToShow = propertiesToShow;
  }
}

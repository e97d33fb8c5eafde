// Stand-in for the CSS plug-in's schema-based descriptor factory (not in the first commit): it knows no properties.
package com.intellij.psi.css.impl.util.scheme;

import java.util.Collections;
import java.util.Map;

public class CssElementDescriptorFactory2 {
  /** CSS property name to its descriptor; empty here. */
  public Map<String, Object> getProperties() {
    return Collections.emptyMap();
  }
}

package com.intellij.psi.css.impl.util.scheme;

import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The CSS property descriptors by property name, as the descriptor tables (CssElementDescriptorFactory) hold them.
 */
public class CssElementDescriptorFactory2 {
  public Map<String, CssPropertyDescriptor> getProperties() {
    Map<String, CssPropertyDescriptor> properties = new LinkedHashMap<>();
    for (CssPropertyDescriptor descriptor : CssElementDescriptorFactory.getDescriptors()) {
      properties.put(descriptor.getPropertyName(), descriptor);
    }
    return properties;
  }
}

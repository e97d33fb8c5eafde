// Stand-in for the host's colour settings page (extension colorSettingsPage): plain defaults.
package com.intellij.openapi.options.colors;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;

import javax.swing.Icon;
import java.util.Map;

public interface ColorSettingsPage {
  default String getDisplayName() {
    return null;
  }

  default Icon getIcon() {
    return null;
  }

  default AttributesDescriptor[] getAttributeDescriptors() {
    return new AttributesDescriptor[0];
  }

  default ColorDescriptor[] getColorDescriptors() {
    return ColorDescriptor.EMPTY_ARRAY;
  }

  /** Colours the demo text. */
  default SyntaxHighlighter getHighlighter() {
    return null;
  }

  default String getDemoText() {
    return null;
  }

  /** Keys of the markup tags in the demo text. */
  default Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap() {
    return null;
  }
}

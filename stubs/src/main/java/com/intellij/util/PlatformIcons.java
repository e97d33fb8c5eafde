// Stand-in for the host's icon set: no images.
package com.intellij.util;

import javax.swing.Icon;

public interface PlatformIcons {
  Icon LIBRARY_ICON = null;
  Icon PARAMETER_ICON = null;
  Icon JSP_ICON = null;

  Icon FOLDER_ICON = null;
  Icon FILE_ICON = null;
  Icon SYNCHRONIZE_ICON = null;

  Icon VARIABLE_ICON = null;
  Icon XML_TAG_ICON = null;
  Icon INTERFACE_ICON = null;

  Icon METHOD_ICON = null;
  Icon FUNCTION_ICON = null;

  Icon PROPERTY_ICON = null;
  Icon PROPERTIES_ICON = null;

  Icon CLASS_ICON = null;

  Icon IMPORT_ICON = null;
  Icon EXPORT_ICON = null;

}

// Stand-in for the database plug-in's export settings kept in a PropertiesComponent: plain.
package com.intellij.persistence.database.console;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.persistence.run.extract.CustomSeparatedExtractorInterface;

public class DataExportPropertiesComponent {
  public static CustomSeparatedExtractorInterface wrapStorage(PropertiesComponent properties) {
    return new CustomSeparatedExtractorInterface() {
    };
  }
}

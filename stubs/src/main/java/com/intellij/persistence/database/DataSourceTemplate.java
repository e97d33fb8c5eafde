// Stand-in for the persistence plug-in's template of new data sources: plain.
package com.intellij.persistence.database;

import com.intellij.openapi.project.Project;

import javax.swing.Icon;

public interface DataSourceTemplate {
  default String getName() {
    return null;
  }

  default String getFullName() {
    return null;
  }

  default DataSourceTemplate[] getSubConfigurations() {
    return null;
  }

  default DataSourceInfo createDataSource(Project project, DataSourceInfo copyFrom, String newName) {
    return null;
  }

  default Icon getIcon(int flags) {
    return null;
  }
}

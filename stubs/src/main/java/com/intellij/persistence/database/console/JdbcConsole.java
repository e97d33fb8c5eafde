// Stand-in for the database plug-in's JDBC console: the called helpers keeping result settings; plain.
package com.intellij.persistence.database.console;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.TableTabularDataHandler;
import com.intellij.persistence.run.TabularDataAccessor;

public abstract class JdbcConsole<T extends TabularDataAccessor> extends AbstractQueryLanguageConsole<T> {
  protected JdbcConsole(Project project, String title, Language language, T engine) {
    super(project, title, language, engine);
  }

  public static void restoreProperties(PropertiesComponent storage, TableTabularDataHandler handler) {
  }

  public static void storeProperties(PropertiesComponent storage, TableTabularDataHandler handler) {
  }
}

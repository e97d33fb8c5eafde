/*
 * Builds the editor's "change dialect" menu for the current SQL file or query console, offering
 * every other available dialect as a child action. getChildren and update apply the same gate:
 * either a valid SQL file on the local file system, or a file shown in a JDBC console. For a plain
 * file, each child (a ChangeTo) stores a file-to-dialect mapping through SqlDialectMappings, and a
 * trailing More item opens the dialects settings page. For a console, each child (a ChangeTo2)
 * switches the console's language directly, and plain text is offered as the last choice.
 */
package com.intellij.sql.dialects;

import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageUtil;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.console.JdbcConsole;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.psi.PsiFile;
import com.intellij.sql.psi.SqlFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChangeDialectGroup extends ActionGroup implements DumbAware {
  @NotNull
  public AnAction[] getChildren(@Nullable AnActionEvent e) {
    // With no event there is no data context to read, so the group shows no children.
    if (e == null) return AnAction.EMPTY_ARRAY;

    final DataContext dataContext = e.getDataContext();
    final PsiFile psiFile = CommonDataKeys.PSI_FILE.getData(dataContext);
    final VirtualFile virtualFile = psiFile == null ? null : psiFile.getVirtualFile();
    final Project project = CommonDataKeys.PROJECT.getData(dataContext);

    // The console is only looked up when the file is not a local SqlFile, because the &&
    // short-circuits first. So a non-null console here always means a JdbcConsole. A null console
    // means the else branch can safely cast psiFile to SqlFile.
    AbstractQueryLanguageConsole console = null;
    if (virtualFile == null ||
        !psiFile.isValid() ||
        (!(psiFile instanceof SqlFile) || !virtualFile.isInLocalFileSystem()) && !((console = AbstractQueryLanguageConsole.getConsole(e)) instanceof JdbcConsole)) {
      return AnAction.EMPTY_ARRAY;
    }

    List<AnAction> children = new ArrayList<>();
    if (console != null) {
      // The current dialect is removed so the menu only offers real changes. A non-SQL file in a
      // console is compared by its own language.
      List<Language> languages = new ArrayList<>(SqlDialectMappings.getAvailableDialects());
      Language dialect = psiFile instanceof SqlFile ? ((SqlFile)psiFile).getSqlLanguage() : psiFile.getLanguage();
      languages.remove(dialect);
      Collections.sort(languages, LanguageUtil.LANGUAGE_COMPARATOR);
      for (Language d : languages) {
        ChangeTo2 action = new ChangeTo2(console.getLanguageConsole(), d);
        children.add(action);
      }
      // Plain text sits below the separator as a last choice, outside the sorted dialect list.
      children.add(new Separator());
      children.add(new ChangeTo2(console.getLanguageConsole(), StdLanguages.TEXT));
    }
    else {
      List<SqlLanguageDialect> dialects = new ArrayList<>(SqlDialectMappings.getAvailableDialects());
      Collections.sort(dialects, LanguageUtil.LANGUAGE_COMPARATOR);

      // Removing after the sort leaves the remaining order unchanged.
      dialects.remove(((SqlFile)psiFile).getSqlLanguage());

      for (SqlLanguageDialect d : dialects) {
        ChangeTo action = new ChangeTo(project, virtualFile, d);
        children.add(action);
      }

      children.add(new Separator());
      // More carries the same project and file, so the settings page can open with this file
      // already selected.
      children.add(new More(project, virtualFile));
    }

    return children.toArray(new AnAction[children.size()]);
  }

  public void update(AnActionEvent e) {
    DataContext dataContext = e.getDataContext();

    final PsiFile psiFile = CommonDataKeys.PSI_FILE.getData(dataContext);
    final VirtualFile virtualFile = psiFile == null ? null : psiFile.getVirtualFile();

    boolean enabled;
    // Uses the same gate as getChildren, so the group is hidden and disabled exactly when it would
    // have no children.
    if (virtualFile == null ||
        !psiFile.isValid() ||
        (!(psiFile instanceof SqlFile) || !virtualFile.isInLocalFileSystem()) && !(AbstractQueryLanguageConsole.getConsole(e) instanceof JdbcConsole)) {
      enabled = false;
    }
    else {
      enabled = true;
      final Language d = psiFile instanceof SqlFile ? ((SqlFile)psiFile).getSqlLanguage() : psiFile.getLanguage();
      // For example, a SqlLanguageDialect shown as "MySQL" gives "Change 'MySQL' dialect to",
      // while a non-SQL language is labelled "language".
      final String languageTitle = "'" + d.getDisplayName() + "' " + (d instanceof SqlLanguageDialect ? "dialect" : "language");
      e.getPresentation().setText("Change " + languageTitle + " to");
    }

    e.getPresentation().setEnabled(enabled);
    e.getPresentation().setVisible(enabled);
  }

  /**
   * Opens the SQL dialects settings for the project. The Runnable passed to editConfigurable
   * selects virtualFile in the page, and a null file skips that step.
   */
  public static void openDialectsConfigurable(final Project project, final VirtualFile virtualFile) {
    final SqlDialectsConfigurable configurable = new SqlDialectsConfigurable(project);
    ShowSettingsUtil.getInstance().editConfigurable(project, configurable, new Runnable() {
      public void run() {
        if (virtualFile != null) {
          configurable.selectFile(virtualFile);
        }
      }
    });
  }

  private static class More extends AnAction implements DumbAware {
    private final Project myProject;
    private final VirtualFile myVirtualFile;

    private More(Project project, VirtualFile virtualFile) {
      myProject = project;
      myVirtualFile = virtualFile;

      getTemplatePresentation().setText("more...");
    }

    public void actionPerformed(AnActionEvent e) {
      openDialectsConfigurable(myProject, myVirtualFile);
    }
  }

  /**
   * Menu item that records myDialect as the mapping for myFile in the project's SqlDialectMappings
   * when chosen. The item's text is the dialect's display name.
   */
  private static class ChangeTo extends AnAction implements DumbAware {
    private final Project myProject;
    private final VirtualFile myFile;
    private final SqlLanguageDialect myDialect;

    ChangeTo(Project project, @Nullable VirtualFile file, @NotNull SqlLanguageDialect dialect) {
      super(dialect.getDisplayName());
      myProject = project;
      myFile = file;
      myDialect = dialect;

      final String description = "Change default SQL dialect to '" + dialect.getDisplayName() + "'.";
      getTemplatePresentation().setDescription(description);
    }

    public void actionPerformed(AnActionEvent e) {
      SqlDialectMappings.getInstance(myProject).setMapping(myFile, myDialect);
    }
  }

  /**
   * Console variant of ChangeTo: it sets the language of the given console directly instead of
   * storing a mapping.
   */
  private static class ChangeTo2 extends AnAction implements DumbAware {
    private final LanguageConsoleImpl myConsole;
    private final Language myLanguage;

    ChangeTo2(LanguageConsoleImpl console, @NotNull Language language) {
      super(language.getDisplayName());
      myConsole = console;
      myLanguage = language;

      final String description = "Change default SQL dialect to '" + language.getDisplayName() + "'.";
      getTemplatePresentation().setDescription(description);
    }

    public void actionPerformed(AnActionEvent e) {
      myConsole.setLanguage(myLanguage);
    }
  }
}

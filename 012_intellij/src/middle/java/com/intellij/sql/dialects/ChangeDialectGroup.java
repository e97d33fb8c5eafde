/*
 * Builds the popup group that switches the SQL dialect of the current file or the language of a
 * JDBC console. update and getChildren apply the same check: a valid PSI file that is either a
 * local SqlFile or belongs to a JdbcConsole. For a console, each child is a ChangeTo2 that sets
 * the console language directly. For a local file, each child is a ChangeTo that stores a per-file
 * mapping in SqlDialectMappings, followed by a "more..." entry that opens the dialect settings
 * when the file is in project content.
 */
package com.intellij.sql.dialects;

import com.intellij.database.console.JdbcConsole;
import com.intellij.database.run.AbstractQueryLanguageConsole;
import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageUtil;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.sql.psi.SqlFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChangeDialectGroup extends ActionGroup implements DumbAware {
  @Override
  @NotNull
  public AnAction[] getChildren(@Nullable AnActionEvent e) {
    // With no event there is no context to inspect, so the group has no children.
    if (e == null) return EMPTY_ARRAY;

    DataContext dataContext = e.getDataContext();
    PsiFile psiFile = CommonDataKeys.PSI_FILE.getData(dataContext);
    // A null psiFile gives a null virtualFile, and the check below tests virtualFile first, so
    // psiFile is never dereferenced while null.
    VirtualFile virtualFile = psiFile == null? null : psiFile.getVirtualFile();
    final Project project = CommonDataKeys.PROJECT.getData(dataContext);
    AbstractQueryLanguageConsole console = null;
    // the console is only looked up when the file is not a local SQL file
    if (virtualFile == null || !psiFile.isValid() ||
        !(psiFile instanceof SqlFile && virtualFile.isInLocalFileSystem() ||
          (console = AbstractQueryLanguageConsole.getConsole(e)) instanceof JdbcConsole)) {
      return EMPTY_ARRAY;
    }

    List<AnAction> children = new ArrayList<AnAction>();

    // The condition above short-circuits. A local SqlFile leaves console null and takes the else
    // branch, where the SqlFile cast holds. Any other accepted file got here only because console
    // was assigned a JdbcConsole, so it is non-null.
    if (console != null) {
      final List<Language> dialects = new ArrayList<Language>(SqlDialectMappings.getAvailableDialects());
      final Language current = psiFile instanceof SqlFile ? ((SqlFile)psiFile).getSqlLanguage() : psiFile.getLanguage();
      // Removing the current language keeps the menu from offering a switch to what is already
      // active.
      dialects.remove(current);
      Collections.sort(dialects, LanguageUtil.LANGUAGE_COMPARATOR);

      for (Language dialect : dialects) {
        //noinspection DialogTitleCapitalization
        children.add(new ChangeTo2(console.getLanguageConsole(), dialect));
      }
    }
    else {
      children.addAll(getChangeDialectActions(project, (SqlFile)psiFile, virtualFile));
      // A null project counts as outside the project, so only the dialect list is shown, without
      // the separator or settings entry.
      boolean inProject = project != null && ProjectRootManager.getInstance(project).getFileIndex().isInContent(virtualFile);
      if (inProject) {
        children.add(new Separator());
        children.add(new More(project, virtualFile));
      }
    }
    // Sizing the array to the list lets toArray fill it in place instead of allocating another.
    return children.toArray(new AnAction[children.size()]);
  }

  /**
   * Returns a new list with one ChangeTo per available dialect except the file's current one, in
   * LANGUAGE_COMPARATOR order. Sorting before the removal gives the same result as the reverse
   * order.
   */
  public static List<AnAction> getChangeDialectActions(Project project, SqlFile file, VirtualFile virtualFile) {
    final List<AnAction> children = new ArrayList<AnAction>();
    List<SqlLanguageDialect> dialects = new ArrayList<SqlLanguageDialect>(SqlDialectMappings.getAvailableDialects());
    Collections.sort(dialects, LanguageUtil.LANGUAGE_COMPARATOR);
    dialects.remove(file.getSqlLanguage());

    for (SqlLanguageDialect dialect : dialects) {
      AnAction action = new ChangeTo(project, virtualFile, dialect);
      children.add(action);
    }
    return children;
  }

  @Override
  public void update(AnActionEvent e) {
    DataContext dataContext = e.getDataContext();
    PsiFile psiFile = CommonDataKeys.PSI_FILE.getData(dataContext);
    VirtualFile virtualFile = psiFile == null? null : psiFile.getVirtualFile();
    // Must match the check in getChildren, or the group could show up with no children or be
    // hidden while it has some.
    boolean b = virtualFile != null && psiFile.isValid() &&
                (psiFile instanceof SqlFile && virtualFile.isInLocalFileSystem() ||
                 AbstractQueryLanguageConsole.getConsole(e) instanceof JdbcConsole);

    if (b) {
      final Language current = psiFile instanceof SqlFile ? ((SqlFile)psiFile).getSqlLanguage() : psiFile.getLanguage();
      // A dialect reads as "Change 'X' dialect to", while any other language (possible in a
      // console) reads as "Change 'X' language to".
      String kind = current instanceof SqlLanguageDialect ? "dialect" : "language";
      String s = "'" + current.getDisplayName() + "' " + kind;
      e.getPresentation().setText("Change " + s + " to");
    }
    // The same flag drives both enabled and visible, so an inapplicable group is hidden instead of
    // greyed out.
    e.getPresentation().setEnabled(b);
    e.getPresentation().setVisible(b);
  }

  /**
   * Menu entry labelled with the dialect name; running it records the dialect for one file in the
   * project's dialect mappings.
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
      String s = "Change default SQL dialect to '" + dialect.getDisplayName() + "'.";
      getTemplatePresentation().setDescription(s);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      SqlDialectMappings.getInstance(myProject).setMapping(myFile, myDialect);
    }
  }

  /**
   * Console counterpart of ChangeTo: it changes the console's language directly and stores no
   * mapping.
   */
  private static class ChangeTo2 extends AnAction implements DumbAware {
    private final LanguageConsoleImpl myConsole;
    private final Language myLanguage;

    ChangeTo2(LanguageConsoleImpl console, @NotNull Language language) {
      super(language.getDisplayName());
      myConsole = console;
      myLanguage = language;
      String s = "Change default SQL dialect to '" + language.getDisplayName() + "'.";
      getTemplatePresentation().setDescription(s);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      myConsole.setLanguage(myLanguage);
    }
  }

  /**
   * Trailing "more..." entry that opens the dialect settings with this entry's file preselected.
   */
  private static class More extends AnAction implements DumbAware {
    private final Project myProject;
    private final VirtualFile myVirtualFile;

    private More(Project project, VirtualFile jetVirtualFile) {
      myProject = project;
      myVirtualFile = jetVirtualFile;
      getTemplatePresentation().setText("more...");
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      openDialectsConfigurable(myProject, myVirtualFile);
    }
  }

  /**
   * The callback passed to editConfigurable selects the file in the configurable. A null file
   * skips the selection and leaves the settings at their default view.
   */
  public static void openDialectsConfigurable(Project project, final VirtualFile virtualFile) {
    final SqlDialectsConfigurable configurable = new SqlDialectsConfigurable(project);
    ShowSettingsUtil.getInstance().editConfigurable(project, configurable, new Runnable() {
      @Override
      public void run() {
        if (virtualFile != null)
          configurable.selectFile(virtualFile);
      }
    });
  }
}

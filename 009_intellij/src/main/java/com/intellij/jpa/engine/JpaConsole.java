/*
 * Query console for running JPA-style queries against one persistence unit, built on
 * JpaConsoleBase with a JpaEngine for that unit and run configuration. The constructor picks the
 * console language from the unit's provider, sets the prompt and may take an initial query.
 * Consoles are grouped under one tool window id, which getActiveConsoles uses to list the open
 * ones. The properties dialog edits result page size, tab reuse and export settings, and writes
 * them back only when confirmed.
 */
package com.intellij.jpa.engine;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.jpa.ql.JpqlLanguage;
import com.intellij.jpa.util.JpaUtil;
import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFile;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.extract.CustomSeparatedExtractorInterface;

import icons.J2EEIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpaConsole extends JpaConsoleBase<JpaEngine> {
  public static final String CONSOLE_TOOLWINDOW_ID = "JPA Console";


  public JpaConsole(@NotNull final PersistencePackageAsVirtualFile unitFile, @NotNull ConsoleRunConfiguration configuration,
                    @Nullable final String query) {
    // The language is needed as a super constructor argument, so it comes from a static helper; no
    // instance code can run before super().
    super(new JpaEngine(unitFile, configuration), "jpaql", getInitialLanguage(unitFile), query);
    getLanguageConsole().setPrompt("jpa-ql> ");
  }

  public static List<JpaConsole> getActiveConsoles(Project project) {
    return AbstractQueryLanguageConsole.getActiveConsoles(project, CONSOLE_TOOLWINDOW_ID);
  }

  private static Language getInitialLanguage(final PersistencePackageAsVirtualFile unitFile) {
    final boolean isHibernate = JpaUtil.isHibernateProvider(unitFile.getPersistenceFacet(), unitFile.findElement());
    final boolean isEql = JpaUtil.isEclipseLinkProvider(unitFile.getPersistenceFacet(), unitFile.findElement());

    // The Hibernate check wins if both checks succeed, so a unit matching both providers gets HQL.
    // A unit matching neither gets plain JPQL.
    return isHibernate ? JpqlLanguage.HQL : isEql ? JpqlLanguage.EQL : JpqlLanguage.JPQL;
  }

  public String getToolWindowId() {
    return CONSOLE_TOOLWINDOW_ID;
  }

  public Icon getToolWindowIcon() {
    return J2EEIcons.JpaConsoleToolWindow;
  }

  protected String getHelpID() {
    return "tool.window.reference.jpa.console";
  }

  protected void showPropertiesDialog(final boolean exportTabAsSubject) {
    final JpaConsolePropertiesDialog dialog = new JpaConsolePropertiesDialog(getProject());
    dialog.getGeneral().setResultPageSize(getTabularDataHandler().getPageSize());
    // The dialog's open-in-new-tab flag is the inverse of the handler's reuse-tab flag, so it is
    // negated both when loading and when saving.
    dialog.getGeneral().setOpenResultsInNewTab(!getTabularDataHandler().isReuseTab());
    final PropertiesComponent properties = PropertiesComponent.getInstance(getProject());
    final CustomSeparatedExtractorInterface extractor = DataExportPropertiesComponent.wrapStorage(properties);
    dialog.getExport().reset(extractor);
    if (exportTabAsSubject) {
      dialog.selectExportTab();
    }
    dialog.show();
    // Cancelling leaves the page size, tab reuse and export settings untouched.
    if (!dialog.isOK()) return;
    getTabularDataHandler().setPageSize(dialog.getGeneral().getPageSize());
    getTabularDataHandler().setReuseTab(!dialog.getGeneral().isOpenResultsInNewTab());
    storeProperties(properties);
    // Export options are copied back through the same wrapper around the project's
    // PropertiesComponent that the export tab was reset from.
    extractor.copyFrom(dialog.getExport());
  }
}

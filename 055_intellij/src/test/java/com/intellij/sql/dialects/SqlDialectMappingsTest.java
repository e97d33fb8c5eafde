/*
 * Checks that a SQL file is parsed in the dialect its project mapping gives, and that the
 * ChangeSqlDialect action group changes that mapping. The test runs the group's update and
 * children against a data context that supplies the file and the project, then runs the MySQL
 * child and reads the file's language again.
 */
package com.intellij.sql.dialects;

import com.intellij.idea.HostProject;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A SQL file is read in the dialect the project maps it to (Generic by default); the Change Dialect group maps it to another. */
public class SqlDialectMappingsTest {
  @Test
  void changeTheDialectOfAFile(@TempDir Path dir) throws Exception {
    Project project = HostProject.getDefault();
    // The backtick-quoted name is MySQL syntax, yet the file starts out Generic because it has no
    // mapping.
    Path path = Files.writeString(dir.resolve("a.sql"), "select `a` from t;\n");
    VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(path.toFile());
    PsiFile psi = PsiManager.getInstance(project).findFile(file);
    assertSame(SqlDialects.GENERIC, ((SqlFile)psi).getSqlLanguage());
    assertSame(SqlDialects.GENERIC, SqlDialectMappings.getInstance(project).getMapping(file));

    ActionGroup group = (ActionGroup)ActionManager.getInstance().getAction("ChangeSqlDialect");
    // The data context answers only the PSI file and project keys; every other key gives null.
    AnActionEvent event = new AnActionEvent("", new Presentation(), id -> CommonDataKeys.PSI_FILE.is(id) ? psi : CommonDataKeys.PROJECT.is(id) ? project : null);
    group.update(event);
    assertTrue(event.getPresentation().isVisible());
    // The group's text names the file's current dialect.
    assertEquals("Change '<Generic>' dialect to", event.getPresentation().getText());
    AnAction[] children = group.getChildren(event);
    List<String> names = new ArrayList<>();
    for (AnAction child : children) names.add(child.getTemplatePresentation().getText());
    assertTrue(names.contains("MySQL") && !names.contains("<Generic>"), names.toString());
    // The last two children are a separator and then the "more..." entry.
    assertInstanceOf(Separator.class, children[children.length - 2]);
    assertEquals("more...", names.get(names.size() - 1));

    // Indexes match because names were built from the children in order.
    children[names.indexOf("MySQL")].actionPerformed(event);
    assertSame(SqlDialects.MYSQL, SqlDialectMappings.getInstance(project).getMapping(file));
    // Looking the file up again after the mapping change gives a SqlFile whose SQL language and
    // PSI language are both MySQL.
    SqlFile reparsed = (SqlFile)PsiManager.getInstance(project).findFile(file);
    assertSame(SqlDialects.MYSQL, reparsed.getSqlLanguage());
    assertSame(SqlDialects.MYSQL, reparsed.getLanguage());
  }
}

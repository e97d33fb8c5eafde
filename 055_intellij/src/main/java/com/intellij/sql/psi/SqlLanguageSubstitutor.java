/*
 * Chooses the SQL dialect for a virtual file. Lightweight and database-element files carry their
 * own language, and other files use the project's dialect mappings. When that result is not a SQL
 * dialect, the mapping for the injected window's host file is used instead.
 */
package com.intellij.sql.psi;

import com.intellij.injected.editor.VirtualFileWindow;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.psi.LanguageSubstitutor;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.testFramework.LightVirtualFile;

import org.jetbrains.annotations.NotNull;

public class SqlLanguageSubstitutor extends LanguageSubstitutor {
  public Language getLanguage(@NotNull VirtualFile file, @NotNull Project project) {
    return getSqlLanguageDialect(file, project);
  }

  public static SqlLanguageDialect getSqlLanguageDialect(VirtualFile file, Project project) {
    Language il;
    if (file instanceof LightVirtualFile) {
      il = ((LightVirtualFile)file).getLanguage();
    } else if (file instanceof DatabaseElementVirtualFileImpl) {
      il = ((DatabaseElementVirtualFileImpl)file).getLanguage();
    } else {
      il = SqlDialectMappings.getMapping(project, file);
    }

    if (il instanceof SqlLanguageDialect) return  (SqlLanguageDialect)il;

    // Only an injected window has a delegate; for any other file this stays null, and the final
    // lookup gets a null file.
    VirtualFile delegate = file instanceof VirtualFileWindow ? ((VirtualFileWindow)file).getDelegate() : null;
    return SqlDialectMappings.getMapping(project, delegate);
  }
}

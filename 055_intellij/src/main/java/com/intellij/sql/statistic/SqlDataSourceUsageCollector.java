/*
 * Reports, for each project, which SQL dialect its data sources use, as part of the application
 * usage statistics. Each data source maps to one usage with count 1. The usage is keyed by the
 * dialect mapped to the first of its URLs that resolves to a file, or by "empty" if none resolves.
 */
package com.intellij.sql.statistic;

import com.intellij.internal.statistic.AbstractApplicationUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.database.SqlDataSourceStorage;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SqlDataSourceUsageCollector extends AbstractApplicationUsagesCollector {
  @NotNull
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    final SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);
    final VirtualFileManager manager = VirtualFileManager.getInstance();

    final SqlDataSourceStorage storage = SqlDataSourceStorage.getInstance(project);

    // map2Set collects the descriptors into a set, so data sources with the same dialect may
    // collapse into one entry rather than adding up.
    return ContainerUtil.map2Set(storage.getDataSources(), new Function<SqlDataSource, UsageDescriptor>() {
      @Override
      public UsageDescriptor fun(SqlDataSource sqlDataSource) {
        // URLs are tried in order, and the first one that resolves decides the key; later URLs are
        // ignored.
        for (String url : sqlDataSource.getUrls()) {
          final VirtualFile file = manager.findFileByUrl(url);
          if (file != null) return new UsageDescriptor(mappings.getMapping(file).getID(), 1);
        }

        return new UsageDescriptor("empty", 1);
      }
    });
  }

  @NotNull
  public GroupDescriptor getGroupId() {
    // Groups these usages under the "sql-datasource" id.
    return GroupDescriptor.create("sql-datasource", 100);
  }
}

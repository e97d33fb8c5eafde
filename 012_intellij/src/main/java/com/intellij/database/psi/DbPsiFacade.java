package com.intellij.database.psi;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.SimpleModificationTracker;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's database PSI: its managers and their data sources, counted as modified each time its caches are cleared.
 */
public abstract class DbPsiFacade extends SimpleModificationTracker {
  public static DbPsiFacade getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, DbPsiFacade.class);
  }

  public abstract Project getProject();

  public abstract List<DbPsiManager> getDbManagers();

  @NotNull
  public abstract List<DbDataSourceElement> getDataSources();

  @Nullable
  public abstract DbDataSourceElement findDataSource(String id);

  public abstract void clearCaches(@Nullable DbDataSourceElement selectedElement);

  public abstract void addModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener, Disposable parent);

  public abstract void removeModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener);

  /** Told when the project's data sources change (the one changed, or null for all). */
  public interface Listener {
    void dataSourcesChanged(@Nullable DbDataSourceElement dataSource);
  }

  public static final com.intellij.util.messages.Topic<Listener> TOPIC = com.intellij.util.messages.Topic.create("database data sources", Listener.class);
}

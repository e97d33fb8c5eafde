package com.intellij.database.psi;

import com.intellij.idea.HostProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/** 012 J10: the registered DbPsiFacade keeps a snapshot of its managers' data sources until its caches are cleared. */
class DbPsiFacadeImplTest {
  @Test
  void snapshotOfManagersDataSourcesLastsUntilCachesAreCleared() throws InterruptedException {
    Project project = HostProject.getDefault();
    DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(project);
    List<String> ids = new ArrayList<>(List.of("a", "b"));
    DbPsiManagerSpi manager = new DbPsiManagerSpi() {
      @Override
      public List<DbDataSourceElement> getDataSources() {
        List<DbDataSourceElement> result = new ArrayList<>();
        for (String id : ids) result.add(facade.createDataSourceWrapperElement(() -> id, this));
        return result;
      }
    };
    Disposable disposable = Disposer.newDisposable();
    try {
      DbPsiManagerSpi.EP_NAME.registerExtension(manager, disposable);
      facade.clearCaches(null);
      assertTrue(facade.getDbManagers().contains(manager));
      assertEquals(List.of("a", "b"), uniqueIds(facade));
      assertEquals("b", facade.findDataSource("b").getUniqueId());
      assertNull(facade.findDataSource("c"));

      ids.add("c");
      assertEquals(List.of("a", "b"), uniqueIds(facade));
      CountDownLatch notified = new CountDownLatch(1);
      facade.addModificationTrackerListener(tracker -> notified.countDown(), disposable);
      long count = facade.getModificationCount();
      facade.clearCaches(null);
      assertEquals(count + 1, facade.getModificationCount());
      assertEquals(List.of("a", "b", "c"), uniqueIds(facade));
      assertTrue(notified.await(5, TimeUnit.SECONDS));
    }
    finally {
      Disposer.dispose(disposable);
      facade.clearCaches(null);
    }
  }

  private static List<String> uniqueIds(DbPsiFacade facade) {
    List<String> result = new ArrayList<>();
    for (DbDataSourceElement element : facade.getDataSources()) result.add(element.getUniqueId());
    return result;
  }
}

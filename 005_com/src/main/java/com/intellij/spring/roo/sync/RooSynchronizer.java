/*
 * Turns Roo shell output into IDE actions for one module. processRooOutput keeps only lines
 * starting with "Created" or "Updated" and strips any bracketed remark. It then refreshes the
 * module's content roots and hands the line to Maven and Spring detection. It can also open a
 * reported Java file in the editor. findFile turns the line's path token into a file under one of
 * the content roots.
 */
package com.intellij.spring.roo.sync;

import com.intellij.facet.FacetManager;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.RefreshQueue;
import com.intellij.spring.facet.SpringFacet;
import com.intellij.spring.facet.SpringFacetType;
import com.intellij.spring.facet.SpringFileSet;
import com.intellij.spring.roo.RooConfiguration;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.idea.maven.project.MavenProjectsManager;

public class RooSynchronizer {
  private final Module myModule;
  private final Project myProject;

  public RooSynchronizer(Module module) {
    myModule = module;
    myProject = myModule.getProject();
  }

  public void processRooOutput(String line) {
    line = line.trim();
    // Anything else, including a line that is blank after trimming, is ignored.
    if (!isCreated(line) && !line.startsWith("Updated")) return;

    // drop a trailing bracketed remark
    int comment = line.indexOf('[');
    // The cut keeps only the text before the character preceding '['. For example, "Created
    // SRC_MAIN_JAVA/a/B.java [note]" becomes "Created SRC_MAIN_JAVA/a/B.java".
    if (comment > 0) {
      line = line.substring(0, comment - 1).trim();
    }

    VirtualFile[] roots = ModuleRootManager.getInstance(myModule).getContentRoots();
    // Starts an asynchronous, recursive refresh of the roots. The later lookups use
    // refreshAndFindFileByPath, so they do not depend on this refresh having finished.
    RefreshQueue.getInstance().refresh(true, true, null, roots);

    detectMaven(line, roots);

    detectSpring(line, roots);

    // Only .java paths are opened, and only when the sync-to-editor setting is on.
    if (RooConfiguration.getConfiguration().mySyncToEditor && line.endsWith(".java")) {
      final VirtualFile file = findFile(line, roots);
      // Editors are not opened in unit-test mode. Opening is deferred with invokeLater so it runs
      // on the UI thread.
      if (file != null && !ApplicationManager.getApplication().isUnitTestMode()) {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
           FileEditorManager.getInstance(myProject).openFile(file, false);
          }
        });
      }

    }
  }

  private void detectMaven(String line, VirtualFile[] roots) {
    if (!line.endsWith("pom.xml")) return;

    // Looks only for a pom.xml directly under each content root, whichever pom path the line
    // names.
    ArrayList<VirtualFile> poms = getPoms(roots);
    if (poms.isEmpty()) return;

    // A created pom registers every found pom with Maven and shows a notification. An updated pom
    // only schedules a re-import.
    if (isCreated(line)) {
      MavenProjectsManager.getInstance(myProject).addManagedFiles(poms);
      Notifications.Bus.notify(new Notification("roo", "Roo", "Roo project created", NotificationType.INFORMATION), myProject);
    }
    else {
      MavenProjectsManager.getInstance(myProject).scheduleImportAndResolve();
    }
  }

  private static ArrayList<VirtualFile> getPoms(VirtualFile[] roots) {
    ArrayList<VirtualFile> poms = new ArrayList<VirtualFile>();
    for (VirtualFile root : roots) {
      final VirtualFile pom = LocalFileSystem.getInstance().refreshAndFindFileByPath(root.getPath() + "/pom.xml");
      ContainerUtil.addIfNotNull(poms, pom);
    }
    return poms;
  }

  private void detectSpring(String line, VirtualFile[] roots) {
    // Acts only when an applicationContext.xml is reported as created.
    if (!isCreated(line) || !line.endsWith("applicationContext.xml")) return;

    VirtualFile file = findFile(line, roots);
    if (file == null) return;

    SpringFacet facet = SpringFacet.getInstance(myModule);
    if (facet == null) {
      // Adding a facet changes the module model, so it runs inside a write command action. The new
      // facet comes back through the Result object.
      facet = new WriteCommandAction<SpringFacet>(myProject) {
        protected void run(Result<SpringFacet> springFacetResult) throws Throwable {
          SpringFacet facet = (SpringFacet)FacetManager.getInstance(myModule).addFacet(SpringFacetType.getInstance(),
                                                                                       SpringFacetType.getInstance()
                                                                                         .getPresentableName(), null);
          springFacetResult.setResult(facet);
        }
      }.execute().getResultObject();
    }

    // All Roo-created contexts go into one file set with id "roo", which is created on first use.
    SpringFileSet fileSet = ContainerUtil.find(facet.getFileSets(), new Condition<SpringFileSet>() {
      public boolean value(SpringFileSet springFileSet) {
        return "roo".equals(springFileSet.getId());
      }
    });
    if (fileSet == null) {
      fileSet = facet.addFileSet("roo", "Roo configurations");
    }
    fileSet.addFile(file);
  }

  @Nullable
  private static VirtualFile findFile(String line, VirtualFile[] roots) {
    // Expects exactly two space-separated tokens, verb and path. Extra words or a path containing
    // spaces yield null.
    String[] strings = line.split(" ");
    if (strings.length != 2) return null;

    String path = strings[1];
    // The placeholder prefixes are mapped to source folders. For example,
    // "SRC_MAIN_RESOURCES/META-INF/spring/applicationContext.xml" becomes
    // "/src/main/resources/META-INF/spring/applicationContext.xml".
    path = path.replace("SRC_MAIN_RESOURCES", "/src/main/resources");
    path = path.replace("SRC_MAIN_JAVA", "/src/main/java");
    path = path.replace("SRC_MAIN_WEBAPP", "/src/main/webapp");
    path = path.replace("SRC_TEST_JAVA", "/src/test/java");

    // Roots are tried in order, and the first root where the path exists wins.
    for (VirtualFile root : roots) {
      VirtualFile file = LocalFileSystem.getInstance().refreshAndFindFileByPath(root.getPath() + "/" + path);
      if (file != null) {
        return file;
      }
    }
    return null;
  }

  private static boolean isCreated(String line) {
    return line.startsWith("Created");
  }
}

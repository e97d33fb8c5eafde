/*
 * Finds duplicated code fragments in an analysis scope and shows them as tabs in the Duplicates
 * tool window. getInstance looks the manager up as a project service, and its constructor
 * registers the tool window only once the project is initialized, so myContentManager is usable
 * only after that. A search started by findAndShow runs hash in the background. hash splits the
 * profiles between a DuplicatesIndex and a direct PSI walk, and both paths feed the same
 * FragmentsCollector. On success the collected DupInfo becomes a DuplicatesForm tab. The static
 * hash and doHash methods can also run with no project or UI.
 */
package com.intellij.dupLocator;

import com.intellij.analysis.AnalysisScope;
import com.intellij.analysis.PerformAnalysisInBackgroundOption;
import com.intellij.dupLocator.resultUI.CodeNode;
import com.intellij.dupLocator.resultUI.ContentPanel;
import com.intellij.dupLocator.resultUI.DuplicatesForm;
import com.intellij.dupLocator.resultUI.InvalidatedException;
import com.intellij.dupLocator.treeHash.DuplocatorHashCallback;
import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.ide.impl.ContentManagerWatcher;
import com.intellij.lang.Language;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowId;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import com.intellij.util.ui.tree.TreeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.jetbrains.annotations.Nullable;

public class DuplocateManager {
  private static final Logger LOG = Logger.getInstance("#com.intellij.dupLocator.DuplocateManager");

  private final Project myProject;
  /**
   * Assigned by the startup callback, not by the constructor. showDuplicates and the rerun action
   * dereference it, so they need the project to be initialized first.
   */
  private ContentManager myContentManager;

  public DuplocateManager(Project project) {
    myProject = project;
    // Tool window registration is deferred until the project is initialized. The window is
    // anchored at the bottom, its content can be closed, and it is tied to the project as its
    // parent disposable.
    StartupManager.getInstance(project).runWhenProjectIsInitialized(new Runnable() {
      public void run() {
        final ToolWindowManager toolWindowManager = ToolWindowManager.getInstance(myProject);
        final ToolWindow toolWindow = toolWindowManager.registerToolWindow(ToolWindowId.DUPLICATES, true, ToolWindowAnchor.BOTTOM, project);
        myContentManager = toolWindow.getContentManager();
        new ContentManagerWatcher(toolWindow, myContentManager);
      }
    });
  }

  public static DuplocateManager getInstance(Project project) {
    return ServiceManager.getService(project, DuplocateManager.class);
  }

  /**
   * Builds one visitor per profile, in the same order, and all of them report to the same
   * callback. It first loads the passed settings into the global DuplocatorSettings instance, so
   * that shared state now holds the values of this run for every later reader.
   */
  private static DuplocateVisitor[] createVisitors(DuplicatesProfile[] profiles, FragmentsCollector callback, DuplocatorSettings settings) {
    DuplocatorSettings.getInstance().loadState(settings);

    DuplocateVisitor[] visitors = new DuplocateVisitor[profiles.length];

    for (int i = 0; i < visitors.length; i++) {
      visitors[i] = profiles[i].createVisitor(callback);
    }
    return visitors;
  }

  /**
   * Hashes only with the profile found for the language with ID "JAVA". If that language or its
   * profile is missing, nothing is hashed and the collector is left untouched. The null project
   * means the index path is never taken.
   */
  public static void hash(DuplocatorHashCallback duplicateCollector, DuplocatorSettings settings, AnalysisScope scope) {
    final Language javaLang = Language.findLanguageByID("JAVA");
    if (javaLang != null) {
      final DuplicatesProfile javaProfile = DuplicatesProfile.findProfileForLanguage(javaLang);
      if (javaProfile != null) {
        hash(null, scope, duplicateCollector, new DuplicatesProfile[]{javaProfile}, settings);
      }
    }
  }

  public static void hash(@Nullable Project project,
                          AnalysisScope scope,
                          FragmentsCollector collector,
                          DuplicatesProfile[] profiles,
                          DuplocatorSettings settings) {
    final List<DuplicatesProfile> profilesWithIndex = new ArrayList<DuplicatesProfile>();
    final List<DuplicatesProfile> profilesWithoutIndex = new ArrayList<DuplicatesProfile>();

    // The index is considered only for scopes of more than 500 files; a scope of exactly 500 files
    // is walked directly.
    boolean considerIndex = scope.getFileCount() > 500;

    for(DuplicatesProfile profile:profiles) {
      // A profile joins the index group only when the scope is large, a project is given and the
      // profile supports indexing. For example, 800 files with a null project put every profile in
      // the direct group.
      if (considerIndex && project != null && profile.supportIndex()) {
        profilesWithIndex.add(profile);
      } else {
        profilesWithoutIndex.add(profile);
      }
    }

    if (profilesWithIndex.size() > 0) {
      final DuplicatesProfile[] profs = profilesWithIndex.toArray(new DuplicatesProfile[profilesWithIndex.size()]);
      DuplicatesIndex index;

      // If the index cannot be created, the IOException is logged as a warning and those profiles
      // fall back to the direct walk below, so the search is not aborted.
      try {
        assert project != null;
        index = new DuplicatesIndex(project, profs);
      } catch (IOException e) {
        LOG.warn("Duplicates index cannot be used", e);
        index = null;
      }

      if (index != null) {
        try {
          index.update(scope);
          index.processAll(scope, collector);
        } finally {
          // Runs even if update or processAll throws, so the index is released on cancellation
          // too.
          index.dispose();
        }
      } else {
        // Fallback path: the profiles meant for the index are hashed by the PSI walk together with
        // the rest.
        profilesWithoutIndex.addAll(profilesWithIndex);
      }
    }

    if (profilesWithoutIndex.size() > 0) {
      final DuplicatesProfile[] profs = profilesWithoutIndex.toArray(new DuplicatesProfile[profilesWithoutIndex.size()]);
      doHash(scope, collector, profs, settings);
    }
  }

  /**
   * Walks the whole scope with one visitor per profile. hashingFinished is called on each visitor,
   * in profile order, only after every file has been visited.
   */
  public static void doHash(AnalysisScope scope,
                            final FragmentsCollector collector,
                            final DuplicatesProfile[] profiles,
                            final DuplocatorSettings settings) {
    DuplocateVisitor[] duplicateVisitors = visitAll(scope, collector, profiles, settings);
    for (DuplocateVisitor duplicateVisitor : duplicateVisitors) {
      duplicateVisitor.hashingFinished();
    }
  }

  /**
   * Feeds each PSI file of every file's view provider to every visitor, so a file that mixes
   * languages is visited once per language root. Progress is the number of files visited over
   * scope.getFileCount(); for example, the 25th of 100 files sets 0.25. fileCount is a one-element
   * array because the anonymous visitor cannot assign a captured local.
   */
  private static DuplocateVisitor[] visitAll(final AnalysisScope scope,
                                             FragmentsCollector collector,
                                             final DuplicatesProfile[] profiles,
                                             final DuplocatorSettings settings) {
    final int totalFiles = scope.getFileCount();
    // Null when no progress is running, which is why every use of the indicator is guarded.
    final ProgressIndicator indicator = ProgressManager.getInstance().getProgressIndicator();
    final int[] fileCount = new int[] {0};
    if (indicator != null) {
      indicator.setText(DupLocatorBundle.message("duplicates.searching.progress"));
    }
    final DuplocateVisitor[] visitors = createVisitors(profiles, collector, settings);
    scope.accept(new PsiRecursiveElementWalkingVisitor() {
      public void visitFile(PsiFile baseFile) {
        final Project project = baseFile.getProject();
        fileCount[0]++;
        if (indicator != null) {
          final VirtualFile virtualFile = baseFile.getVirtualFile();
          if (virtualFile != null) {
            indicator.setText2(ProjectUtil.calcRelativeToProjectPath(virtualFile, project));
          }
          indicator.setFraction((double)fileCount[0] / totalFiles);
        }

        try {
          final List<PsiFile> allFiles = baseFile.getViewProvider().getAllFiles();
          for (PsiFile file : allFiles) {
            for (DuplocateVisitor visitor : visitors) {
              visitor.visitNode(file);
            }

            // Resolve caches and injected-language caches are dropped after each PSI file, so
            // cached data does not pile up across the scope.
            PsiManager.getInstance(project).dropResolveCaches();
            InjectedLanguageManager.getInstance(project).dropFileCaches(file);
          }
        }
        catch (ProcessCanceledException e) {
          throw e;
        }
        catch(Exception e) {
          LOG.error(e);
        }
      }
    });

    return visitors;
  }

  /**
   * Commits all documents first, so the PSI matches the editor text before hashing. hash then runs
   * as a background task with progress. On success the result is shown as a tab if at least one
   * pattern was found; otherwise an information message is shown.
   */
  public void findAndShow(final AnalysisScope scope, final DuplocatorSettings settings, final DuplicatesProfile[] profiles) {
    PsiDocumentManager.getInstance(myProject).commitAllDocuments();
    final DuplocatorHashCallback collector = new DuplocatorHashCallback(-1, -1);
    Runnable process = new Runnable() {
      public void run() {
        hash(myProject, scope, collector, profiles, settings);
      }
    };
    Runnable successRunnable = new Runnable() {
      public void run() {
        // UI work is posted to the Swing event thread with invokeLater.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            final DupInfo info = collector.getInfo();
            if (info.getPatterns() > 0) {
              showDuplicates(info, scope, settings, profiles);
            }
            else {
              Messages.showInfoMessage(myProject, DupLocatorBundle.message("duplication.none.found.message"), DupLocatorBundle.message("duplication.none.found.title"));
            }
          }
        });
      }
    };
    ProgressManager.getInstance().runProcessWithProgressAsynchronously(myProject, DupLocatorBundle.message("duplication.progress"), process, successRunnable, null,
                                                                       new PerformAnalysisInBackgroundOption(myProject));
  }

  /**
   * Uses no caret selection and every registered profile. The tab title is the scope's display
   * name, or empty when the scope is null.
   */
  public void showDuplicates(DupInfo info, final AnalysisScope scope, final DuplocatorSettings settings) {
    int caretOffset = -1;
    final AnalysisScope scope1 = scope;
    showDuplicates(info, scope1, settings, -1, null, scope != null ? scope.getDisplayName() : "", DuplicatesProfile.getAllProfiles());
  }

  /**
   * Has no scope or settings, so the tab gets no rerun action. caretOffset and virtualFile choose
   * the code node to preselect.
   */
  public void showDuplicates(DupInfo info, int caretOffset, final VirtualFile virtualFile, String title) {
    showDuplicates(info, null, null, caretOffset, virtualFile, title, DuplicatesProfile.getAllProfiles());
  }
  
  public void showDuplicates(final DupInfo duplicates,
                             final AnalysisScope scope,
                             final DuplocatorSettings settings,
                             DuplicatesProfile[] profiles) {
    int caretOffset = -1;
    final AnalysisScope scope1 = scope;
    showDuplicates(duplicates, scope1, settings, -1, null, scope != null ? scope.getDisplayName() : "", profiles);
  }

  /**
   * Builds the results form and may preselect the fragment under the caret. It then wraps the form
   * in a tab with a close action and selects that tab in the activated Duplicates tool window.
   * Rerun is added only when both scope and profiles are non-null, since findAndShow needs them.
   */
  public void showDuplicates(final DupInfo info,
                             final AnalysisScope scope,
                             final DuplocatorSettings settings,
                             int caretOffset,
                             final VirtualFile virtualFile,
                             String title, final DuplicatesProfile[] profiles) {
    final DuplicatesForm form = DuplicatesForm.create(myProject, info);

    if (caretOffset != -1 && virtualFile != null) {
      final JTree duplicatesTree = form.getDuplicatesTree();
      // Looks for the first CodeNode in virtualFile whose text range contains the caret. Returning
      // false stops the traversal once that node is selected. A node that throws
      // InvalidatedException is skipped instead of ending the search.
      TreeUtil.traverse((TreeNode)duplicatesTree.getModel().getRoot(), new TreeUtil.Traverse() {
        public boolean accept(Object node) {
          if (node instanceof CodeNode) {
            CodeNode codeNode = (CodeNode)node;
            try {
              if (Comparing.equal(codeNode.getVirtualFile(), virtualFile) && codeNode.getTextRange().contains(caretOffset)) {
                TreeUtil.selectNode(duplicatesTree, codeNode);
                return false;
              }
            }
            catch (InvalidatedException e) {
              return true;
            }
          }
          return true;
        }
      });
    }

    final ContentPanel contentPanel = new ContentPanel(form.getComponent());
    if (scope != null && profiles != null) {
      contentPanel.addRerunAction(new Runnable() {
        public void run() {
          // Closes whichever tab is currently selected, then starts a fresh search with the same
          // scope, settings and profiles.
          final Content selectedContent = myContentManager.getSelectedContent();
          if (selectedContent != null) {
            myContentManager.removeContent(selectedContent, true);
          }
          findAndShow(scope, settings, profiles);
        }
      });
    }

    contentPanel.addCloseAction();
    form.addToolbarActionsTo(contentPanel);

    final Content content = myContentManager.getFactory().createContent(contentPanel.getComponent(), title, true);
    // The form is set as the content's disposer, so it is disposed together with the tab.
    content.setDisposer(form);
    myContentManager.addContent(content);
    myContentManager.setSelectedContent(content);

    final ToolWindow toolWindow = ToolWindowManager.getInstance(myProject).getToolWindow(ToolWindowId.DUPLICATES);
    toolWindow.activate(null);
  }
}

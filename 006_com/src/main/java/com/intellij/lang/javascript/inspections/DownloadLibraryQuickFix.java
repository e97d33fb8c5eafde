/*
 * Downloads a script library from the location written in the element a problem points at, then
 * registers the downloaded file as a global scripting library. applyFix takes that element's text
 * without its quotes and passes it, with the containing file and the selected editor, to download.
 * download runs the transfer under a modal progress task and repeats it while the user asks to
 * retry after an error. The task's worker calls addLibrary, which outside unit-test mode queues
 * doAddLibrary for later. doAddLibrary then, inside one write action, either creates a library
 * named after the location or adds the file to the sources of an existing global one.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.documentation.JSExternalLibraryDocBundle;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.lang.javascript.library.JSLibraryUtil;
import com.intellij.lang.javascript.library.download.JSDownloadManager;
import com.intellij.lang.javascript.psi.util.JSProjectUtil;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.net.IOExceptionDialog;
import com.intellij.webcore.ScriptingFrameworkDescriptor;
import com.intellij.webcore.libraries.ScriptingLibraryManager;
import com.intellij.webcore.libraries.ScriptingLibraryMappings;
import com.intellij.webcore.libraries.ScriptingLibraryModel;
import com.intellij.webcore.libraries.ScriptingLibraryTable;

import java.awt.Component;
import java.awt.Point;
import java.io.File;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DownloadLibraryQuickFix implements LocalQuickFix {

  private static final Logger LOG = Logger.getInstance(JSUnresolvedLibraryURLInspection.class);
  /**
   * Root handed to each JSDownloadManager that download creates; it stays null unless setTestRoot
   * is called first.
   */
  private String myTestRoot;

  public void setTestRoot(String testRoot) {
    myTestRoot = testRoot;
  }

  @NotNull
  public String getName() {
    return JSBundle.message("js.library.download.fix");
  }

  @NotNull
  public String getFamilyName() {
    // The family name is the same text as the display name.
    return getName();
  }

  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    final PsiElement attrValue = descriptor.getPsiElement();
    // With no element the fix does nothing.
    if (attrValue != null) {
      // Only surrounding quotes are removed, so 'lib.js' becomes lib.js and the rest of the text
      // is kept as is.
      String location = StringUtil.stripQuotesAroundValue(attrValue.getText());

      // May be null when no text editor is selected; download then shows no status balloons.
      Editor editor = FileEditorManager.getInstance(project).getSelectedTextEditor();
      download(attrValue.getContainingFile().getVirtualFile(), editor, project, location);
    }
  }

  /**
   * Returns true when the download manager reports no last error once the retry loop ends, false
   * otherwise.
   */
  public boolean download(final VirtualFile refFile, final Editor editor, final Project project, final String location) {

    final boolean isInTestMode = ApplicationManager.getApplication().isUnitTestMode();
    // One manager serves every attempt, so the error and the actual source read after the loop
    // come from this same object.
    final JSDownloadManager downloadManager = new JSDownloadManager(myTestRoot);
    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        ProgressIndicator progress = ProgressManager.getInstance().getProgressIndicator();
        // In unit-test mode no progress indicator is attached to the manager.
        if (!isInTestMode) {
          downloadManager.setProgressIndicator(progress);
        }
        // A null target path means nothing is added as a library.
        final String targetPath = downloadManager.download(location, "");

        if (targetPath != null) {
          addLibrary(refFile, project, targetPath, location);
        }
      }
    };

    // The loop repeats only when the error dialog returns true; success, a cancelled task and test
    // mode all end it.
    boolean tryAgain = false;
    do {
      // A false result from the progress run ends the loop without any error dialog.
      if (ProgressManager.getInstance().runProcessWithProgressSynchronously(runnable, "Downloading Library", true, project)) {
        if (downloadManager.getLastError() != null) {
          final String errMessage =  "Can not download from " + location +
                                    ". ";
          if (!isInTestMode) {
            if (editor != null) {
              showStatus(project, editor, downloadManager.getLastError(), MessageType.ERROR);
            }
            // The dialog's answer decides whether the whole download runs again.
            tryAgain = IOExceptionDialog.showErrorDialog("Download Error", errMessage);
          } else {
            // In tests the error is logged instead of shown, and the download is not retried.
            LOG.error(errMessage);
            tryAgain = false;
          }
        } else {
          tryAgain = false;
        }
      } else {
        tryAgain = false;
      }
    } while (tryAgain);
    if (downloadManager.getLastError() == null) {
      if (!isInTestMode && editor != null) {
        showStatus(project, editor, "Successfully downloaded " + downloadManager.getActualSource(), MessageType.INFO);
      }
      return true;
    }
    return false;
  }


  /**
   * The balloon appears 20 pixels below the caret's pixel position in the editor component and is
   * registered with the project, so it is disposed along with it.
   */
  private static void showStatus(Project project, Editor editor, String msg, MessageType messageType) {
    Component component = editor.getComponent();
    final Balloon balloon = JBPopupFactory.getInstance().createHtmlTextBalloonBuilder(msg, messageType.getDefaultIcon(), messageType.getPopupBackground(), null)
      .createBalloon();
    Point p = editor.logicalPositionToXY(editor.getCaretModel().getLogicalPosition());
    p.translate(0, 20);
    RelativePoint point = new RelativePoint(component, p);
    balloon.show(point, Balloon.Position.below);
    Disposer.register(project, balloon);
  }

  /**
   * In unit-test mode the library is added at once on the calling thread; otherwise the work is
   * queued with invokeLater and runs after the current task.
   */
  private static void addLibrary(final VirtualFile refFile, final Project project, final String libPath, final String location) {
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      doAddLibrary(refFile, project, libPath, location);
      return;
    }
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        doAddLibrary(refFile, project, libPath, location);
      }
    });
  }

  private static void doAddLibrary(VirtualFile refFile, Project project, String libPath, String location) {
    File libFile = new File(libPath);
    // Precondition: the downloaded file must already exist on disk.
    assert libFile.exists() : "Library file does not exist at " + libPath;
    // Refreshes the file system first, so the findFileByIoFile calls below can see the new file.
    LocalFileSystem.getInstance().refreshAndFindFileByIoFile(libFile);

    // Every library change below happens inside this write action, and the finally block always
    // finishes it.
    AccessToken token = WriteAction.start();
    try {
      String libName = JSLibraryUtil.getLibName(location);

      ScriptingLibraryManager libraryManager = JSLibraryManager.getInstance(project);
      LibraryTable libTable = libraryManager.getLibraryTable(ScriptingLibraryModel.LibraryLevel.GLOBAL);
      // Whether a global library with this name exists decides between creating a new library and
      // extending the existing one.
      Library library = libTable.getLibraryByName(libName);
      if (library == null) {
        String libUrl = JSLibraryUtil.getCanonicalUrl(libPath);
        assert libUrl != null;

        // The doc URL stays null unless a framework is detected and the doc bundle has a key for
        // its name and version.
        String docUrl = null;
        final ScriptingFrameworkDescriptor framework = JSProjectUtil.detectFramework(libUrl);
        if (framework != null) {
          String key = JSExternalLibraryDocBundle.getBaseKey(framework.getFrameworkName(), framework.getFrameworkVersion());
          if (key != null) {
            docUrl = JSExternalLibraryDocBundle.getBaseUrl(key);
          }
        }

        VirtualFile sourceFile = VfsUtil.findFileByIoFile(libFile, true);
        if (sourceFile != null && sourceFile.exists()) {
          // The new library has the file as its only source, no other files, the doc URL if one
          // was found, and the global level.
          ScriptingLibraryModel model = libraryManager.createLibrary(libName, new VirtualFile[]{sourceFile}, VirtualFile.EMPTY_ARRAY,
                                                                     docUrl == null ? ArrayUtil.EMPTY_STRING_ARRAY : new String[] {docUrl}, ScriptingLibraryModel.LibraryLevel.GLOBAL, false);
          model.setFrameworkDescriptor(framework);

          ScriptingLibraryMappings mappings = libraryManager.getLibraryMappings();
          // The library is mapped under a null key before the changes are committed.
          mappings.associate(null, libName);
          libraryManager.commitChanges();
        } else {
          LOG.error("Library file not found: " + libPath + ", sourceFile = " + sourceFile);
        }
      } else {
        VirtualFile sourceFile = VfsUtil.findFileByIoFile(libFile, true);
        if (sourceFile != null && sourceFile.exists()) {
          ScriptingLibraryTable libraryTable = libraryManager.getScriptingLibraryTable();
          ScriptingLibraryModel model = libraryTable.getModel(library);
          // Only a model at the global level is extended; any other model is left unchanged.
          if (model != null && model.getLibraryLevel() == ScriptingLibraryModel.LibraryLevel.GLOBAL) {
            Set<VirtualFile> sources = model.getSourceFiles();
            // Copying into a set means that adding a file which is already a source creates no
            // duplicate.
            final Set<VirtualFile> result = ContainerUtil.newHashSet(sources);
            result.add(sourceFile);
            model.setSourceFiles(VfsUtilCore.toVirtualFileArray(result));
            libraryManager.commitChanges();
          }
        }
      }
    }
    finally {
      token.finish();
    }
  }


}

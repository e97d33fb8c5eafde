/*
 * Intention that decodes a data: URI under the caret into bytes and writes them to a file. It then
 * points the URI at that file. The target comes from a save dialog unless a preset target was
 * stored beforehand. Files inside the project base directory get a root-relative reference that is
 * rebound to the new file. Files outside it get their absolute canonical path. Each outcome is
 * reported through a Boolean command result, and a false result shows an error hint.
 */
package com.intellij.psi.css.actions.images;

import com.google.common.base.Strings;
import com.google.common.net.MediaType;
import com.intellij.codeInsight.intention.BaseElementAtCaretIntentionAction;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.RunResult;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileChooser.FileSaverDescriptor;
import com.intellij.openapi.fileChooser.FileSaverDialog;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileWrapper;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.util.CssUriUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.io.URLUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssExtractImageFromDataUriIntention extends BaseElementAtCaretIntentionAction {

  /**
   * Preset save target; while it is null, invoke asks the user with a dialog.
   */
  @Nullable
  private VirtualFileWrapper myFileToExtract;

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    // Non-strict lookup, so the caret may sit on the URI element itself or inside it.
    return CssUriUtil.isDataUri(PsiTreeUtil.getNonStrictParentOfType(element, CssUri.class));
  }

  @Override
  public void invoke(@NotNull final Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    final CssUri cssUri = PsiTreeUtil.getNonStrictParentOfType(element, CssUri.class);
    // Rechecked because the PSI may have changed between the availability check and invocation.
    if (cssUri == null || !CssUriUtil.isDataUri(cssUri)) {
      return;
    }

    final String cssUriValue = cssUri.getValue();
    // Null means the payload could not be decoded, and nothing is written.
    final byte[] imageBytes = URLUtil.getBytesFromDataUri(cssUriValue);
    if (imageBytes == null) {
      CommonRefactoringUtil.showErrorHint(project, editor, CssBundle.message("css.intentions.extract.image.cannot.read.data.uri"), "", null);
      return;
    }

    // The media type both proves the data is typed and supplies the extension for the dialog.
    final MediaType mediaType = CssUtil.getMediaTypeFromDataUri(cssUriValue);
    if (mediaType == null) {
      CommonRefactoringUtil.showErrorHint(project, editor, CssBundle.message("css.intentions.extract.image.cannot.define.image.type"), "", null);
      return;
    }

    final VirtualFileWrapper savedFile;
    if (myFileToExtract == null) {
      // A "+" in the subtype becomes ".", so "svg+xml" yields the extension "svg.xml".
      final String fileExtension = StringUtil.replaceChar(mediaType.subtype(), '+', '.');
      final FileSaverDescriptor descriptor = new FileSaverDescriptor(CssBundle.message("css.intentions.extract.image.save.dialog.title"), "", fileExtension);
      final FileSaverDialog saverDialog = FileChooserFactory.getInstance().createSaveFileDialog(descriptor, project);
      // Null when the user cancels, which leaves the method without changes or hints.
      savedFile = saverDialog.save(project.getBaseDir(), null);
    }
    else {
      savedFile = myFileToExtract;
    }

    if (savedFile != null) {
      final RunResult<Boolean> result;
      // Strict ancestor test against the project base directory; it selects between a PSI-created
      // file with a project reference and a plain file write with an absolute path.
      if (VfsUtilCore.isAncestor(VfsUtilCore.virtualToIoFile(project.getBaseDir()), savedFile.getFile(), true)) {
        result = new WriteCommandAction<Boolean>(project, CssBundle.message("css.intentions.extract.image"), element.getContainingFile()) {
          @Override
          protected void run(@NotNull Result<Boolean> result) throws Throwable {
            // Starts false so that any early exit inside the command is reported as a save
            // failure.
            result.setResult(Boolean.FALSE);

            VirtualFile createdFile = savedFile.getVirtualFile();
            // Any file already at the chosen path is deleted first, so a file of that name can be
            // created fresh in its directory.
            deleteFileIfExists(createdFile, project);

            final File createdIoFile = savedFile.getFile();
            final VirtualFile virtualDirectory = VfsUtil.findFileByIoFile(createdIoFile.getParentFile(), true);
            if (virtualDirectory != null) {
              final PsiDirectory directory = PsiManager.getInstance(project).findDirectory(virtualDirectory);
              if (directory != null) {
                // Creating through the PSI directory registers the file with the project before
                // its bytes are written.
                final PsiFile createdPsiFile = directory.createFile(createdIoFile.getName());
                createdFile = createdPsiFile.getVirtualFile();
                if (createdFile != null) {
                  createdFile.setBinaryContent(imageBytes);
                  // Runs only after the content is set, so the reference targets a written file.
                  replaceCssUriWithReferenceToFile(cssUri, createdFile, project);
                  result.setResult(Boolean.TRUE);
                }
              }
            }
          }
        }.execute();
      }
      else {
        result = new WriteCommandAction<Boolean>(project, CssBundle.message("css.intentions.extract.image"), element.getContainingFile()) {
          @Override
          protected void run(@NotNull Result<Boolean> result) throws Throwable {
            result.setResult(Boolean.FALSE);

            // Passing true lets the wrapper create the file when it does not exist yet.
            final VirtualFile file = savedFile.getVirtualFile(true);
            if (file != null) {
              file.setBinaryContent(imageBytes);
              // A null canonical path becomes an empty URI value rather than null.
              cssUri.setValue(Strings.nullToEmpty(file.getCanonicalPath()));
              result.setResult(Boolean.TRUE);
            }

          }
        }.execute();
      }

      // Unboxes the command result; false in either branch leads to the same error hint.
      if (!result.getResultObject()) {
        CommonRefactoringUtil.showErrorHint(project, editor, CssBundle.message("css.intentions.extract.image.cannot.save.file"), "", null);
      }
    }
  }

  /**
   * A non-null value makes invoke skip the dialog; null restores it.
   */
  public void setFileToExtract(@Nullable VirtualFileWrapper fileToExtract) {
    myFileToExtract = fileToExtract;
  }

  /**
   * Tolerates a null file, as when the chosen path has no virtual file yet.
   */
  private static void deleteFileIfExists(final VirtualFile createdFile, final Project project) {
    if (createdFile != null) {
      final PsiFile existingFile = PsiManager.getInstance(project).findFile(createdFile);
      if (existingFile != null) {
        existingFile.delete();
      }
    }
  }

  private static void replaceCssUriWithReferenceToFile(@NotNull final CssUri cssUri, @NotNull final VirtualFile createdFile, @NotNull final Project project) {
    // Null when the file is not under the base directory; then the URI is left untouched.
    final String path = VfsUtilCore.getRelativePath(createdFile, project.getBaseDir(), '/');
    if (path != null) {
      // The leading slash makes the path root-relative; base/img/a.png becomes "/img/a.png".
      PsiElement newValueElement = cssUri.setValue("/" + path);
      PsiFile referenceTarget = PsiManager.getInstance(project).findFile(createdFile);
      if (newValueElement != null && referenceTarget != null) {
        // Binds the new value's reference to the created file when both the element and the file
        // resolve.
        CssUtil.rebindFileReference(newValueElement, referenceTarget);
      }
    }
  }

  @NotNull
  @Override
  public String getText() {
    return CssBundle.message("css.intentions.extract.image");
  }

  @NotNull
  @Override
  public String getFamilyName() {
    return CssBundle.message("css.intentions.extract.image");
  }

  @Override
  public boolean startInWriteAction() {
    // invoke shows a modal dialog before any change and opens its own write commands, so it must
    // not start inside a write action.
    return false;
  }
}

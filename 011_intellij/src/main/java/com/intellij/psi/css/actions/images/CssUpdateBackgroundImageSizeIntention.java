/*
 * Intention that sets height and width declarations in a CSS block to the pixel size of its
 * background image. The image is either the first file the image URI resolves to or the bytes
 * decoded from a data URI. Sizes of real files come from the image index first, and from decoding
 * the file's bytes when the index yields zeros. Data-URI bytes are decoded synchronously under a
 * cancellable progress dialog. Any zero dimension or missing piece ends in an error hint. The
 * availability check also picks "insert" or "update" wording from the block's existing
 * declarations.
 */
package com.intellij.psi.css.actions.images;

import com.google.common.collect.Iterables;
import com.intellij.codeInsight.FileModificationService;
import com.intellij.codeInsight.intention.BaseElementAtCaretIntentionAction;
import com.intellij.css.util.CssImageUtil;
import com.intellij.diagnostic.AttachmentFactory;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.util.CssUriUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.io.URLUtil;

import java.io.IOException;
import java.util.Collection;

import org.intellij.images.index.ImageInfoIndex;
import org.intellij.images.util.ImageInfoReader;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssUpdateBackgroundImageSizeIntention extends BaseElementAtCaretIntentionAction {
  private static final String EMPTY_STRING = "";
  private static final Logger LOG = Logger.getInstance(CssUpdateBackgroundImageSizeIntention.class);

  @Override
  public void invoke(@NotNull final Project project, final Editor editor, @NotNull final PsiElement element) throws IncorrectOperationException {
    // Stops when the file cannot be made writable, before any lookup.
    if (!FileModificationService.getInstance().preparePsiElementForWrite(element)) {
      return;
    }

    CssBlock block = PsiTreeUtil.getParentOfType(element, CssBlock.class, false);
    if (block != null) {
      final CssUri imageUri = CssImageUtil.findBackgroundImageUri(element);
      if (imageUri != null) {
        // Only the first resolved file is used; availability requires exactly one unless the URI
        // is a data URI.
        final VirtualFile file = Iterables.getFirst(CssImageUtil.getImageFiles(imageUri), null);
        if (file != null) {
          final ImageInfoReader.Info info = getImageInfo(project, file);
          // Zero is what both readers report on failure, so both dimensions must be positive;
          // 32x16 gives "height: 16px" and "width: 32px".
          if (info.width > 0 && info.height > 0) {
            updateSize(block, imageUri, editor.getDocument(), info.height, info.width);
            return;
          }

          CommonRefactoringUtil.showErrorHint(project, editor, CssBundle.message("css.intentions.update.background.image.calculate.size.error"), "", null);
          return;
        }
        else if (CssUriUtil.isDataUri(imageUri)) {
          byte[] imageBytes = URLUtil.getBytesFromDataUri(imageUri.getValue());
          if (imageBytes != null) {
            final ImageInfoReader.Info info = calculateImageInfoInBackground(project, imageBytes);
            if (info.width > 0 && info.height > 0) {
              updateSize(block, imageUri, editor.getDocument(), info.height, info.width);
              return;
            }
          }

          CommonRefactoringUtil.showErrorHint(project, editor, CssBundle.message("css.intentions.update.background.image.size.data.uri.error"), "", null);
          return;
        }
      }
    }
    // Reached when there is no enclosing block or no background image URI.
    CommonRefactoringUtil.showErrorHint(project, editor, CssBundle.message("css.intentions.update.background.image.size.error"), "", null);
  }

  @NotNull
  private static ImageInfoReader.Info calculateImageInfoInBackground(@NotNull Project project, final byte[] imageBytes) {
    try {
      return ProgressManager.getInstance().runProcessWithProgressSynchronously(
        new ThrowableComputable<ImageInfoReader.Info, Exception>() {
          @Override
          public ImageInfoReader.Info compute() throws Exception {
            return ImageInfoReader.getInfo(imageBytes);
          }
        },
        "Calculating image size",
        true,
        project);
    }
    catch (Exception ignored) {}
    return new ImageInfoReader.Info(0, 0, 0);
  }

  @NotNull
  private static ImageInfoReader.Info getImageInfo(@NotNull Project project, @NotNull final VirtualFile file) {
    final ImageInfoReader.Info info = new ImageInfoReader.Info(0, 0, 0);
    ImageInfoIndex.processValues(file, new FileBasedIndex.ValueProcessor<ImageInfoIndex.ImageInfo>() {
      @Override
      public boolean process(VirtualFile file, ImageInfoIndex.ImageInfo value) {
        info.width = value.width;
        info.height = value.height;
        // Returning true keeps processing, so with several indexed values the last one wins.
        return true;
      }
    }, project);
    if (info.width == 0 && info.height == 0) {
      try {
        return calculateImageInfoInBackground(project, file.contentsToByteArray());
      }
      catch (IOException ignored) {}
    }
    return info;
  }

  private static void updateSize(final CssBlock block, final CssUri imageUri, final Document document, final int height, final int width) {
    new WriteCommandAction(block.getProject(), imageUri.getContainingFile()) {
      @Override
      protected void run(@NotNull Result result) throws Throwable {
        // The declaration holding the URI is passed as the anchor for inserting new declarations.
        final CssDeclaration anchor = PsiTreeUtil.getParentOfType(imageUri, CssDeclaration.class);
        CssBlock newBlock = updateOrInsertSize("height", height + "px", block, anchor, document);
        // Width is applied to the block returned from the height step, since inserting a
        // declaration may leave the original block reference stale; a null there is logged with
        // the document attached.
        LOG.assertTrue(newBlock != null, AttachmentFactory.createAttachment(document));
        updateOrInsertSize("width", width + "px", newBlock, anchor, document);
      }
    }.execute();
  }

  @Nullable
  private static CssBlock updateOrInsertSize(final String name, final String value, final CssBlock block, final CssDeclaration anchor, final Document document) {
    final CssDeclaration existing = block.findDeclaration(name, false);
    if (existing == null) {
      final CssDeclaration declaration = block.addDeclaration(name, value, document, anchor);
      return PsiTreeUtil.getParentOfType(declaration, CssBlock.class);
    }
    existing.setValue(value);
    return block;
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    PsiFile file = element.getContainingFile();
    // Same file filter as the color intentions, applied before any tree search.
    if (!CssSupportLoader.isInFileThatSupportsEmbeddedCss(file) && !(file instanceof CssFile)) return false;

    CssBlock block = PsiTreeUtil.getParentOfType(element, CssBlock.class, false);
    if (block != null) {
      final CssUri imageUri = CssImageUtil.findBackgroundImageUri(element);
      if (imageUri != null) {
        final Collection<VirtualFile> files = CssImageUtil.getImageFiles(imageUri);
        // Several resolved files make the image ambiguous, so the intention is offered only for
        // exactly one file or for a data URI.
        if (files.size() == 1 || CssUriUtil.isDataUri(imageUri)) {
          // Wording says "insert" only when neither height nor width is declared; one of them
          // present makes it "update".
          setText(block.findDeclaration("height") == null && block.findDeclaration("width") == null ?
                  CssBundle.message("css.intentions.insert.background.image.size") :
                  CssBundle.message("css.intentions.update.background.image.size"));
          return true;
        }
      }
    }
    return false;
  }

  @NotNull
  @Override
  public String getFamilyName() {
    return CssBundle.message("css.intentions.update.background.image.size");
  }
}

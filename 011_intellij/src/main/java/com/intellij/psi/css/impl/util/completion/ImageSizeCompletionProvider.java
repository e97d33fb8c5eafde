/*
 * Offers image sizes when completing width or height. From the caret it finds the enclosing
 * declaration and its block. For each declaration in that block with a background image, it reads
 * every image file and adds the image's width or height as an entry tied to that file.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.css.util.CssImageUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import org.intellij.images.util.ImageInfoReader;

import java.io.IOException;

/** In width or height of a ruleset with a background image: the image's width or height in px. */
public class ImageSizeCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    CssDeclaration declaration = PsiTreeUtil.getParentOfType(parameters.getPosition(), CssDeclaration.class);
    CssBlock block = PsiTreeUtil.getParentOfType(declaration, CssBlock.class);
    // Outside a declaration inside a block there is nothing to offer.
    if (declaration == null || block == null) return;
    // The property name is lowercased, so "Width" also matches.
    String name = declaration.getPropertyName().toLowerCase();
    if (!name.equals("width") && !name.equals("height")) return;
    for (CssDeclaration other : block.getDeclarations()) {
      CssUri uri = CssImageUtil.findBackgroundImageUri(other);
      if (uri == null) continue;
      for (VirtualFile file : CssImageUtil.getImageFiles(uri)) {
        try {
          // The whole file is read to get its size; files that cannot be read are skipped.
          ImageInfoReader.Info info = ImageInfoReader.getInfo(file.contentsToByteArray());
          if (info != null) {
            // The width or the height is picked from the property name.
            result.addElement(CssCompletionUtil.lookupItemForImageSize(name.equals("width") ? info.width : info.height,
                                                                       PsiManager.getInstance(declaration.getProject()).findFile(file)));
          }
        }
        catch (IOException ignored) {
        }
      }
    }
  }
}

/*
 * Builds a formatting model by wrapping the root node of the element's containing file in a
 * top-level block with no indent and no alignment. The model covers the whole containing file,
 * whichever element of it is passed in. TypeScript files get a TypeScriptBlock whose sub-block
 * visitor makes TypeScriptBlocks again, so every level keeps the TypeScript visitor. Other
 * dialects get a plain JSBlock carrying the file's language.
 */
package com.intellij.lang.javascript.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.formatting.Indent;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.formatter.blocks.JSBlock;
import com.intellij.lang.javascript.formatter.blocks.SubBlockVisitor;
import com.intellij.lang.typescript.formatter.blocks.TypeScriptSubBlockVisitor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/**
 * The formatter of JavaScript files (extension lang.formatter): the file's root JSBlock in its dialect; TypeScript
 * blocks make their sub-blocks with the TypeScript visitor.
 */
public class JSFormattingModelBuilder implements FormattingModelBuilder {
  @Override
  public FormattingModel createModel(PsiElement element, CodeStyleSettings settings) {
    PsiFile file = element.getContainingFile();
    Language dialect = file.getLanguage();
    // The choice compares the file's language by identity, so only a file whose language is
    // exactly the TYPESCRIPT dialect gets the TypeScript block.
    Block root = dialect == JavaScriptSupportLoader.TYPESCRIPT
                 ? new TypeScriptBlock(file.getNode(), null, Indent.getNoneIndent(), settings)
                 : new JSBlock(file.getNode(), null, Indent.getNoneIndent(), null, settings, dialect);
    return FormattingModelProvider.createFormattingModelForPsiFile(file, root, settings);
  }

  /**
   * A block that fixes the dialect to TYPESCRIPT and passes null as the fourth JSBlock argument
   * itself, so callers give only node, alignment, indent and settings.
   */
  private static class TypeScriptBlock extends JSBlock {
    TypeScriptBlock(ASTNode node, Alignment alignment, Indent indent, CodeStyleSettings settings) {
      super(node, alignment, indent, null, settings, JavaScriptSupportLoader.TYPESCRIPT);
    }

    @Override
    protected SubBlockVisitor createSubBlockVisitor() {
      return new TypeScriptSubBlockVisitor(this, getSettings()) {
        @Override
        protected Block createSubBlock(ASTNode child, Alignment alignment, Indent indent) {
          // This override carries TypeScript down the tree. Without it, children would come from
          // TypeScriptSubBlockVisitor's own createSubBlock instead of being TypeScriptBlocks.
          return new TypeScriptBlock(child, alignment, indent, mySettings);
        }
      };
    }
  }
}

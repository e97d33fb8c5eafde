/*
 * Detects minified JavaScript by file name first and by content second, and as an indexer factory
 * flags the symbol processor when a file is minified. The name must map to the JavaScript file
 * type; a ".min." part means minified and a ".dev." part means not, before any content is
 * examined. Otherwise the JavaScript parser definition and a set of tokens are handed to
 * MinifiedFilesUtil.isMinified.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.openapi.fileEditor.impl.LoadTextUtil;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.MinifiedFilesUtil;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.Nullable;

public class JSMinifiedFileIndexer {
  public static boolean isMinifiedFile(String fileName, final CharSequence fileContent) {
    if (FileTypeRegistry.getInstance().getFileTypeByExtension(FileUtilRt.getExtension(fileName)) != JavaScriptFileType.INSTANCE) {
      return false;
    }
    // "app.min.js" is reported minified without reading its content, and "app.dev.js" is reported
    // not minified the same way; ".min." wins when both appear.
    if (fileName.contains(".min.")) {
      return true;
    }
    if (fileName.contains(".dev.")) {
      return false;
    }
    ParserDefinition def = LanguageParserDefinitions.INSTANCE.forLanguage(JavascriptLanguage.INSTANCE);
    return MinifiedFilesUtil.isMinified(fileContent, def, NO_WHITESPACE_REQUIRED_AFTER);
  }

  /**
   * Loads the whole file text, so the content check can run when the name alone does not decide.
   */
  public static boolean isMinifiedFile(VirtualFile file) {
    return isMinifiedFile(file.getName(), LoadTextUtil.loadText(file));
  }

  public static class Factory extends JSFileIndexerFactory {
    protected int getVersion() {
      return 1;
    }

    @Nullable
    public JSElementVisitor createVisitor(final JSNamespace topLevelNs, final JSSymbolUtil.JavaScriptSymbolProcessorEx indexer, PsiFile file) {
      if (isMinifiedFile(file.getName(), file.getViewProvider().getContents())) {
        indexer.setMinified();
      }
      // No visitor is contributed; the only effect is the minified flag set on the indexer.
      return null;
    }
  }

  /**
   * Operators, braces, brackets, parentheses, dot and semicolon, passed to
   * MinifiedFilesUtil.isMinified as tokens that need no whitespace after them.
   */
  private static final TokenSet NO_WHITESPACE_REQUIRED_AFTER =
    TokenSet.orSet(JSTokenTypes.OPERATIONS,
                   TokenSet.create(JSTokenTypes.LBRACE, JSTokenTypes.RBRACE, JSTokenTypes.LBRACKET, JSTokenTypes.RBRACKET,
                                   JSTokenTypes.LPAR, JSTokenTypes.RPAR, JSTokenTypes.DOT, JSTokenTypes.SEMICOLON));
}

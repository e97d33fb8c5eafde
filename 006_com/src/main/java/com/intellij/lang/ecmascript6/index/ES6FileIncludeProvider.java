/*
 * Records which files an ECMAScript 6 JavaScript file pulls in through from clauses, for the
 * include index. Only files of the JavaScript file type are indexed; those detected as another
 * dialect yield nothing. A text scan for a standalone word "from" runs first and skips the PSI
 * walk when no candidate is found. Otherwise each from clause's string literal becomes one include
 * entry with a .js suffix.
 */
package com.intellij.lang.ecmascript6.index;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSRecursiveWalkingElementVisitor;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.include.FileIncludeInfo;
import com.intellij.psi.impl.include.FileIncludeProvider;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Consumer;
import com.intellij.util.SmartList;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.text.CharArrayUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ES6FileIncludeProvider extends FileIncludeProvider {
  @NotNull
  @Override
  public String getId() {
    // Uses the ES6 dialect's ID as this provider's identifier.
    return JavaScriptSupportLoader.ECMA_SCRIPT_6.getID();
  }

  @Override
  public boolean acceptFile(VirtualFile file) {
    FileType fileType = file.getFileType();
    return (fileType == JavaScriptFileType.INSTANCE);
  }

  @Override
  public void registerFileTypesUsedForIndexing(@NotNull Consumer<FileType> fileTypeSink) {
    fileTypeSink.consume(JavaScriptFileType.INSTANCE);
  }

  @NotNull
  @Override
  public FileIncludeInfo[] getIncludeInfos(FileContent content) {
    final PsiFile file = content.getPsiFile();
    // Files detected as any other JavaScript dialect contribute no includes even when they contain
    // from clauses.
    if (DialectDetector.dialectOfFile(file) != DialectOptionHolder.ECMA_6) {
      return FileIncludeInfo.EMPTY;
    }

    // cheap text scan for a whitespace-delimited "from" before walking the PSI tree
    CharSequence text = content.getContentAsText();
    int startOffset = CharArrayUtil.indexOf(text, "from", 0);
    boolean maybeHasFromClauses = false;

    while (startOffset != -1) {
      // Requires whitespace directly before and after "from"; e.g. in "import a from 'x'" the
      // match at offset 9 has spaces at 8 and 13. The length bound keeps charAt within the text,
      // but a "from" that ends the text or leaves only one character after it is not counted.
      if (startOffset > 0 && Character.isWhitespace(text.charAt(startOffset - 1))
          && startOffset < text.length() - "from".length() - 1 && Character.isWhitespace(text.charAt(startOffset + "from".length()))) {
        maybeHasFromClauses = true;
        break;
      }
      // Advancing by one finds overlapping matches; a hit inside a longer word such as "fromage"
      // fails the whitespace test and the search continues.
      startOffset = CharArrayUtil.indexOf(text, "from", startOffset + 1);
    }

    if (!maybeHasFromClauses) {
      return FileIncludeInfo.EMPTY;
    }

    final List<FileIncludeInfo> result = new SmartList<FileIncludeInfo>();

    // Walks every descendant, so from clauses at any depth are collected.
    file.acceptChildren(new JSRecursiveWalkingElementVisitor() {
      @Override
      public void visitES6FromClause(ES6FromClause fromClause) {
        ASTNode pathStringLiteral = fromClause.getNode().findChildByType(JSTokenTypes.STRING_LITERALS);
        if (pathStringLiteral != null) {
          // ".js" is appended to the unquoted specifier unless it is there: './util' becomes ./util.js,
          // './a.js' stays.
          final String path = StringUtil.unquoteString(pathStringLiteral.getText());
          final String fileName = path.endsWith(".js") ? path : path + ".js";
          result.add(new FileIncludeInfo(FileUtil.toSystemIndependentName(fileName)));
        }
      }
    });

    // Converts the collected entries to an array, or returns the shared empty array when no from
    // clause had a string literal.
    return result.isEmpty() ? FileIncludeInfo.EMPTY : ArrayUtil.toObjectArray(result, FileIncludeInfo.class);
  }
}

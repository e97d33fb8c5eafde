/*
 * Supplies the stub file element type for JavaScript-language files: it decides which files get
 * stubs, versions the stub format and provides the builder that turns a file's AST into a stub
 * tree. The stub version is a fixed base plus the entry index's version, so a change to either
 * yields a different version. The builder starts at the file's AST root and uses
 * skipChildProcessingWhenBuildingStubs to prune subtrees that hold no stubs, such as function
 * bodies and variable internals.
 */
package com.intellij.lang.javascript.types;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.index.JSEntryIndex;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.StubBuilder;
import com.intellij.psi.stubs.DefaultStubBuilder;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IStubFileElementType;

import org.jetbrains.annotations.NotNull;

public class JSFileElementType extends IStubFileElementType {
  /**
   * Never used alone; getVersion adds the entry index's version to it.
   */
  private static final int BASE_VERSION = 51/*VERSION UP on each JSXX ast or stubs change*/;

  public JSFileElementType(Language language) {
    super(language);
  }

  @Override
  @NotNull
  public String getExternalId() {
    // The id joins the language and this type's toString with a colon.
    return getLanguage() + ":" + this.toString();
  }

  public boolean shouldBuildStubFor(final VirtualFile file) {
    // Stubs are built only for files that the entry index's filter accepts.
    return JSEntryIndex.ourIndexedFilesFilter.acceptInput(file);
  }

  public int getStubVersion() {
    return getVersion();
  }

  public static int getVersion() {
    return BASE_VERSION + JSEntryIndex.getVersionStatic();
  }

  public StubBuilder getBuilder() {

    return new DefaultStubBuilder() {

      public StubElement buildStubTree(@NotNull PsiFile file) {
        return buildStubTreeFor(file.getNode(), createStubForFile(file));
      }

      public boolean skipChildProcessingWhenBuildingStubs(@NotNull ASTNode parent, @NotNull ASTNode child) {
        final IElementType nodeType = parent.getElementType();
        final IElementType childType = child.getElementType();

        // Whitespace and doc comments are skipped under any parent.
        if (childType == JSTokenTypes.WHITE_SPACE || childType == JSTokenTypes.DOC_COMMENT) {
          return true;
        }

        // At file level, expression statements and comments are skipped, while every other
        // top-level child is still descended into.
        if (nodeType instanceof JSFileElementType) {
          if (childType == JSElementTypes.EXPRESSION_STATEMENT) {
            return true;
          }
          if (JSTokenTypes.COMMENTS.contains(childType)) {
            return true;
          }
        } else
        if (JSElementTypes.FUNCTION_DECLARATIONS.contains(nodeType) || JSElementTypes.FUNCTION_EXPRESSIONS.contains(nodeType)) {
          // Inside a function only the parameter list and attribute list are visited, so the body
          // never contributes stubs.
          return childType != JSStubElementTypes.PARAMETER_LIST && childType != JSStubElementTypes.ATTRIBUTE_LIST;
        } else
        if (nodeType == JSStubElementTypes.VARIABLE) {
          // A variable keeps its own stub, but none of its children are walked.
          return true;
        } else
        if (nodeType == JSStubElementTypes.VAR_STATEMENT) {
          // A var statement descends only into its JS or TypeScript variables and its attribute
          // list.
          return childType != JSStubElementTypes.VARIABLE &&
                 childType != TypeScriptElementTypes.TYPESCRIPT_VARIABLE &&
                 childType != JSStubElementTypes.ATTRIBUTE_LIST;
        }
        return false;
      }
    };
  }
}

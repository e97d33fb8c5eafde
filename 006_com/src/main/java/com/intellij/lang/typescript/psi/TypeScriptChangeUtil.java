/*
 * Builds TypeScript PSI from text by parsing it inside a throwaway wrapper and pulling out the
 * wanted element. Types are parsed as the annotation of a var statement. Class members are parsed
 * inside a dummy class in an in-memory file of the TypeScript file type. The class has only static
 * helpers and cannot be instantiated.
 */
package com.intellij.lang.typescript.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptClass;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.openapi.diagnostic.Attachment;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptChangeUtil {
  private static final Logger LOG = Logger.getInstance(TypeScriptChangeUtil.class.getName());
  private static final String DUMMY = "dummy.";

  private TypeScriptChangeUtil() {
  }

  @NotNull
  public static TypeScriptType createTypeFromText(final Project project, @NotNull final String text) {
    TypeScriptType type = tryCreateTypeFromText(project, text);
    // A failed parse is logged with the source text attached as text.txt, and the parse result is
    // returned as it is.
    if (type == null){
      LOG.error(text + " wasn't parsed as TypeScript type", new Attachment("text.txt", text));
    }
    return type;
  }

  public static PsiElement createClassMemberFromText(final Project project, @NotNull final String text) {
    final JSLanguageDialect dialect = JavaScriptSupportLoader.TYPESCRIPT;
    final String ext = dialect.getFileExtension();
    String name = "dummy." + ext;

    final LanguageFileType type = dialect.getAssociatedFileType();
    assert type != null;
    // The member text sits between the class braces, so for text foo() {} the file reads class
    // dummy { foo() {} }; the trailing space and newline keep the closing brace off the member's
    // last line.
    PsiFile dummyFile = PsiFileFactory.getInstance(project).createFileFromText(name, type,
                                                                               "class dummy {\n" + text + " \n }");
    assert dummyFile instanceof JSFile;

    TypeScriptClass typeScriptClass = PsiTreeUtil.findChildOfType(dummyFile, TypeScriptClass.class);
    assert typeScriptClass != null;
    // Only the first function declared in the class is returned, so non-function members or extra
    // methods in the text are not part of the result.
    return ArrayUtil.getFirstElement(typeScriptClass.getFunctions());
  }

  @Nullable
  private static TypeScriptType tryCreateTypeFromText(final Project project, @NotNull final String text) {
    // Text number[] becomes var a:number[], so the wanted type is the annotation on variable a.
    final String text1 = "var a:" + text;
    final ASTNode node = JSChangeUtil.createStatementFromText(project, text1, JavaScriptSupportLoader.TYPESCRIPT);
    if (node == null) {
      return null;
    }
    // The casts rely on the prefix making the parsed statement a var statement whose first
    // variable carries the annotation.
    final JSVarStatement varStatement = (JSVarStatement)node.getPsi();
    JSVariable variable = varStatement.getVariables()[0];
    return (TypeScriptType)variable.getTypeElement();
  }

}

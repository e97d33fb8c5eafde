/*
 * Supplies an action group of five generators that insert SQL live templates at the caret:
 * function, procedure, anonymous block, Oracle package and Oracle package body. They all share
 * GenerateActionBase. update() hides an action unless isAvailable finds a SQL editor whose dialect
 * is supported and whose caret element sits in an allowed context; the dialect comes from the
 * injected fragment at the caret if there is one. invoke() resolves the dialect the same way, asks
 * the subclass for template text, registers each variable with a constant default and starts the
 * template with reformatting on. A dialect counts as supported when getTemplateText returns
 * non-null for it, unless a subclass overrides isFileSupported.
 */
package com.intellij.sql.generation;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.codeInsight.actions.CodeInsightAction;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.impl.ConstantNode;
import com.intellij.lang.Language;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.impl.SqlBlockElementImpl;
import com.intellij.sql.psi.impl.SqlBlockStatementImpl;
import com.intellij.util.containers.ContainerUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlGenerateGroup extends ActionGroup {
  @Override
  @NotNull
  public AnAction[] getChildren(@Nullable AnActionEvent e) {
    // A new array of new action instances is built on every call, and the order here is the order
    // the children are returned in.
    return new AnAction[]{
      new OraclePackage(),
      new OraclePackageBody(),
      new Function(),
      new Procedure(),
      new Block()
    };
  }

  /**
   * Each action is its own handler, since getHandler returns this, so invoke runs as the action's
   * handler inside a write action because startInWriteAction returns true.
   */
  private static abstract class GenerateActionBase extends CodeInsightAction implements CodeInsightActionHandler {
    public void invoke(@NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file) {
      final TemplateManager manager = TemplateManager.getInstance(project);

      // When the caret is inside an injected fragment, that fragment's file language decides the
      // dialect; otherwise the host file's language is used.
      final PsiElement at = getInjected(file, editor.getCaretModel().getOffset());
      final Language language = at == null ? file.getLanguage() : at.getContainingFile().getLanguage();
      final SqlLanguageDialect sqlLanguage = language instanceof SqlLanguageDialect ? ((SqlLanguageDialect)language) : null;
      // If the language is not a SQL dialect, invoke returns without starting any template.
      if (sqlLanguage == null) return;

      final String text = getTemplateText(sqlLanguage);
      if (text != null) {
        // The template is built ad hoc with an empty key and group rather than taken from
        // registered templates.
        Template template = manager.createTemplate("", "", text);

        Map<String,String> vars = getVariables();
        for (Map.Entry<String, String> entry : vars.entrySet()) {
          // Each variable gets a constant default and is marked true, so the user stops on it
          // while tabbing; for example, Function offers name prefilled with "name" and type
          // prefilled with "int".
          template.addVariable(entry.getKey(), new ConstantNode(entry.getValue()), true);
        }

        // Reformatting lets the inserted text follow the project's code style instead of the
        // literal indentation in the strings.
        template.setToReformat(true);
        manager.startTemplate(editor, template);
      }
    }

    @Nullable
    protected abstract String getTemplateText(@NotNull SqlLanguageDialect language);

    @NotNull abstract Map<String,String> getVariables();

    @Override
    @NotNull
    protected CodeInsightActionHandler getHandler() {
      return this;
    }

    @Override
    public boolean startInWriteAction() {
      return true;
    }

    @Override
    public void update(AnActionEvent e) {
      // super.update runs first so that the presentation settings below take precedence over
      // whatever it set.
      super.update(e);

      boolean available = isAvailable(e);
      Presentation presentation = e.getPresentation();

      if (!available) {
        presentation.setEnabledAndVisible(false);
      } else {
        presentation.setText(getText());
        presentation.setDescription(getDescription());
      }
    }

    protected boolean isAvailable(@NotNull AnActionEvent e) {
      final PsiFile file = e.getData(CommonDataKeys.PSI_FILE);
      final Editor editor = e.getData(CommonDataKeys.EDITOR);

      // The host file itself must be a SqlFile and an editor must exist, even before any injected
      // fragment is considered.
      if (!(file instanceof SqlFile) ||
          editor == null) {
        return false;
      }

      final int offset = editor.getCaretModel().getOffset();
      final PsiElement at = getInjected(file, offset);
      final PsiFile sqlFile = at != null ? at.getContainingFile() : file;

      if (!(sqlFile instanceof SqlFile) || !isFileSupported((SqlFile)sqlFile)) {
        return false;
      }

      // Without injection this is the host element at the caret, which can be null, for example
      // past the last token; onTopLevel accepts null.
      final PsiElement element = at != null ? at : file.findElementAt(offset);
      if (!isInContext(element)) return false;

      return true;
    }

    @Nullable
    private PsiElement getInjected(@NotNull PsiFile file, int offset) {
      return  InjectedLanguageManager.getInstance(file.getProject()).findInjectedElementAt(file, offset);
    }

    protected boolean isInContext(@Nullable PsiElement element) {
      return onTopLevel(element);
    }

    @NotNull
    abstract String getText();

    @NotNull
    protected String getDescription() {
      // For example, getText "Package body" gives the description "Creates package body".
      return "Creates " +StringUtil.toLowerCase(getText());
    }

    /**
     * By default a file is supported exactly when this action has template text for its dialect,
     * so null template text both hides the action and stops invoke.
     */
    protected boolean isFileSupported(@NotNull  SqlFile file) {
      return getTemplateText(file.getSqlLanguage()) != null;
    }
  }

  public static class Function extends GenerateActionBase {
    @Override
    @Nullable
    protected String getTemplateText(@NotNull SqlLanguageDialect language) {
      // Dialects are compared by identity, so each supported dialect must be listed explicitly.
      if (language == SqlDialects.ORACLE || language == SqlDialects.ORACLE_PLUS) {
        return "CREATE OR REPLACE FUNCTION $name$() RETURN $type$ AS\n"+
               "BEGIN\n" +
               "  $END$\n" +
               "END;\n" +
               "/";
      } else if (language == SqlDialects.POSTGRES) {
        // In template text a doubled dollar sign inserts a single one, so "$$$$" produces the "$$"
        // quoting around the PostgreSQL function body.
        return "CREATE OR REPLACE FUNCTION $name$()\n" +
               "RETURNS $type$ AS $$$$\n" +
               "BEGIN\n" +
               "  $END$\n" +
               "END;\n" +
               "$$$$ LANGUAGE 'plpgsql';";
      } else if (language == SqlDialects.MYSQL || language == SqlDialects.TSQL || language == SqlDialects.DB2) {
        return "CREATE FUNCTION $name$() RETURNS $type$\n" +
               "BEGIN\n" +
               "  $END$\n" +
               "END;";
      } else if (language == SqlDialects.SYBASE) {
        // The Sybase variant inserts only the header line, with no BEGIN/END body and no $END$
        // marker.
        return "CREATE FUNCTION $name$() RETURNS $type$ AS\n";
      }

      // Returning null here hides Function for every other dialect.
      return null;
    }

    @NotNull
    @Override
    protected Map<String, String> getVariables() {
      return ContainerUtil.stringMap("name", "name",
                                     "type", "int");
    }

    @Override
    @NotNull String getText() {
      return "Function";
    }
  }

  public static class Procedure extends GenerateActionBase {
    @Override
    protected String getTemplateText(@NotNull SqlLanguageDialect language) {
      if (language == SqlDialects.ORACLE || language == SqlDialects.ORACLE_PLUS) {
        return "CREATE OR REPLACE PROCEDURE $name$() AS\n"+
               "BEGIN\n" +
               "  $END$\n" +
               "END;\n" +
               "/";
      } else if (language == SqlDialects.MYSQL || language == SqlDialects.DB2) {
        return "CREATE PROCEDURE $name$()\n" +
               "BEGIN\n" +
               "  $END$\n" +
               "END;";
      } else if (language == SqlDialects.TSQL) {
        return "CREATE PROCEDURE $name$() AS\n" +
               "BEGIN\n" +
               "  $END$\n" +
               "END;";
      } else if (language == SqlDialects.SYBASE) {
        return "CREATE PROCEDURE $name$() AS\n" +
               "  $END$";
      }

      return null;
    }

    @Override
    @NotNull protected Map<String, String> getVariables() {
      return ContainerUtil.stringMap("name", "name");
    }
    
    @Override
    @NotNull String getText() {
      return "Procedure";
    }
  }

  public static class Block extends GenerateActionBase {
    @Override
    protected String getTemplateText(@NotNull SqlLanguageDialect language) {
      // Only POSTGRES_PL is listed from the PostgreSQL family, and MySQL is absent, so Block is
      // hidden in plain PostgreSQL and MySQL files.
      if (language == SqlDialects.ORACLE || language == SqlDialects.ORACLE_PLUS ||
          language == SqlDialects.DB2 || 
          language == SqlDialects.TSQL ||
          language == SqlDialects.SYBASE ||
          language == SqlDialects.POSTGRES_PL
        ) {
        return "BEGIN\n" +
               "  $END$\n" +
               "END;";
      }
      return null;
    }

    @Override
    protected boolean isInContext(@Nullable PsiElement element) {
      // Besides top level, a block may also be generated when the caret element's parent is a
      // block statement, which allows nesting inside an existing block.
      return super.isInContext(element) ||
             element != null &&
             element.getParent() instanceof SqlBlockStatementImpl;
    }

    @Override
    @NotNull protected Map<String, String> getVariables() {
      // An empty map means the template has no variables to fill; the caret simply goes to $END$
      // between BEGIN and END.
      return ContainerUtil.newHashMap();
    }

    @Override
    @NotNull String getText() {
      return "Block";
    }
  }


  /**
   * Restricts its subclasses to the ORACLE and ORACLE_PLUS dialects; their getTemplateText returns
   * text for any dialect, so the default support check would otherwise pass everywhere.
   */
  abstract static class Oracle extends GenerateActionBase {
    @Override
    protected boolean isFileSupported(@NotNull SqlFile file) {
      return file.getSqlLanguage() == SqlDialects.ORACLE || file.getSqlLanguage() == SqlDialects.ORACLE_PLUS;
    }
  }

  public static class OraclePackage extends Oracle {
    @Override
    @NotNull
    protected String getTemplateText(@NotNull SqlLanguageDialect language) {
      // $name$ appears twice and both occurrences fill with the same value, defaulting to
      // "new_package", so the closing END matches the package name.
      return "CREATE OR REPLACE PACKAGE $name$ AS\n" +
             "  $END$ \n" +
             "END $name$;\n" +
             "/";
    }

    @Override
    @NotNull protected Map<String, String> getVariables() {
      return ContainerUtil.stringMap("name", "new_package");
    }

    @Override
    @NotNull String getText() {
      return "Package";
    }
  }

  public static class OraclePackageBody extends Oracle {
    @Override
    @NotNull
    protected String getTemplateText(@NotNull SqlLanguageDialect language) {
      // The body template mirrors the package spec, with the same name variable used in its header
      // and its closing END.
      return "CREATE OR REPLACE PACKAGE BODY $name$ AS\n" +
             "  $END$\n" +
             "END $name$;\n" +
             "/";
    }

    @Override
    @NotNull protected Map<String, String> getVariables() {
      return ContainerUtil.stringMap("name", "new_package");
    }

    @Override
    @NotNull String getText() {
      return "Package body";
    }
  }

  /**
   * Top level means the element's parent is the SQL file itself or an SqlBlockElementImpl; a null
   * element is treated as top level so actions stay available where no element is found.
   */
  private static boolean onTopLevel(@Nullable PsiElement element) {
    if (element == null) return true;
    final PsiElement parent = element.getParent();
    return parent instanceof SqlFile ||
           parent instanceof SqlBlockElementImpl;
  }
}

/*
 * Defines the node types of the JavaScript, E4X and TypeScript syntax trees and ties each
 * composite type to the PSI class that wraps its AST nodes. Most constants are anonymous
 * JSCompositeElementType subclasses whose construct method is the factory called when a node of
 * that type needs its PSI element. TokenSets then group the types so callers can test a node's
 * kind with one lookup, and several sets are unions of smaller ones. Embedded script content is
 * reparsed lazily into a light tree. The nested provider class builds further sets by scanning
 * already-created element types for a given class.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.LighterLazyParseableNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.ecmascript6.ES6ElementTypes;
import com.intellij.lang.javascript.parsing.JavaScriptParser;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.e4x.impl.JSE4XFilterQueryArgumentListImpl;
import com.intellij.lang.javascript.psi.e4x.impl.JSE4XNamespaceReferenceImpl;
import com.intellij.lang.javascript.psi.e4x.impl.JSXmlLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.JSAwaitStatementImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.JSRequiresStatementImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.JSStringTemplateExpressionImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptArrayTypeImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptIndexSignatureImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptNewExpressionImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptStringLiteralTypeImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptTypeAssertionImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptTypeofTypeImpl;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSConditionalCompileVariableReferenceImpl;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSGenericSignatureImpl;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSSuperExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSArgumentListImpl;
import com.intellij.lang.javascript.psi.impl.JSArrayComprehensionImpl;
import com.intellij.lang.javascript.psi.impl.JSArrayLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSAssignmentExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSBinaryExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSBlockStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSBreakStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSCallExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSCatchBlockImpl;
import com.intellij.lang.javascript.psi.impl.JSCommaExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSConditionalExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSContinueStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSDefinitionExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSDestructuringArrayImpl;
import com.intellij.lang.javascript.psi.impl.JSDestructuringAssignmentImpl;
import com.intellij.lang.javascript.psi.impl.JSDestructuringObjectImpl;
import com.intellij.lang.javascript.psi.impl.JSDoWhileStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSEmbeddedContentImpl;
import com.intellij.lang.javascript.psi.impl.JSEmptyStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSExpressionStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSForInStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSForStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSGeneratorExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSIfStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSIndexedPropertyAccessExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSLabeledStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSLetExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSLetStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSLocalVariableImpl;
import com.intellij.lang.javascript.psi.impl.JSNewExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSObjectLiteralExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSParenthesizedExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSPostfixExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSPrefixExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSReturnStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSSwitchStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSThisExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSThrowStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSTryStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSWhileStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSWithStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSYieldExpressionImpl;
import com.intellij.lang.javascript.settings.JSRootConfiguration;
import com.intellij.lang.javascript.types.JSCaseClauseElementType;
import com.intellij.lang.javascript.types.JSClassElementType;
import com.intellij.lang.javascript.types.JSPropertyElementType;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.ILightLazyParseableElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.diff.FlyweightCapableTreeStructure;

public interface JSElementTypes extends JSStubElementTypes {
  /**
   * Unlike the composite types below, this type is lazy-parseable: its text stays one chameleon
   * node and is only split into children by EmbeddedContentElementType.parseContents when that
   * subtree is first needed.
   */
  IElementType EMBEDDED_CONTENT = new EmbeddedContentElementType();

  /**
   * Shares JSEmbeddedContentImpl with embedded content but is an ordinary composite type, so its
   * children come from the enclosing parse rather than from a deferred reparse.
   */
  IElementType EMBEDDED_EXPRESSION = new JSCompositeElementType("EMBEDDED_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSEmbeddedContentImpl(node);
    }
  };

  /**
   * Each constant built this way is a single instance created once when the interface is
   * initialized. The parser tags nodes with it, and construct(node) turns such a node into the
   * matching PSI wrapper. Element types are compared by identity, so a second instance with the
   * same name would be a different type.
   */
  IElementType ARGUMENT_LIST = new JSCompositeElementType("ARGUMENT_LIST") {
    public JSElement construct(ASTNode node) {
      return new JSArgumentListImpl(node);
    }
  };

  IElementType E4X_FILTER_QUERY_ARGUMENT_LIST = new JSCompositeElementType("E4X_FILTER_QUERY_ARGUMENT_LIST") {
    public JSElement construct(ASTNode node) {
      return new JSE4XFilterQueryArgumentListImpl(node);
    }
  };

  IElementType E4X_NAMESPACE_REFERENCE = new JSCompositeElementType("E4X_NAMESPACE_REFERENCE") {
    public JSElement construct(ASTNode node) {
      return new JSE4XNamespaceReferenceImpl(node);
    }
  };

  IElementType SUPER_EXPRESSION = new JSCompositeElementType("SUPER_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSSuperExpressionImpl(node);
    }
  };

  IElementType GENERIC_SIGNATURE = new JSCompositeElementType("GENERIC_SIGNATURE") {
    public JSElement construct(ASTNode node) {
      return new JSGenericSignatureImpl(node);
    }
  };

  IElementType CONDITIONAL_COMPILE_VARIABLE_REFERENCE = new JSCompositeElementType("CONDITIONAL_COMPILE_VARIABLE_REFERENCE") {
    public JSElement construct(ASTNode node) {
      return new JSConditionalCompileVariableReferenceImpl(node);
    }
  };

  /*
    Statements
  */
  IElementType BLOCK_STATEMENT = new JSCompositeElementType("BLOCK_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSBlockStatementImpl(node);
    }
  };

  IElementType LABELED_STATEMENT = new JSCompositeElementType("LABELED_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSLabeledStatementImpl(node);
    }
  };

  IElementType EXPRESSION_STATEMENT = new JSCompositeElementType("EXPRESSION_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSExpressionStatementImpl(node);
    }
  };

  IElementType LET_STATEMENT = new JSCompositeElementType("LET_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSLetStatementImpl(node);
    }
  };

  IElementType EMPTY_STATEMENT = new JSCompositeElementType("EMPTY_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSEmptyStatementImpl(node);
    }
  };

  IElementType IF_STATEMENT = new JSCompositeElementType("IF_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSIfStatementImpl(node);
    }
  };

  IElementType CONTINUE_STATEMENT = new JSCompositeElementType("CONTINUE_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSContinueStatementImpl(node);
    }
  };

  IElementType BREAK_STATEMENT = new JSCompositeElementType("BREAK_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSBreakStatementImpl(node);
    }
  };

  IElementType WITH_STATEMENT = new JSCompositeElementType("WITH_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSWithStatementImpl(node);
    }
  };

  IElementType RETURN_STATEMENT = new JSCompositeElementType("RETURN_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSReturnStatementImpl(node);
    }
  };

  IElementType THROW_STATEMENT = new JSCompositeElementType("THROW_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSThrowStatementImpl(node);
    }
  };

  IElementType TRY_STATEMENT = new JSCompositeElementType("TRY_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSTryStatementImpl(node);
    }
  };

  IElementType CATCH_BLOCK = new JSCompositeElementType("CATCH_BLOCK") {
    public JSElement construct(ASTNode node) {
      return new JSCatchBlockImpl(node);
    }
  };

  /**
   * Uses its own element type class rather than an anonymous subclass. getCaseClauseTokenSet finds
   * it, and any other JSCaseClauseElementType instance, by that class.
   */
  IElementType CASE_CLAUSE = new JSCaseClauseElementType();

  IElementType SWITCH_STATEMENT = new JSCompositeElementType("SWITCH_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSSwitchStatementImpl(node);
    }
  };

  IElementType FOR_STATEMENT = new JSCompositeElementType("FOR_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSForStatementImpl(node);
    }
  };

  IElementType FOR_IN_STATEMENT = new JSCompositeElementType("FOR_IN_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSForInStatementImpl(node);
    }
  };

  IElementType WHILE_STATEMENT = new JSCompositeElementType("WHILE_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSWhileStatementImpl(node);
    }
  };

  /**
   * The debug name is DO_WHILE_STATEMENT while the field is DOWHILE_STATEMENT; printed trees show
   * the debug name.
   */
  IElementType DOWHILE_STATEMENT = new JSCompositeElementType("DO_WHILE_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSDoWhileStatementImpl(node);
    }
  };

  IElementType REQUIRES_STATEMENT = new JSCompositeElementType("REQUIRES_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSRequiresStatementImpl(node);
    }
  };

  /**
   * Has no construct override, so what a node of this type becomes is left to
   * JSCompositeElementType's own behaviour. It is not listed in STATEMENTS.
   */
  IElementType MIXIN_STATEMENT = new JSCompositeElementType("MIXIN_STATEMENT");

  IElementType AWAIT_STATEMENT = new JSCompositeElementType("AWAIT_STATEMENT") {
    public JSElement construct(ASTNode node) {
      return new JSAwaitStatementImpl(node);
    }
  };

  /**
   * Includes several types inherited from JSStubElementTypes (VAR_STATEMENT, the unqualified
   * IMPORT_STATEMENT, PACKAGE_STATEMENT, USE_NAMESPACE_DIRECTIVE) and types from the TypeScript
   * and ES6 holders. A statement type is seen by checks against this set only if it is listed
   * here. The same holds for SOURCE_ELEMENTS, which is built from this set.
   */
  TokenSet STATEMENTS = TokenSet.create(
      BLOCK_STATEMENT, LABELED_STATEMENT, VAR_STATEMENT,
      EMPTY_STATEMENT, IF_STATEMENT, CONTINUE_STATEMENT,
      BREAK_STATEMENT, WITH_STATEMENT, RETURN_STATEMENT,
      THROW_STATEMENT, TRY_STATEMENT, SWITCH_STATEMENT,
      FOR_IN_STATEMENT, FOR_STATEMENT, WHILE_STATEMENT,
      DOWHILE_STATEMENT, EXPRESSION_STATEMENT, LET_STATEMENT, IMPORT_STATEMENT,
      PACKAGE_STATEMENT, USE_NAMESPACE_DIRECTIVE, REQUIRES_STATEMENT, TypeScriptElementTypes.IMPORT_STATEMENT,
      ES6ElementTypes.MODULE_IMPORT
  );

  /*
    Expressions
  */
  IElementType THIS_EXPRESSION = new JSCompositeElementType("THIS_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSThisExpressionImpl(node);
    }
  };

  IElementType REFERENCE_EXPRESSION = new JSCompositeElementType("REFERENCE_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSReferenceExpressionImpl(node);
    }
  };

  /**
   * LOCAL_VARIABLE sits next to the inherited VARIABLE in both BODY_VARIABLES and VARIABLES, so
   * checks against those sets accept either kind.
   */
  IElementType LOCAL_VARIABLE = new JSCompositeElementType("LOCAL_VARIABLE") {
    public JSElement construct(ASTNode node) {
      return new JSLocalVariableImpl(node);
    }
  };
  /**
   * Like MIXIN_STATEMENT, it has no construct override and is not in any set in this file;
   * SPREAD_EXPRESSION below is the same.
   */
  IElementType GWT_REFERENCE_EXPRESSION = new JSCompositeElementType("GWT_REFERENCE_EXPRESSION");

  IElementType LITERAL_EXPRESSION = new JSCompositeElementType("LITERAL_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSLiteralExpressionImpl(node);
    }
  };

  IElementType XML_LITERAL_EXPRESSION = new JSCompositeElementType("XML_LITERAL_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSXmlLiteralExpressionImpl(node);
    }
  };

  IElementType PARENTHESIZED_EXPRESSION = new JSCompositeElementType("PARENTHESIZED_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSParenthesizedExpressionImpl(node);
    }
  };

  IElementType ARRAY_LITERAL_EXPRESSION = new JSCompositeElementType("ARRAY_LITERAL_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSArrayLiteralExpressionImpl(node);
    }
  };

  IElementType YIELD_EXPRESSION = new JSCompositeElementType("YIELD_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSYieldExpressionImpl(node);
    }
  };

  /**
   * Created through JSPropertyElementType, so getPropertyTokeSet places it in
   * JSExtendedLanguagesTokenSetProvider.PROPERTIES, as long as it exists when that set is
   * computed.
   */
  IElementType PROPERTY = new JSPropertyElementType();

  IElementType OBJECT_LITERAL_EXPRESSION = new JSCompositeElementType("OBJECT_LITERAL_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSObjectLiteralExpressionImpl(node);
    }
  };

  IElementType ASSIGNMENT_EXPRESSION = new JSCompositeElementType("ASSIGNMENT_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSAssignmentExpressionImpl(node);
    }
  };

  IElementType CONDITIONAL_EXPRESSION = new JSCompositeElementType("CONDITIONAL_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSConditionalExpressionImpl(node);
    }
  };

  IElementType ARRAY_COMPREHENSION = new JSCompositeElementType("ARRAY_COMPREHENSION") {
    public JSElement construct(ASTNode node) {
      return new JSArrayComprehensionImpl(node);
    }
  };

  IElementType BINARY_EXPRESSION = new JSCompositeElementType("BINARY_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSBinaryExpressionImpl(node);
    }
  };

  IElementType PREFIX_EXPRESSION = new JSCompositeElementType("PREFIX_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSPrefixExpressionImpl(node);
    }
  };

  IElementType POSTFIX_EXPRESSION = new JSCompositeElementType("POSTFIX_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSPostfixExpressionImpl(node);
    }
  };

  IElementType COMMA_EXPRESSION = new JSCompositeElementType("COMMA_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSCommaExpressionImpl(node);
    }
  };

  IElementType NEW_EXPRESSION = new JSCompositeElementType("NEW_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSNewExpressionImpl(node);
    }
  };

  /**
   * Reuses the debug name NEW_EXPRESSION, so in printed trees it looks the same as the type above.
   * It is nonetheless a distinct type and builds TypeScriptNewExpressionImpl. Code that should
   * accept both kinds tests NEW_EXPRESSIONS rather than either constant.
   */
  IElementType TYPESCRIPT_NEW_EXPRESSION = new JSCompositeElementType("NEW_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new TypeScriptNewExpressionImpl(node);
    }
  };

  TokenSet NEW_EXPRESSIONS = TokenSet.create(NEW_EXPRESSION, TYPESCRIPT_NEW_EXPRESSION);

  IElementType INDEXED_PROPERTY_ACCESS_EXPRESSION = new JSCompositeElementType("INDEXED_PROPERTY_ACCESS_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSIndexedPropertyAccessExpressionImpl(node);
    }
  };

  IElementType CALL_EXPRESSION = new JSCompositeElementType("CALL_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSCallExpressionImpl(node);
    }
  };

  IElementType DEFINITION_EXPRESSION = new JSCompositeElementType("DEFINITION_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSDefinitionExpressionImpl(node);
    }
  };

  /**
   * The expression form goes into EXPRESSIONS, while LET_STATEMENT above goes into STATEMENTS; a
   * node matches only the set of its own type.
   */
  IElementType LET_EXPRESSION = new JSCompositeElementType("LET_EXPRESSION") {
    public JSElement construct(ASTNode node) {
      return new JSLetExpressionImpl(node);
    }
  };

  IElementType SPREAD_EXPRESSION = new JSCompositeElementType("SPREAD_EXPRESSION");

  IElementType STRING_TEMPLATE_EXPRESSION = new JSCompositeElementType("STRING_TEMPLATE_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSStringTemplateExpressionImpl(node);
    }
  };

  IElementType DESTRUCTURING_OBJECT = new JSCompositeElementType("DESTRUCTURING_OBJECT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSDestructuringObjectImpl(node);
    }
  };

  IElementType DESTRUCTURING_ARRAY = new JSCompositeElementType("DESTRUCTURING_ARRAY") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSDestructuringArrayImpl(node);
    }
  };

  IElementType DESTRUCTURING_ASSIGNMENT = new JSCompositeElementType("DESTRUCTURING_ASSIGNMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSDestructuringAssignmentImpl(node);
    }
  };

  IElementType GENERATOR_EXPRESSION = new JSCompositeElementType("GENERATOR_EXPRESSION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSGeneratorExpressionImpl(node);
    }
  };


  /**
   * From here the types build TypeScript PSI classes, though they are declared in this interface
   * rather than in TypeScriptElementTypes.
   */
  IElementType INDEX_SIGNATURE = new JSCompositeElementType("INDEX_SIGNATURE") {
    @Override
    public JSElement construct(ASTNode node) {
      return new TypeScriptIndexSignatureImpl(node);
    }
  };

  IElementType ARRAY_TYPE = new JSCompositeElementType("ARRAY_TYPE") {
    @Override
    public JSElement construct(ASTNode node) {
      return new TypeScriptArrayTypeImpl(node);
    }
  };

  IElementType STRING_LITERAL_TYPE = new JSCompositeElementType("STRING_LITERAL_TYPE") {
    @Override
    public JSElement construct(ASTNode node) {
      return new TypeScriptStringLiteralTypeImpl(node);
    }
  };

  IElementType TYPEOF_TYPE = new JSCompositeElementType("TYPEOF_TYPE") {
    @Override
    public JSElement construct(ASTNode node) {
      return new TypeScriptTypeofTypeImpl(node);
    }
  };

  /**
   * Of the TypeScript types declared here, only this one is in EXPRESSIONS; the type nodes go into
   * TYPESCRIPT_TYPES instead.
   */
  IElementType TYPE_ASSERTION = new JSCompositeElementType("TYPE_ASSERTION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new TypeScriptTypeAssertionImpl(node);
    }
  };

  /**
   * Mixes FUNCTION_TYPE, inherited from the stub types, with OBJECT_TYPE and SINGLE_TYPE from
   * TypeScriptElementTypes and three type nodes declared above. INDEX_SIGNATURE and TYPE_ASSERTION
   * are not in it.
   */
  TokenSet TYPESCRIPT_TYPES = TokenSet.create(
    FUNCTION_TYPE, TypeScriptElementTypes.OBJECT_TYPE, TypeScriptElementTypes.SINGLE_TYPE, ARRAY_TYPE, STRING_LITERAL_TYPE,
    TYPEOF_TYPE);

  /**
   * All three members are also in EXPRESSIONS, so a destructuring node matches both sets.
   */
  TokenSet DESTRUCTURING_CONTAINERS = TokenSet.create(
    DESTRUCTURING_OBJECT, DESTRUCTURING_ARRAY, DESTRUCTURING_ASSIGNMENT
  );

  /**
   * Lazy-parseable type for script embedded in another file. Implementing
   * ILightLazyParseableElementType lets the platform ask parseContents for a light tree instead of
   * building a full AST at once. The dialect passed to super is the language this node reports.
   */
  class EmbeddedContentElementType extends ILazyParseableElementType implements ILightLazyParseableElementType {

    public EmbeddedContentElementType() {
      super("EMBEDDED_CONTENT", JavaScriptSupportLoader.JS_IN_HTML_DIALECT);
    }

    @Override
    public FlyweightCapableTreeStructure<LighterASTNode> parseContents(LighterLazyParseableNode chameleon) {
      // The containing file supplies the project, which is needed both for the builder and for the
      // language-level setting. The assert holds that a chameleon reaching here belongs to a file.
      // With assertions off, a null file fails at the next line instead.
      PsiFile file = chameleon.getContainingFile();
      assert file != null : chameleon;
      // The builder works over the chameleon's own text, not the whole file.
      PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(file.getProject(), chameleon);
      // The parser dialect is read from the project's configured language level at parse time, not
      // taken from the dialect given to the constructor. The same embedded text can therefore
      // parse differently after that setting changes.
      JavaScriptParser parser = new JavaScriptParser(JSRootConfiguration.getInstance(file.getProject()).getLanguageLevel().getDialect(), builder);
      // Passing this as the root type makes the root of the built tree an EMBEDDED_CONTENT node,
      // matching the chameleon being expanded.
      parser.parseJS(this);
      // The flyweight tree returned here is what the platform uses to expand the chameleon; no PSI
      // is created in this method.
      return builder.getLightTree();
    }
  }

  /**
   * The two sets differ only in parameter types. VARIABLES adds FORMAL_PARAMETER and
   * TYPESCRIPT_PARAMETER, so a check against it also matches parameters, while BODY_VARIABLES does
   * not.
   */
  TokenSet BODY_VARIABLES = TokenSet.create(VARIABLE, LOCAL_VARIABLE, TypeScriptElementTypes.TYPESCRIPT_VARIABLE);
  TokenSet VARIABLES = TokenSet.create(VARIABLE, LOCAL_VARIABLE, FORMAL_PARAMETER, TypeScriptElementTypes.TYPESCRIPT_VARIABLE,
                                       TypeScriptElementTypes.TYPESCRIPT_PARAMETER);

  /**
   * Each of these pairs a plain type with a TypeScript-named type, so one membership test covers
   * both.
   */
  TokenSet FUNCTION_DECLARATIONS = TokenSet.create(FUNCTION_DECLARATION, TYPESCRIPT_FUNCTION);
  TokenSet PARAMETERS = TokenSet.create(FORMAL_PARAMETER, TypeScriptElementTypes.TYPESCRIPT_PARAMETER);

  TokenSet FUNCTION_EXPRESSIONS = TokenSet.create(FUNCTION_EXPRESSION, TYPESCRIPT_FUNCTION_EXPRESSION);

  /**
   * Union of the listed expression types with FUNCTION_EXPRESSIONS and NEW_EXPRESSIONS. Interface
   * fields are initialized in textual order, so both sets must be declared above this one.
   */
  TokenSet EXPRESSIONS = TokenSet.orSet(
    TokenSet.create(
      THIS_EXPRESSION, REFERENCE_EXPRESSION, LITERAL_EXPRESSION, PARENTHESIZED_EXPRESSION,
      ARRAY_LITERAL_EXPRESSION, OBJECT_LITERAL_EXPRESSION, ASSIGNMENT_EXPRESSION, CONDITIONAL_EXPRESSION,
      BINARY_EXPRESSION, PREFIX_EXPRESSION, POSTFIX_EXPRESSION, COMMA_EXPRESSION,
      INDEXED_PROPERTY_ACCESS_EXPRESSION, DESTRUCTURING_ASSIGNMENT, CALL_EXPRESSION,
      DEFINITION_EXPRESSION, XML_LITERAL_EXPRESSION, SUPER_EXPRESSION, LET_EXPRESSION,
      ARRAY_COMPREHENSION, STRING_TEMPLATE_EXPRESSION, DESTRUCTURING_OBJECT, DESTRUCTURING_ARRAY, GENERATOR_EXPRESSION, TYPE_ASSERTION,
      YIELD_EXPRESSION), FUNCTION_EXPRESSIONS, NEW_EXPRESSIONS);

  /**
   * Holds sets built by scanning created element types by class rather than by listing them. As a
   * nested class, its static fields are computed when the class is first initialized, not together
   * with the interface. Each scan sees only the types that exist at that moment, so types created
   * later are missing from these sets.
   */
  class JSExtendedLanguagesTokenSetProvider {
    /**
     * Combines fixed declaration types with every JSClassElementType found by getClassTokenSet.
     * Class-like types declared in other holders are included only if they already exist.
     */
    public static final TokenSet OUR_STUBBED_FILTER = TokenSet.orSet(
      TokenSet.create(CLASS, VAR_STATEMENT, FUNCTION_DECLARATION, ATTRIBUTE_LIST, INCLUDE_DIRECTIVE, ATTRIBUTE,
                      PACKAGE_STATEMENT),
      getClassTokenSet());

    /**
     * Extends STATEMENTS and FUNCTION_DECLARATIONS with class, namespace, include and TypeScript
     * module-level types, plus the scanned class types. A new type added to STATEMENTS therefore
     * also lands here.
     */
    public static TokenSet SOURCE_ELEMENTS =
      TokenSet.orSet(STATEMENTS, FUNCTION_DECLARATIONS, TokenSet.create(
        CLASS,
        NAMESPACE_DECLARATION, INCLUDE_DIRECTIVE, USE_NAMESPACE_DIRECTIVE,
        TYPESCRIPT_MODULE, TYPESCRIPT_ENUM, TYPESCRIPT_INTERFACE, TYPESCRIPT_CLASS,
        TypeScriptElementTypes.IMPLICIT_MODULE, TypeScriptElementTypes.EXPORT_ASSIGNMENT), getClassTokenSet());

    /**
     * Both sets are found by element type class. A new case clause or property type only has to be
     * an instance of JSCaseClauseElementType or JSPropertyElementType to be picked up; subclasses
     * count too, since the check uses instanceof.
     */
    public static TokenSet CASE_CLAUSES = getCaseClauseTokenSet();
    public static TokenSet PROPERTIES = getPropertyTokeSet();

    /**
     * IElementType.enumerate walks the registry of created element types and returns those the
     * predicate accepts. TokenSet.create turns that array into a set for fast membership tests. If
     * nothing matches, the result is simply an empty set.
     */
    private static TokenSet getPropertyTokeSet() {
      return TokenSet.create(IElementType.enumerate(new IElementType.Predicate() {
        public boolean matches(IElementType type) {
          return type instanceof JSPropertyElementType;
        }
      }));
    }

    /**
     * Package-private, so code in this package can call it again. Each call scans anew and can
     * include class types created after OUR_STUBBED_FILTER and SOURCE_ELEMENTS were built.
     */
    static TokenSet getClassTokenSet() {
      return TokenSet.create(IElementType.enumerate(new IElementType.Predicate() {
        public boolean matches(IElementType type) {
          return type instanceof JSClassElementType;
        }
      }));
    }

    /**
     * Same scan as above but for JSCaseClauseElementType; CASE_CLAUSE in the outer interface is
     * one such instance.
     */
    static TokenSet getCaseClauseTokenSet() {
      return TokenSet.create(IElementType.enumerate(new IElementType.Predicate() {
        public boolean matches(IElementType type) {
          return type instanceof JSCaseClauseElementType;
        }
      }));
    }
  }
}

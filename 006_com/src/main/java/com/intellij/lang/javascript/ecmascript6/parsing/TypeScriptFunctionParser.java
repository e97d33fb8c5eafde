/*
 * Adapts the generic function parser to TypeScript. It adds <...> type parameter lists,
 * 'public'/'private' parameter modifiers, optional '?' parameters and TypeScript parameter and
 * function node types. The methodsEmptinessKey user data is stored on the shared builder. It is
 * set to "a" when parseAttributesList sees 'declare', and set to "p" for the duration of a
 * function parse if it is unset. parseFunctionNoMarker restores the earlier value, so the marker
 * does not leak past the function being parsed.
 */
package com.intellij.lang.javascript.ecmascript6.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.parsing.FunctionParser;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.stubs.JSParameterStub;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class TypeScriptFunctionParser extends FunctionParser<TypeScriptParser> {
  TypeScriptFunctionParser(final TypeScriptParser typeScriptParser) {
    super(typeScriptParser);
  }

  @Override
  public boolean parseParameterList(boolean funExpr) {
    // The "<...>" type parameter list and the parenthesized parameter list are both always parsed.
    // The result is false if either fails.
    return tryParseTypeParameterList() & super.parseParameterList(funExpr);
  }

  @Override
  protected boolean parseParameterAttributeList() {
    // A modifier is consumed only when a property-name token follows, so in private x it is an
    // attribute. A lone private before ',' or ')' stays as the parameter name. An ATTRIBUTE_LIST,
    // possibly empty, is always emitted, and the result is true only if a modifier was taken.
    boolean allowPropertyNameAsIdentifier = false;
    IElementType tokenType = builder.getTokenType();
    final PsiBuilder.Marker attrList = builder.mark();
    if ((tokenType == JSTokenTypes.PUBLIC_KEYWORD || tokenType == JSTokenTypes.PRIVATE_KEYWORD) &&
        JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(builder.lookAhead(1))) {
      builder.advanceLexer();
      allowPropertyNameAsIdentifier = true;
    }
    attrList.done(JSStubElementTypes.ATTRIBUTE_LIST);

    return allowPropertyNameAsIdentifier;
  }

  @Override
  protected JSStubElementType<JSParameterStub, JSParameter> getParameterType() {
    return TypeScriptElementTypes.TYPESCRIPT_PARAMETER;
  }

  @Override
  protected boolean hasParameterInitializers() {
    return true;
  }

  /**
   * Unlike type argument lists, this never rolls back. A missing comma drops the marker and
   * returns false with the tokens consumed.
   */
  public boolean tryParseTypeParameterList() {
    boolean result = true;

    if (builder.getTokenType() == JSTokenTypes.LT) {
      final PsiBuilder.Marker parameterList = builder.mark();
      builder.advanceLexer();
      boolean first = true;
      while (builder.getTokenType() != JSTokenTypes.GT && !builder.eof()) {
        if (!first && !checkMatches(builder, JSTokenTypes.COMMA, "javascript.parser.message.expected.comma")) {
          parameterList.drop();
          return false;
        }

        final boolean typeParameterParsed = parseTypeParameter();
        result &= typeParameterParsed;
        if (!typeParameterParsed) {
          // A token that is not a type parameter is skipped so the loop cannot stall on it.
          builder.advanceLexer();
        }
        first = false;
      }

      builder.advanceLexer();
      parameterList.done(TypeScriptElementTypes.TYPE_PARAMETER_LIST);
    }

    return result;
  }

  /**
   * Accepts T or T extends Bound. Only an IDENTIFIER token is taken, and the result of the bound
   * parse does not affect the return value.
   */
  private boolean parseTypeParameter() {
    if (builder.getTokenType() != JSTokenTypes.IDENTIFIER) {
      builder.error(JSBundle.message("javascript.parser.message.expected.identifier"));
      return false;
    }

    final PsiBuilder.Marker m = builder.mark();
    builder.advanceLexer();

    if (builder.getTokenType() == JSTokenTypes.EXTENDS_KEYWORD) {
      builder.advanceLexer();
      myJavaScriptParser.getExpressionParser().parseType();
    }
    m.done(TypeScriptElementTypes.TYPE_PARAMETER);
    return true;
  }

  @Override
  protected IElementType getFunctionExpressionElementType() {
    return JSStubElementTypes.TYPESCRIPT_FUNCTION_EXPRESSION;
  }

  @Override
  protected IElementType getFunctionDeclarationElementType() {
    return JSStubElementTypes.TYPESCRIPT_FUNCTION;
  }

  public boolean parseAttributesList() {
    // Returns false without consuming anything at '[', leaving the bracket to its caller.
    if (builder.getTokenType() == JSTokenTypes.LBRACKET) {
      return false;
    }

    final PsiBuilder.Marker m = builder.mark();

    // Consumes every consecutive modifier token. A 'declare' among them stores "a" under
    // methodsEmptinessKey.
    while (JSTokenTypes.MODIFIERS.contains(builder.getTokenType())) {
      if (builder.getTokenType() == JSTokenTypes.DECLARE_KEYWORD) {
        builder.putUserData(methodsEmptinessKey, "a");
      }
      builder.advanceLexer();
    }

    m.done(JSStubElementTypes.ATTRIBUTE_LIST);
    return true;
  }

  @Override
  public void parseFunctionNoMarker(final boolean expressionContext, @NotNull final PsiBuilder.Marker functionMarker) {
    // The earlier value is saved and restored in finally, so an exception or nested function
    // cannot leave the key changed.
    final String methodsEmptiness = builder.getUserData(methodsEmptinessKey);
    try {
      if (methodsEmptiness == null) {
        builder.putUserData(methodsEmptinessKey, "p");
      }
      super.parseFunctionNoMarker(expressionContext, functionMarker);
    }
    finally {
      builder.putUserData(methodsEmptinessKey, methodsEmptiness);
    }
  }

  @Override
  protected boolean willParseDestructuringAssignment(final boolean isParameter) {
    return false;
  }

  @Override
  protected void parseParameterOptionalMark() {
    if (builder.getTokenType() == JSTokenTypes.QUEST) {
      builder.advanceLexer();
    }
  }
}

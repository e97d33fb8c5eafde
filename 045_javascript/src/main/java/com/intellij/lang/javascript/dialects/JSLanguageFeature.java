package com.intellij.lang.javascript.dialects;

/**
 * Language features a dialect may have; DialectOptionHolder says which dialect has which.
 */
public enum JSLanguageFeature {
  E4X,
  FOR_EACH,
  LET_DEFINITIONS,
  YIELD_GENERATORS,
  ARRAY_COMPREHENSIONS,
  LET_SCOPE,
  DESTRUCTURING_ASSIGNMENT,
  EXPRESSION_CLOSURES,
  GENERATOR_EXPRESSIONS,
  ACCESSORS,
  ARROW_FUNCTIONS,
  REST_PARAMETERS,
  GENERICS,
  IMPORT_DECLARATIONS
}

package com.intellij.sql.dialects.sybase;

import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * The runtime of the Sybase ASE grammar: the generated parsers' helpers.
 */
public class AseGeneratedParserUtil extends SqlGeneratedParserUtil {
}

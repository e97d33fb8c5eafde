// Stand-in for the persistence plug-in's database dialect: plain: names are taken as written.
package com.intellij.persistence.database.dialects;

import com.intellij.persistence.database.CaseMode;

import java.sql.Types;

public interface DatabaseDialect {
  default String getName() {
    return null;
  }

  /** The java.sql.Types code of the database type named; OTHER where none is known. */
  default int getJavaTypeForNativeType(String type) {
    return Types.OTHER;
  }

  default String quoteIdentifier(String name, boolean force, boolean checkCase) {
    return name;
  }

  default char openQuote() {
    return '"';
  }

  default char closeQuote() {
    return '"';
  }

  default CaseMode getPlainIdentifierCase() {
    return CaseMode.MIXED;
  }

  default CaseMode getQuotedIdentifierCase() {
    return CaseMode.EXACT;
  }

  default boolean supportsQualifiedAsteriskInCalls() {
    return false;
  }
}

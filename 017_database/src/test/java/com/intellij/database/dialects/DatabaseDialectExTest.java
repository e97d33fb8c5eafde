package com.intellij.database.dialects;

import com.intellij.database.remote.jdbc.helpers.JdbcHelper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DatabaseDialectExTest {
  // The dialect base names its server in its text, takes LIKE support from the server's JDBC helper, reads
  // tables in one phase and maps no user-defined type unless a dialect does.
  @Test
  void baseDefaultsOfTheGenericDialect() {
    DatabaseDialectEx dialect = GenericDialect.INSTANCE;
    assertTrue(dialect.toString().endsWith("[UNKNOWN]"), dialect.toString());
    assertSame(JdbcHelper.LikeSupport.NONE, dialect.getLikeSupport(null));
    assertFalse(dialect.isTwoPhaseSelect(null));
    assertNull(dialect.convertUDTToDataType(null));
    assertNull(dialect.getSqlType(null, null));
  }
}

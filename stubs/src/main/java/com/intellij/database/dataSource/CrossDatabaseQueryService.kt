// Stand-in for the database plug-in's queries across data sources (a subsystem no part holds): off until a sugar prefix is set; then every local data source is a host, and a name after the prefix is a plain SQL identifier or a double-quoted one.
package com.intellij.database.dataSource

class CrossDatabaseQueryService {
  companion object {
    private val PLAIN_NAME = Regex("[A-Za-z_][A-Za-z0-9_]*")
    private val SUGAR_NAME = Regex(PLAIN_NAME.pattern + "|\"(?:[^\"]|\"\")*+\"").toPattern()

    /** The character that starts a data source name in a query; none while the queries are off. */
    var sugarPrefix: Char = 0.toChar()

    fun isEnabled(): Boolean = sugarPrefix != 0.toChar()

    /** The end of the data source name from the offset, a plain identifier or a double-quoted name with its quotes doubled: 0, no name. */
    fun scanSugarName(buffer: CharSequence, start: Int, end: Int): Int {
      val name = SUGAR_NAME.matcher(buffer).region(start, end)
      return if (name.lookingAt()) name.end() else 0
    }

    fun isCrossDatabaseDS(dataSource: LocalDataSource?): Boolean = isEnabled() && dataSource != null

    /** The name as written after the prefix: as it is when it is a plain identifier, else in double quotes. */
    fun quoteSugarNameIfNeeded(name: String): String =
      if (PLAIN_NAME.matches(name)) name else "\"" + name.replace("\"", "\"\"") + "\""
  }
}

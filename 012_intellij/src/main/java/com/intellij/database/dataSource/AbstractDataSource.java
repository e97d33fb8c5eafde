/*
 * Holds a data source's name, id and read-only flag, and writes and reads them as a "data-source"
 * node whose other children subclass hooks handle. serialize writes the name and id as attributes
 * and the read-only tag when the flag is set and the mode includes config, then calls
 * serializeHeaderInner for the subclass's children. deserialize takes the attributes, then stands
 * the reader on each child in turn and passes it to deserializeHeaderInner, which a subclass
 * extends for its own tags.
 */
package com.intellij.database.dataSource;

import com.intellij.database.model.info.DatabaseConnectionInfo;
import com.intellij.database.model.info.DatabaseElementInfo;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A named data source: its id, flags and saved state, written as a "data-source" node whose
 * children the subclasses write and read tag by tag.
 */
public abstract class AbstractDataSource implements DatabaseConnectionInfo, DataSource {
  private String myName;
  private String myUniqueId;
  private boolean myGlobal;
  private boolean myReadOnly;
  /**
   * Marked volatile, so a version set on one thread is seen by readers on another without locking.
   */
  private volatile String myDatabaseProductVersion;
  protected Object myState;

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  @Override
  public String getUniqueId() {
    return myUniqueId;
  }

  public void setUniqueId(String uniqueId) {
    myUniqueId = uniqueId;
  }

  public boolean isGlobal() {
    return myGlobal;
  }

  public void setGlobal(boolean global) {
    myGlobal = global;
  }

  public boolean isReadOnly() {
    return myReadOnly;
  }

  public void setReadOnly(boolean readOnly) {
    myReadOnly = readOnly;
  }

  public String getDatabaseProductVersion() {
    return myDatabaseProductVersion;
  }

  public void setDatabaseProductVersion(String version) {
    myDatabaseProductVersion = version;
  }

  /** Gives a source without an id a new one. */
  public void init() {
    // Only a missing id is filled, so calling init again, or after deserialize has read a uuid,
    // keeps the existing id.
    if (myUniqueId == null) myUniqueId = UUID.randomUUID().toString();
  }

  public abstract String getSchemaPattern();

  public abstract String getTablePattern();

  public abstract DataSourceTemplate getTemplate();

  protected boolean shouldIncludeElement(DatabaseElementInfo element) {
    return true;
  }

  protected void setupDefaults(@NotNull Connection connection) throws SQLException {
  }

  public void releaseConnection(Project project, @Nullable Connection connection) {
    // A null connection needs no release, and a failing close is swallowed, so this method does
    // not throw SQLException.
    if (connection == null) return;
    try {
      connection.close();
    }
    catch (SQLException ignored) {
    }
  }

  public void serialize(@Nullable Project project, HierarchicalStreamWriter serializer, SaveMode mode) {
    serializer.startNode("data-source");
    if (myName != null) serializer.addAttribute("name", myName);
    if (myUniqueId != null) serializer.addAttribute("uuid", myUniqueId);
    // A false flag is written as no tag at all, and deserialize sets the flag only when the tag is
    // present, so reading into an instance that is already read-only leaves it read-only.
    if (myReadOnly && mode.includeConfig()) writeTag(serializer, "read-only", String.valueOf(true));
    serializeHeaderInner(project, serializer, mode);
    serializer.endNode();
  }

  public abstract void serializeHeaderInner(@Nullable Project project, HierarchicalStreamWriter serializer, SaveMode mode);

  public void deserialize(@Nullable Project project, HierarchicalStreamReader xmlReader, SaveMode mode) {
    String name = xmlReader.getAttribute("name");
    // A missing attribute keeps the current value instead of clearing it.
    if (name != null) myName = name;
    String uuid = xmlReader.getAttribute("uuid");
    if (uuid != null) myUniqueId = uuid;
    while (xmlReader.hasMoreChildren()) {
      // Each moveDown is paired with moveUp, so the loop goes on among the node's children; the
      // hook's result is ignored here, so a tag no class claims is passed over.
      xmlReader.moveDown();
      deserializeHeaderInner(project, xmlReader, mode);
      xmlReader.moveUp();
    }
  }

  /** Reads the tag the reader stands on; false when it is not one of this class's tags. */
  protected boolean deserializeHeaderInner(@Nullable Project project, HierarchicalStreamReader xmlReader, SaveMode mode) {
    if ("read-only".equals(xmlReader.getNodeName())) {
      // Any text other than "true", ignoring case, reads as false.
      myReadOnly = Boolean.valueOf(xmlReader.getValue());
      return true;
    }
    return false;
  }

  protected static void writeTag(HierarchicalStreamWriter serializer, String name, String value) {
    serializer.startNode(name);
    // A null value is written as an empty string, which the reader later gets back as "".
    serializer.setValue(StringUtil.notNullize(value));
    serializer.endNode();
  }
}

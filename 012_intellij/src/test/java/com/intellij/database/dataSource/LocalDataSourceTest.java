/*
 * Tests LocalDataSource on its own in three cases. The first connects through its JDBC process
 * with driver properties, then with a wrong password, and releases the driver in finally. The
 * second rewrites the URL for an SSH tunnel. The third copies the data source, then writes it as
 * XML and reads that back with an unknown secret storage. Each test builds its own data source, so
 * none shares state with another.
 */
package com.intellij.database.dataSource;

import com.intellij.idea.HostProject;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.thoughtworks.xstream.io.xml.XppReader;
import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** The data source's JDBC settings, its SSH-tunnel URL and its XML form. */
class LocalDataSourceTest {
  @Test
  void connectsWithItsSettingsAndRejectedCredentialsFail() throws Exception {
    // A unique in-memory name per run; DB_CLOSE_DELAY=-1 keeps the database alive after the first
    // connection closes, which the wrong-password check below relies on.
    String url = "jdbc:h2:mem:j4" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
    LocalDataSource dataSource = new LocalDataSource("h2", "org.h2.Driver", url, "sa", "secret");
    dataSource.setClasspathElements(List.of(new SimpleClasspathElement(List.of(PathUtil.getJarPathForClass(org.h2.Driver.class)))));
    // Driver properties reach the connection, so H2 starts in MySQL compatibility mode, and the
    // settings query reads MySQL back.
    dataSource.getDriverProperties().put("MODE", "MySQL");
    // the driver runs in the data source's JDBC process, where this in-memory database lives
    try (Connection connection = dataSource.getConnection(HostProject.getDefault());
         ResultSet rs = connection.createStatement().executeQuery("select setting_value from information_schema.settings where setting_name = 'MODE'")) {
      assertTrue(rs.next());
      assertEquals("MySQL", rs.getString(1));
    }
    // the database now has that password; a wrong one is refused with the driver's own error (no one is asked headless)
    dataSource.setPassword("guess");
    try {
      // The same in-memory database is still alive, so the changed password is checked against it
      // and refused with an SQLException.
      assertThrows(SQLException.class, () -> dataSource.getConnection(HostProject.getDefault()));
    }
    finally {
      dataSource.releaseDriver(HostProject.getDefault());
    }
  }

  @Test
  void sshTunnelPointsTheUrlAtTheLocalPort() {
    // The template's host, port and database placeholders let the data source find those parts in
    // a concrete URL.
    DatabaseDriver driver = DatabaseDriverManager.getInstance().createDriver(null, "postgres", "org.postgresql.Driver", "jdbc:postgresql://{host}:{port}/{database}");
    LocalDataSource dataSource = new LocalDataSource(driver, Collections.emptyMap());
    dataSource.setUrl("jdbc:postgresql://db.example.org:5432/shop");
    // Without a tunnel the effective URL is the URL as set.
    assertTrue(dataSource.supportsTunnelling());
    assertEquals("jdbc:postgresql://db.example.org:5432/shop", dataSource.getEffectiveUrl());
    dataSource.setSshConfiguration(new DataSourceSshTunnelConfiguration("gate.example.org", "22", "me", "15432", true));
    // With a tunnel set, host and port are replaced by localhost and the tunnel's local port
    // 15432, keeping the database path /shop.
    assertEquals("jdbc:postgresql://localhost:15432/shop", dataSource.getEffectiveUrl());
  }

  @Test
  void xmlRoundTripKeepsSettingsAndRefusesUnknownStorage() {
    LocalDataSource dataSource = new LocalDataSource("h2", "org.h2.Driver", "jdbc:h2:mem:x", "sa", "secret");
    dataSource.init();
    dataSource.setAutoCommit(false);
    dataSource.setTablePattern("CITY%");
    dataSource.getDriverProperties().put("MODE", "MySQL");
    dataSource.setSslCfg(new DataSourceSslConfiguration("/ca.pem", "", "", true));
    // The copy gets a new unique id but the same name, password and configuration.
    LocalDataSource copy = dataSource.copy(null, true);
    assertNotEquals(dataSource.getUniqueId(), copy.getUniqueId());
    assertEquals("h2", copy.getName());
    assertEquals("secret", copy.getPassword());
    // equalConfiguration holds even though the unique ids differ.
    assertTrue(copy.equalConfiguration(dataSource));

    StringWriter xml = new StringWriter();
    // Written with SaveMode.ALL, so the full settings go into the XML.
    dataSource.serialize(null, new CompactWriter(xml), SaveMode.ALL);
    // Inserts a secret-storage element ahead of user-name; its value vault is one that deserialize
    // rejects with IllegalArgumentException.
    String text = xml.toString().replace("<user-name>", "<secret-storage>vault</secret-storage><user-name>");
    assertThrows(IllegalArgumentException.class,
                 () -> new LocalDataSource().deserialize(null, new XppReader(new StringReader(text)), SaveMode.ALL));
  }
}

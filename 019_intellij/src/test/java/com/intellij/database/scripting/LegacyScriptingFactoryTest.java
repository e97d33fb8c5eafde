/*
 * Checks that the first factory registered at the database.scriptingFactory extension point is the
 * legacy one, what it answers for a PostgreSQL table, and that the service it makes keeps its
 * model and null database. It also checks how the generic lower-, upper- and mixed-case naming
 * services decide whether to quote a name.
 */
package com.intellij.database.scripting;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.TestModel;
import com.intellij.openapi.extensions.ExtensionPointName;
import org.jetbrains.dekaf.Rdbms;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LegacyScriptingFactoryTest {
  @Test
  void factoryAndNaming() {
    ScriptingFactory factory = ExtensionPointName.<ScriptingFactory>create("com.intellij.database.scriptingFactory").getExtensionList().get(0);
    assertInstanceOf(LegacyScriptingFactory.class, factory);
    Rdbms postgres = Rdbms.of("POSTGRES");
    assertFalse(factory.isRefactoringSupported(postgres, ObjectKind.TABLE));
    assertEquals(0, factory.getCurrentScriptingVersion(postgres, ObjectKind.TABLE));
    BasicModel model = TestModel.element(BasicModel.class);
    // A null database is allowed, and the service must give back exactly what it was given.
    ScriptingService service = factory.createScriptingService(model, null);
    assertSame(model, service.getModel());
    assertNull(service.getDatabase());

    assertEquals("order_2", GenericLowerCaseNamingService.INSTANCE.nameToScript("order_2"));
    // The lower-case service leaves a name of lower-case letters, digits and underscores bare and
    // quotes one with a capital, such as "Order"; the upper-case service does the reverse.
    assertEquals("\"Order\"", GenericLowerCaseNamingService.INSTANCE.nameToScript("Order"));
    assertEquals("ORDER_2", GenericUpperCaseNamingService.INSTANCE.nameToScript("ORDER_2"));
    assertEquals("\"order\"", GenericUpperCaseNamingService.INSTANCE.nameToScript("order"));
    assertEquals("Order_2", GenericMixedCaseNamingService.INSTANCE.nameToScript("Order_2"));
    // a name that must be quoted has its own quotes doubled
    assertEquals("\"2 \"\"x\"\"\"", GenericMixedCaseNamingService.INSTANCE.nameToScript("2 \"x\""));
  }
}

/*
 * Checks that loading a settings state notifies the settings topic only after parameter patterns
 * are compiled, and that defaults such as the page size and the extractor list are filled in. A
 * subscriber bound to a temporary disposable records the compiled SQL pattern it sees at the
 * moment of notification.
 */
package com.intellij.database.settings;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.*;

/** The registered settings fill their first defaults and tell their topic's listeners after the patterns are compiled. */
class DatabaseSettingsTest {
  @Test
  void loadedStateGetsDefaultsAndListenersSeeCompiledPatterns() {
    DatabaseSettings settings = DatabaseSettings.getSettings();
    List<String> seen = new ArrayList<>();
    Disposable disposable = Disposer.newDisposable();
    try {
      // The listener reads the compiled map when the message arrives, so it records null if
      // compilation had not happened yet.
      ApplicationManager.getApplication().getMessageBus().connect(disposable).subscribe(DatabaseSettings.TOPIC, () -> {
        Pattern sql = settings.getTextMode().parameterPatternsCompiled.get("SQL");
        seen.add(sql == null ? null : sql.pattern());
      });
      DatabaseSettings.State state = new DatabaseSettings.State();
      state.textMode.parameterPatterns.add(new DatabaseSettings.ParameterPattern("&\\w+", "SQL"));
      state.textMode.parameterPatterns.add(new DatabaseSettings.ParameterPattern(" "));
      settings.loadState(state);
      assertEquals(List.of("&\\w+"), seen, "the blank pattern adds no alternative");
      assertEquals(500, settings.getPageSize());

      List<String> extractors = new ArrayList<>();
      for (DatabaseSettings.BaseState extractor : settings.getExtractors()) {
        // No default extractor may be an XsvState; each one is recorded as type:name so the two
        // expected defaults can be looked up.
        assertFalse(extractor instanceof DatabaseSettings.XsvState);
        extractors.add(extractor.type + ":" + extractor.name);
      }
      assertTrue(extractors.contains("csv:_Comma-separated Values (CSV)") && extractors.contains("sql-insert:SQL _Insert Statements"),
                 extractors.toString());
    }
    finally {
      Disposer.dispose(disposable);
      // Loading a fresh state after the listener is gone puts the shared application settings back
      // for later tests.
      settings.loadState(new DatabaseSettings.State());
    }
  }
}

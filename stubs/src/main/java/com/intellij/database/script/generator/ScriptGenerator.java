// Stand-in for the database plug-in's DDL script generator: it hands the script to the project's own scripting service of the model's server (the Exasol one, the PostgreSQL family's base one); where the project has none it scripts nothing, so the script is empty.
package com.intellij.database.script.generator;

import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.exasol.ExasolDatabase;
import com.intellij.database.model.exasol.ExasolModel;
import com.intellij.database.model.postgresbase.PostgresBaseDatabase;
import com.intellij.database.model.postgresbase.PostgresBaseModel;
import com.intellij.database.model.postgresbase.PostgresBaseSchema;
import com.intellij.database.scripting.AbstractScriptingService;
import com.intellij.database.scripting.CompositeText;
import com.intellij.database.scripting.ExasolScriptingService;
import com.intellij.database.scripting.PostgresBaseScriptingService;
import com.intellij.database.scripting.ScriptingTask;
import com.intellij.database.util.Version;
import com.intellij.openapi.project.Project;
import com.intellij.util.ObjectUtils;

import java.util.Collections;

public class ScriptGenerator {
  /** What the generator can do for an element: create it, on any server version, where a scripting service serves it. */
  public static class Capabilities {
    private final boolean myCreates;

    Capabilities(boolean creates) {
      myCreates = creates;
    }

    public Versions getCreate() {
      return new Versions(myCreates);
    }
  }

  /** The server versions something can be done on: all or none. */
  public static class Versions {
    private final boolean myAll;

    Versions(boolean all) {
      myAll = all;
    }

    public boolean get(Version version) {
      return myAll;
    }
  }

  public Capabilities capabilities(BasicElement element) {
    return new Capabilities(service(element.getModel(), element.getDatabase()) != null);
  }

  public ScriptingResult makeScript(Project project, ScriptingSingleModelTaskBuilder.Task task) {
    AbstractScriptingService<?, ?, ?> service = task.elements().isEmpty() ? null : service(task.model(), task.elements().get(0).getDatabase());
    if (service == null) return new ScriptingResult(new CompositeText(Collections.emptyList()));
    BasicSchema scope = ObjectUtils.tryCast(task.currentNamespace(), BasicSchema.class);
    return new ScriptingResult(service.generate(new ScriptingTask(task.elements(), ScriptingTask.Kind.CREATE, scope, Collections.emptySet())));
  }

  /** The project's scripting service of the model's server over the database, or null where it has none. */
  private static AbstractScriptingService<?, ?, ?> service(BasicModel model, BasicDatabase database) {
    if (model instanceof ExasolModel && database instanceof ExasolDatabase) {
      return new ExasolScriptingService((ExasolModel)model, (ExasolDatabase)database);
    }
    if (model instanceof PostgresBaseModel && database instanceof PostgresBaseDatabase) {
      return new PostgresBaseScriptingService<PostgresBaseModel, PostgresBaseDatabase, PostgresBaseSchema>((PostgresBaseModel)model, (PostgresBaseDatabase)database) {
      };
    }
    return null;
  }
}

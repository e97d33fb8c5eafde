/*
 * Runs JPA console requests for one persistence unit through a remote facade obtained from
 * JpaConnectionManager. When the entity manager is missing or closed, it rebuilds the chain. First
 * it writes a temporary persistence descriptor under the facade's persistence root, built from a
 * bundled template and the unit's model: classes, mapping files, jar files, data source connection
 * properties and unit properties. Then it creates an entity manager factory and an entity manager
 * for the unit's name. Query, SQL and DDL requests from the base class's worker thread all pass
 * through ensureInitialized. dispose releases the connection and deletes the temporary descriptor
 * and any directories it leaves empty.
 */
package com.intellij.jpa.engine;

import com.intellij.facet.Facet;
import com.intellij.javaee.JavaeePersistenceDescriptorsConstants;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.model.common.persistence.mapping.Entity;
import com.intellij.javaee.model.xml.persistence.Persistence;
import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.javaee.model.xml.persistence.PersistenceUnitTransactionType;
import com.intellij.javaee.model.xml.persistence.Property;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.jpa.JpaImplementationProvider;
import com.intellij.jpa.model.annotations.mapping.JamEntityMappings;
import com.intellij.jpa.remote.JpaFacade;
import com.intellij.jpa.remote.RemoteEntityManager;
import com.intellij.jpa.remote.RemoteEntityManagerFactory;
import com.intellij.jpa.remote.RemoteQuery;
import com.intellij.jpa.util.JpaUtil;
import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFile;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.compiler.CompilerPaths;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.PersistenceHelper;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistenceMappings;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.manipulators.PersistenceUnitManipulator;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.GenericValue;
import com.intellij.util.xml.ModelMergerUtil;

import gnu.trove.THashSet;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpaEngine extends JpaEngineBase {
  private static Logger LOG = Logger.getInstance("com.intellij.jpa.engine.JpaEngine");
  /**
   * Descriptor file last written by createJpaConfig; null when none was written or after
   * removeTemporaryFiles.
   */
  private File myTemporaryJpaConfig;
  /**
   * The facade, factory and manager are set together by ensureInitialized; terminate clears only
   * the facade.
   */
  private JpaFacade myFacade;
  private RemoteEntityManagerFactory myEntityManagerFactory;
  private RemoteEntityManager myEntityManager;

  /**
   * True only when the class resolves in the module's scope and comes from library classes, not
   * from module sources.
   */
  public static boolean isAvailable(Module module) {
    return isClassAvailable(module, "javax.persistence.EntityManager");
  }

  public JpaEngine(PersistencePackageAsVirtualFile unitFile, ConsoleRunConfiguration configuration) {
    super(unitFile, configuration);
  }

  /**
   * Asks the connection manager, not the entity manager, so an open remote manager does not count
   * once the connection is released.
   */
  public boolean isStarted() {
    return JpaConnectionManager.getInstance(myConfiguration.getProject()).getActiveConfigurations(myUnitFile).contains(myConfiguration);
  }

  public void terminate() {
    JpaConnectionManager.getInstance(myConfiguration.getProject()).releaseConnection(myUnitFile, myConfiguration);
    myFacade = null;
  }

  /**
   * A null manager (first call) and a closed one both reach the catch, which rebuilds connection,
   * descriptor, factory and manager in that order. The descriptor is written before the factory is
   * created for the unit name, and exceptions from the rebuild propagate to the caller.
   */
  private void ensureInitialized() throws Exception {
    try {
      if (!myEntityManager.isOpen()) {
        throw new IllegalStateException();
      }
    }
    catch (Exception e) {
      myFacade = JpaConnectionManager.getInstance(myConfiguration.getProject()).getConnection(myUnitFile, myConfiguration);
      createJpaConfig(myFacade.getPersistenceRoot());
      myEntityManagerFactory = myFacade.createEntityManagerFactory(myUnitFile.getElementName());
      myEntityManager = myEntityManagerFactory.createEntityManager();
    }
  }

  protected RemoteQuery createQuery(String query) throws Exception {
    ensureInitialized();
    return myEntityManager.createQuery(query);
  }

  /**
   * Prints the SQL for the given query and brings the output forward; failures go to
   * handleException instead of being thrown to the worker task.
   */
  protected void getGenerateSqlInner(String hqlQuery) {
    try {
      ensureInitialized();
      String sql = myEntityManager.generateSql(hqlQuery);
      myOutputHandler.print(sql);
      myOutputHandler.forceSelect();
    }
    catch (Exception e) {
      handleException(e);
    }
  }

  protected void getGeneratedDdlInner() {
    try {
      ensureInitialized();
      myOutputHandler.print(myEntityManager.generateSchemaScript());
      myOutputHandler.forceSelect();
    }
    catch (Exception e) {
      handleException(e);
    }
  }

  @Override
  public void dispose() {
    // The base shuts down the executor first, then the connection is released, then the descriptor
    // is deleted.
    super.dispose();
    terminate();
    removeTemporaryFiles();
  }

  /**
   * Walks upward from the descriptor and deletes each entry while it is a file or an empty
   * directory. It stops at the first entry that is non-empty or fails to delete, and at the
   * project's generated data directory, so only directories the descriptor alone kept alive are
   * removed.
   */
  private void removeTemporaryFiles() {
    if (myTemporaryJpaConfig != null) {
      File generatedDataDirectory = CompilerPaths.getGeneratedDataDirectory(myConfiguration.getProject());
      for (File tmp = myTemporaryJpaConfig; tmp != null && !tmp.equals(generatedDataDirectory); tmp = tmp.getParentFile()) {
        // Files get no listing and count as deletable; a directory whose listing is null is also
        // tried.
        File[] files = tmp.isFile() ? null : tmp.listFiles();
        if ((files == null || files.length <= 0) && tmp.delete()) {
          continue;
        }
        break;
      }
      // Cleared even when the walk stopped early, so nothing is retried later.
      myTemporaryJpaConfig = null;
    }
  }

  private void createJpaConfig(final String unitRoot) {
    // Any previous descriptor is removed first, so each rebuild leaves at most one on disk.
    removeTemporaryFiles();
    // Blocks until indexing ends, so the read action below can resolve the unit, its facet and
    // their model.
    DumbService.getInstance(myConfiguration.getProject()).waitForSmartMode();
    myTemporaryJpaConfig = ApplicationManager.getApplication().runReadAction(new Computable<File>() {
      @Nullable
      public File compute() {
        PersistencePackage unit = myUnitFile.findElement();
        Facet facet = myUnitFile.getFacetPointer().getFacet();
        if (unit != null && facet instanceof PersistenceFacet && !facet.getModule().isDisposed()) {
          return createTemporaryJpaConfig((PersistenceFacet)facet, unit, unitRoot);
        }
        // No descriptor is written when the unit no longer exists, the facet is not a persistence
        // facet, or its module is disposed; the field then becomes null.
        return null;
      }
    });
  }

  /**
   * Builds the descriptor in memory only: the template is parsed as XML, one persistence unit
   * copied from the given unit is added, and the resulting text is returned without being written
   * anywhere.
   */
  public static String createPersistenceXmlText(PersistenceFacet facet, PersistencePackage unit) {
    final Project project = facet.getModule().getProject();
    final Pair<String,Set<String>> template = loadJpaTemplate();
    XmlFile xmlFile = (XmlFile)PsiFileFactory.getInstance(project).createFileFromText(
      JavaeePersistenceDescriptorsConstants.PERSISTENCE_XML_META_DATA.getFileName(), StdFileTypes.XML, template.first
    );
    DomFileElement<Persistence> fileElement = DomManager.getDomManager(project).getFileElement(xmlFile, Persistence.class);
    assert fileElement != null;
    final DomElement parent = unit instanceof PersistenceUnit ? ((PersistenceUnit)unit).getParent() : null;
    // The version comes from the enclosing persistence element when the unit has one, otherwise
    // "2.0"; an empty value leaves the template's version as it is.
    final String versionString = parent instanceof Persistence ? ((Persistence)parent).getVersion().getStringValue() : "2.0";
    if (StringUtil.isNotEmpty(versionString)) {
      fileElement.getRootElement().getVersion().setStringValue(versionString);
    }
    PersistenceUnit pu = fileElement.getRootElement().addPersistenceUnit();
    pu.getName().setStringValue(unit.getName().getValue());
    pu.getExcludeUnlistedClasses().setStringValue(unit.getModelHelper().getExcludeUnlistedClasses().getStringValue());
    final JpaImplementationProvider provider = JpaUtil.findJpaProvider(facet, unit, true);
    // Without a provider no provider element is written.
    if (provider != null) {
      pu.getProvider().setStringValue(provider.getProviderClassName());
    }
    // Always resource-local, whatever transaction type the unit itself declares.
    pu.getTransactionType().setValue(PersistenceUnitTransactionType.RESOURCE_LOCAL);

    for (GenericValue<PsiFile> value : unit.getModelHelper().getJarFiles()) {
      pu.addJarFile().setStringValue(value.getStringValue());
    }
    for (GenericValue<PersistenceMappings> value : unit.getModelHelper().getMappingFiles(PersistenceMappings.class)) {
      pu.addMappingFile().setStringValue(value.getStringValue());
    }

    for (String name : getMappedClasses(unit.getModelHelper().getClasses(), unit, facet)) {
      pu.addClass().setStringValue(name);
    }

    // Starts from the template's ignore set, a new set on each loadJpaTemplate call, so adding
    // names here affects only this call.
    Set<String> filteredProperties = template.second;
    final String dataSourceId = facet.getDataSourceId(unit);
    // For a local data source with a manipulator, connection properties are written from the data
    // source. Every property name now present joins the filter, so a unit property with the same
    // name is not added a second time.
    if (dataSourceId != null) {
      DataSource dataSource = DataSourceManager.getInstance(xmlFile.getProject()).getDataSourceByID(dataSourceId);
      if (dataSource instanceof LocalDataSource) {
        LocalDataSource localDataSource = (LocalDataSource)dataSource;
        PersistenceUnitManipulator manipulator = PersistenceHelper.getHelper().getManipulatorsRegistry().getManipulator(pu, PersistenceUnitManipulator.class);
        if (manipulator != null) {
          manipulator.setConnectionProperties(localDataSource);
          for (Property property : pu.getProperties().getProperties()) {
            filteredProperties.add(property.getName().getStringValue());
          }
        }
      }
    }
    Properties properties = unit.getModelHelper().getPersistenceUnitProperties();
    for (Object key : properties.keySet()) {
      String name = (String)key;
      // Names from template ignore markers or data source connection properties are skipped; for
      // example, if the data source wrote a property named "a", the unit's own "a" is dropped.
      if (filteredProperties.contains(name)) continue;
      Property property = pu.getProperties().addProperty();
      property.getName().setValue(name);
      property.getValue().setStringValue(properties.getProperty(name));
    }

    return xmlFile.getText();
  }

  /**
   * Writes the text to unitRoot/META-INF under the descriptor file name, creating missing
   * directories. On IOException it reports the error but still returns the file, so
   * removeTemporaryFiles later tries to delete whatever exists.
   */
  private File createTemporaryJpaConfig(PersistenceFacet facet, PersistencePackage unit, String unitRoot) {
    final String fileName = JavaeePersistenceDescriptorsConstants.PERSISTENCE_XML_META_DATA.getFileName();
    final String text = createPersistenceXmlText(facet, unit);
    final File metaInf = new File(unitRoot, "META-INF");
    File file = new File(metaInf, fileName);
    try {
      file.getParentFile().mkdirs();
      FileUtil.writeToFile(file, text);
    }
    catch (IOException e) {
      myOutputHandler.error(null, e);
    }
    return file;
  }

  /**
   * Collects names from the explicit class list, skipping null values; the set removes duplicates.
   * Only an empty list falls back to entity classes from the annotation model of the facet's
   * mappings. A list whose values are all null yields an empty set with no fallback.
   */
  public static Set<String> getMappedClasses(final List<? extends GenericValue<PsiClass>> classes, PersistencePackage unit, PersistenceFacet facet) {
    final THashSet<String> classNames = new THashSet<String>();
    for (GenericValue<PsiClass> value : classes) {
      ContainerUtil.addIfNotNull(value.getStringValue(), classNames);
    }
    if (classes.isEmpty()) {
      JamEntityMappings jamMappings = ModelMergerUtil.getImplementation(facet.getEntityMappings(unit), JamEntityMappings.class);
      if (jamMappings != null) {
        for (Entity entity : jamMappings.getEntities()) {
          ContainerUtil.addIfNotNull(entity.getClazz().getStringValue(), classNames);
        }
      }
    }
    return classNames;
  }

  @NotNull
  public static Pair<String,Set<String>> loadJpaTemplate() {
    String template;
    try {
      template = FileUtil.loadTextAndClose(JpaEngine.class.getResourceAsStream("console-persistence.xml"));
    }
    catch (IOException e) {
      LOG.error(e);
      template = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                 "<persistence xmlns=\"http://java.sun.com/xml/ns/persistence\"/>";
    }

    final Matcher matcher = Pattern.compile("<!-- ignore: (.*) -->").matcher(template);
    final Set<String> strings = new THashSet<String>();
    while (matcher.find()) {
      strings.add(matcher.group(1).trim());
    }
    return Pair.create(template, strings);
  }
}

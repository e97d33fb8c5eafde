/*
 * Resolves Spring MVC view names to Tiles definitions in the files that Tiles configurer beans
 * list in their definitions property. The package-level processTiles finds each configurer class
 * and its beans, and processTilesConfigurer turns each bean's file references into a set of Tiles
 * XML files. The private processTiles then turns each file into a cached map from definition name
 * to DOM anchor and hands it to a callback. resolveView, resolveFinalView and getAllViews are such
 * callbacks; the first two stop at the first map that gives a result.
 */
package com.intellij.spring.web.mvc.tiles;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.javaee.web.WebUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.jsp.WebDirectoryElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.contexts.model.SpringModel;
import com.intellij.spring.model.utils.SpringPropertyUtils;
import com.intellij.spring.model.xml.beans.ListOrSet;
import com.intellij.spring.model.xml.beans.SpringBaseBeanPointer;
import com.intellij.spring.model.xml.beans.SpringProperty;
import com.intellij.spring.model.xml.beans.SpringPropertyDefinition;
import com.intellij.spring.model.xml.beans.SpringValue;
import com.intellij.spring.web.mvc.SpringMVCModel;
import com.intellij.spring.web.mvc.views.ViewResolver;
import com.intellij.struts.StrutsPluginDomFactory;
import com.intellij.struts.StrutsProjectComponent;
import com.intellij.struts.TilesModel;
import com.intellij.struts.dom.tiles.Definition;
import com.intellij.struts.dom.tiles.Put;
import com.intellij.struts.dom.tiles.TilesDefinitions;
import com.intellij.util.Processor;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.hash.HashSet;
import com.intellij.util.xml.DomAnchor;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomService;
import com.intellij.util.xml.DomUtil;

import icons.StrutsIcons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class TilesViewResolver extends ViewResolver {
  /**
   * The Spring model searched for Tiles configurers on every call; it is the only state the
   * resolver keeps.
   */
  private final SpringModel myModel;

  TilesViewResolver(SpringModel model) {
    myModel = model;
  }

  @Override
  public PsiElement resolveView(final String viewName, SpringMVCModel context) {
    Ref<PsiElement> ref = new Ref<PsiElement>();
    processTiles(new Processor<Map<String, DomAnchor<Definition>>>() {
      public boolean process(Map<String, DomAnchor<Definition>> stringDomAnchorMap) {
        // A name missing from this file's map, or an anchor whose PSI element is gone, lets the
        // search go on to the next file.
        DomAnchor<Definition> anchor = stringDomAnchorMap.get(viewName);
        if (anchor != null) {
          final PsiElement psiElement = anchor.getPsiElement();
          if (psiElement != null) {
            ref.set(psiElement);
            // Returning false stops all remaining files and beans once a match is found.
            return false;
          }
        }
        return true;
      }
    }, context, myModel);
    return ref.get();
  }

  @Override
  public PsiElement resolveFinalView(final String viewName, final SpringMVCModel context) {
    Ref<PsiFile> ref = new Ref<PsiFile>();
    processTiles(new Processor<Map<String, DomAnchor<Definition>>>() {
      public boolean process(Map<String, DomAnchor<Definition>> stringDomAnchorMap) {
        DomAnchor<Definition> anchor = stringDomAnchorMap.get(viewName);
        if (anchor != null) {
          // Unlike resolveView, this needs the DOM element so it can walk the definition's puts
          // down to a web file.
          final Definition definition = anchor.retrieveDomElement();

          // A definition whose puts name no web file does not end the search, so later maps
          // holding the same name are still tried.
          PsiFile element = processDefinition(definition, context);
          if (element != null) {
            ref.set(element);
            return false;
          }
        }
        return true;
      }
    }, context, myModel);
    return ref.get();
  }

  @Nullable
  private static PsiFile processDefinition(final Definition definition, final SpringMVCModel context) {
    if (definition != null) {
      final List<Put> puts = definition.getAllPuts();
      for (Put put : puts) {
        final Definition inner = put.getDefinition();
        final PsiFile directoryElement = processDefinition(inner, context);
        if (directoryElement != null) {
          return directoryElement;
        }
        String value = put.getValue();
        // When getValue gives null or empty text, the string of the put's value attribute is used
        // instead.
        if (StringUtil.isEmpty(value)){
          value = put.getAttributeValue().getStringValue();
        }

        if (value != null && StringUtil.isNotEmpty(value)) {
          // The value is read as a path inside the web facet; a value that names nothing there,
          // such as plain text, is skipped and the next put is tried.
          final WebDirectoryElement element = WebUtil.getWebUtil().findWebDirectoryElement(value, context.getWebFacet());
          if (element != null) {
            return element.getOriginalFile();
          }
        }
      }
    }
    return null;
  }


  @Override
  public List<LookupElement> getAllViews(SpringMVCModel context) {
    // Collects one completion item per definition in every Tiles file; the callback always returns
    // true, so no file is skipped.
    final List<LookupElement> elements = new ArrayList<LookupElement>();
    processTiles(new Processor<Map<String, DomAnchor<Definition>>>() {
      public boolean process(Map<String, DomAnchor<Definition>> stringDomAnchorMap) {
        for (Map.Entry<String, DomAnchor<Definition>> entry: stringDomAnchorMap.entrySet()) {
          final DomAnchor<Definition> domAnchor = entry.getValue();
          final Definition definition = domAnchor.retrieveDomElement();
          // Anchors whose DOM element can no longer be retrieved are left out.
          if (definition == null) continue;
          // A name defined in two files gives two items, told apart by the file name shown as type
          // text.
          final LookupElementBuilder lookupElement =
            LookupElementBuilder
              .create(definition.getXmlTag(), entry.getKey())
              .withIcon(StrutsIcons.Tiles.Tile)
              .withTypeText(domAnchor.getContainingFile().getName());
          elements.add(lookupElement);
        }
        return true;
      }
    }, context, myModel);
    return elements;
  }

  @Override
  public String bindToElement(PsiElement element) {
    //MAKE: bind file path or tiles name
    return null;
  }

  @NotNull
  @Override
  public String handleElementRename(String newElementName) {
    return newElementName;
  }

  /**
   * Adapts per-bean file sets into per-file definition maps; context supplies the project for the
   * cache manager.
   */
  private static void processTiles(Processor<Map<String, DomAnchor<Definition>>> processor, final SpringMVCModel context, final SpringModel model) {
    processTiles(model, new Processor<Set<XmlFile>>() {
      public boolean process(Set<XmlFile> files) {
        // The project comes from the web facet's module, so context must carry a facet with a
        // module.
        final CachedValuesManager cachedValuesManager = CachedValuesManager.getManager(context.getWebFacet().getModule().getProject());
        for (XmlFile file : files) {
          final CachedValueProvider<Map<String, DomAnchor<Definition>>> provider = new CachedValueProvider<Map<String, DomAnchor<Definition>>>(){
            public CachedValueProvider.Result<Map<String, DomAnchor<Definition>>> compute() {
              final HashMap<String, DomAnchor<Definition>> map = new HashMap<String, DomAnchor<Definition>>();
              // A file with no TilesDefinitions DOM root gives an empty map rather than null.
              final DomFileElement<TilesDefinitions> fileElement = DomManager.getDomManager(file.getProject()).getFileElement(file, TilesDefinitions.class);
              if (fileElement != null) {
                for (Definition definition: fileElement.getRootElement().getDefinitions()) {
                  // Two definitions with the same name in one file overwrite each other, so the
                  // later one from getDefinitions keeps the name; a definition without a name goes
                  // under the null key.
                  final String name = definition.getName().getStringValue();
                  map.put(name, DomService.getInstance().createAnchor(definition));
                }
              }
              // The file is the only dependency, so the map stays valid until that file changes.
              return new CachedValueProvider.Result<Map<String, DomAnchor<Definition>>>(map, file);
            }
          };
          // The map is stored on the file, so it is built once and reused by all three view
          // methods until the file changes.
          final Map<String, DomAnchor<Definition>> definitions = cachedValuesManager.getCachedValue(file, provider);

          // A false result ends this bean's files and all the remaining beans.
          if (!processor.process(definitions)) return false;
        }
        return true;
      }
    });
  }

  /**
   * Finds each known configurer class visible from the model's module, its dependencies and
   * libraries, and feeds the Tiles files of its beans to consumer until consumer returns false.
   * The model must have a module, since both the scope and the project come from it.
   */
  static void processTiles(final SpringModel model, final Processor<Set<XmlFile>> consumer) {
    final Module module = model.getModule();
    final GlobalSearchScope searchScope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module);
    final JavaPsiFacade facade = JavaPsiFacade.getInstance(module.getProject());
    for (String configurerClass : TilesConfigurerDefinitionsConverter.CONFIGURER_CLASSES) {
      final PsiClass tilesConfigurer = facade.findClass(configurerClass, searchScope);
      if (tilesConfigurer != null) {
        // A stop requested inside one configurer class also prevents the later classes in
        // CONFIGURER_CLASSES from being searched.
        if (!processTilesConfigurer(model, consumer, tilesConfigurer)) return;
      }
    }
  }

  private static boolean processTilesConfigurer(SpringModel model, Processor<Set<XmlFile>> consumer, PsiClass tilesConfigurer) {
    // Beans whose effective class is the configurer or a subclass of it are visited in the order
    // the model returns them.
    final List<SpringBaseBeanPointer> pointers = model.findBeansByEffectivePsiClassWithInheritance(tilesConfigurer);
    for (SpringBaseBeanPointer pointer : pointers) {
      final SpringPropertyDefinition property = SpringPropertyUtils.findPropertyByName(pointer.getSpringBean(), "definitions");
      // Beans without a definitions property, or whose definition is not a SpringProperty, are
      // skipped.
      if (!(property instanceof SpringProperty)) continue;
      final SpringProperty springProperty = (SpringProperty)property;
      final List<XmlElement> referenceElements = new SmartList<XmlElement>();
      // A value attribute supplies its single path; otherwise the list, set and array children are
      // gathered.
      final String valueAttribute = property.getValueElement().getStringValue();
      if (valueAttribute != null) {
        referenceElements.add(springProperty.getValueAttr().getXmlAttributeValue());
      }
      else {
        collectCollectionProperties(referenceElements, springProperty);
      }
      Set<VirtualFile> files = new HashSet<VirtualFile>();
      for (XmlElement referenceElement : referenceElements) {
        // Only poly-variant references are followed, since one reference may resolve to several
        // files.
        for (PsiReference reference : referenceElement.getReferences()) {
          if (reference instanceof PsiPolyVariantReference) {
            final ResolveResult[] results = ((PsiPolyVariantReference)reference).multiResolve(false);
            for (ResolveResult result : results) {
              final PsiElement resolve = result.getElement();
              // Only file system items give files, and the set keeps a file reached by several
              // references just once.
              if (resolve instanceof PsiFileSystemItem) {
                final PsiFileSystemItem file = (PsiFileSystemItem)resolve;
                ContainerUtil.addIfNotNull(files, file.getVirtualFile());
              }
            }
          }
        }
      }

      final PsiManager psiManager = PsiManager.getInstance(model.getProject());
      final StrutsPluginDomFactory<TilesDefinitions, TilesModel> tilesFactory = StrutsProjectComponent.getInstance(model.getProject()).getTilesFactory();
      final Set<XmlFile> foundFiles = new HashSet<XmlFile>(files.size());
      for (VirtualFile file : files) {
        PsiFile psiFile = psiManager.findFile(file);
        if (psiFile instanceof XmlFile) {
          // A file is kept only if the Tiles DOM factory finds a root in it, so other XML files
          // listed in the property are dropped.
          if (tilesFactory.getDomRoot((XmlFile)psiFile) != null) {
            foundFiles.add((XmlFile)psiFile);
          }
        }
      }
      // Each bean gets its own consumer call, even with an empty set, and a false result is passed
      // up to stop the configurer loop.
      if (!consumer.process(foundFiles)) return false;
    }
    return true;
  }

  private static void collectCollectionProperties(List<XmlElement> referenceElements, SpringProperty springProperty) {
    // Every form present is collected, in list, set, array order.
    if (DomUtil.hasXml(springProperty.getList())) {
      collect(referenceElements, springProperty.getList());
    }
    if (DomUtil.hasXml(springProperty.getSet())) {
      collect(referenceElements, springProperty.getSet());
    }
    if (DomUtil.hasXml(springProperty.getArray())) {
      collect(referenceElements, springProperty.getArray());
    }
  }

  private static void collect(final List<XmlElement> elements, final ListOrSet list) {
    // Values that have no XML element are skipped.
    for (SpringValue springValue : list.getValues()) {
      ContainerUtil.addIfNotNull(elements, springValue.getXmlElement());
    }
  }
}

/*
 * Feeds go-to-symbol with database elements by walking the tree of every data source in the
 * project, visiting each element and then its children with the same processor. getNames collects
 * the non-empty names, and getItemsByName walks the same tree again and keeps the elements whose
 * name equals the requested one. Both walks descend only through processChildren, so a subclass
 * that overrides it changes what both searches can find. A qualified name is the data source name,
 * a dot, and the element's own qualified name.
 */
package com.intellij.database.psi;

import com.intellij.database.util.DbUtil;
import com.intellij.navigation.GotoClassContributor;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbGoToSymbolProvider implements GotoClassContributor {

  @Override
  @NotNull
  public String[] getNames(Project project, boolean includeNonProjectItems) {
    // A tree set drops names shared by elements in different schemas or data sources and returns
    // the rest in sorted string order.
    final Set<String> result = ContainerUtil.newTreeSet();

    Processor<DbElement> processor = new Processor<DbElement>() {
      @Override
      public boolean process(DbElement dbElement) {
        String name = dbElement.getName();
        if (StringUtil.isNotEmpty(name)) {
          result.add(name);
        }
        // The same processor is passed down, so the whole subtree is visited, and the children's
        // result is passed up so the walk goes on only while it is true.
        return processChildren(dbElement, this);
      }
    };

    ContainerUtil.process(DbPsiFacade.getInstance(project).getDataSources(), processor);
    return ArrayUtil.toStringArray(result);
  }

  @Override
  @NotNull
  public NavigationItem[] getItemsByName(final String name, String pattern, Project project, boolean includeNonProjectItems) {
    final List<NavigationItem> result = ContainerUtil.newArrayList();

    Processor<DbElement> processor = new Processor<DbElement>() {
      @Override
      public boolean process(DbElement dbElement) {
        String elementName = dbElement.getName();
        // Comparing from the requested name means an element with a null name simply does not
        // match instead of failing.
        if (name.equals(elementName)) {
          result.add(dbElement);
        }
        return processChildren(dbElement, this);
      }
    };

    ContainerUtil.process(DbPsiFacade.getInstance(project).getDataSources(), processor);
    return result.toArray(new NavigationItem[result.size()]);
  }
  
  /**
   * Single place where both searches descend, so overriding it narrows or widens the tree they
   * walk.
   */
  protected boolean processChildren(DbElement dbElement, Processor<DbElement> processor) {
    return dbElement.processDbChildren(processor);
  }
  
  @Override
  @Nullable
  public String getQualifiedName(NavigationItem item) {
    if (item instanceof DbElement) {
      DbElement e = (DbElement)item;
      // For example, a data source named db1 and an element whose DbUtil qualified name is s.t
      // give db1.s.t.
      return e.getDataSource().getName() + '.' + DbUtil.getQualifiedName(e);
    }
    return null;
  }

  @Override
  @Nullable
  public String getQualifiedNameSeparator() {
    return ".";
  }
}

/*
 * Wraps an OpenShift project as a tree node whose display name and description are added to the
 * common properties, and whose children are its services. The services are fetched again on every
 * getServices call. Each service node gets this node's context, so its own failures reach the same
 * error handler.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationProperty;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationPropertyImpl;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Project;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Service;
import com.openshift.restclient.OpenShiftException;
import com.openshift.restclient.model.IProject;
import com.openshift.restclient.model.IService;

import java.util.ArrayList;
import java.util.List;

/**
 * A project with its services; null for the services when listing them fails.
 */
public class OS3ProjectImpl extends OS3ApplicationBase implements OS3Project {

  private final IProject myProject;

  public OS3ProjectImpl(IProject project, OS3Context context) {
    super(project, context, new OS3ApplicationProperty[]{
      new OS3ApplicationPropertyImpl("Display Name", project.getDisplayName()),
      new OS3ApplicationPropertyImpl("Description", project.getDescription())
    });
    myProject = project;
  }

  @Override
  public OS3Service[] getServices() {
    return new ApiTask<OS3Service[]>(getContext().getErrorHandler()) {
      @Override
      protected OS3Service[] doPerform() throws OpenShiftException {
        List<OS3Service> result = new ArrayList<>();
        // Asks the client for this project's resources of kind Service; a project with no services
        // gives an empty array, not null.
        for (IService service : myProject.<IService>getResources("Service")) {
          result.add(new OS3ServiceImpl(service, getContext()));
        }
        return result.toArray(new OS3Service[0]);
      }
    }.perform();
  }
}

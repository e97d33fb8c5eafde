// Stand-in for the Cloud Foundry Java client (its pre-1.0 API, which no served package has): the called members, as JSON
// over HTTP to the cloud controller through Spring's REST template (failures are its RestClientExceptions).
package org.cloudfoundry.client.lib;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A client of one cloud controller. Logging in trades the account's password for a token (POST /users/{email}/tokens)
 * that every later request carries; applications are at /apps, the account's services at /services, the kinds of
 * service and the cloud's limits at /info.
 */
public class CloudFoundryClient {
  private final Gson myGson = new Gson();
  private final RestTemplate myRestTemplate = new RestTemplate();
  private final String myUrl;
  private final String myEmail;
  private final String myPassword;
  private String myToken;

  public CloudFoundryClient(String cloudControllerUrl) throws MalformedURLException {
    this(null, null, cloudControllerUrl);
  }

  public CloudFoundryClient(String email, String password, String cloudControllerUrl) throws MalformedURLException {
    myUrl = new URL(cloudControllerUrl).toString();
    myEmail = email;
    myPassword = password;
  }

  public void login() {
    Map<String, String> body = new LinkedHashMap<>();
    body.put("password", myPassword);
    myToken = myGson.fromJson(request(HttpMethod.POST, "/users/" + myEmail + "/tokens", body), JsonObject.class).get("token").getAsString();
  }

  public void logout() {
    myToken = null;
  }

  public void register(String email, String password) {
    Map<String, String> body = new LinkedHashMap<>();
    body.put("email", email);
    body.put("password", password);
    request(HttpMethod.POST, "/users", body);
  }

  public int[] getApplicationMemoryChoices() {
    return myGson.fromJson(info().get("memoryChoices"), int[].class);
  }

  /** The cloud's default memory for applications of the framework, else its smallest choice. */
  public int getDefaultApplicationMemory(String framework) {
    JsonObject info = info();
    JsonObject defaults = info.getAsJsonObject("defaultMemory");
    return defaults != null && framework != null && defaults.has(framework) ? defaults.get(framework).getAsInt()
                                                                            : myGson.fromJson(info.get("memoryChoices"), int[].class)[0];
  }

  private JsonObject info() {
    return myGson.fromJson(request(HttpMethod.GET, "/info", null), JsonObject.class);
  }

  public List<CloudApplication> getApplications() {
    return myGson.fromJson(request(HttpMethod.GET, "/apps", null), new TypeToken<List<CloudApplication>>() {}.getType());
  }

  public CloudApplication getApplication(String appName) {
    return myGson.fromJson(request(HttpMethod.GET, "/apps/" + appName, null), CloudApplication.class);
  }

  public void createApplication(String appName, String framework, int memory, List<String> uris, List<String> serviceNames) {
    CloudApplication application = new CloudApplication(appName, framework, memory, uris, serviceNames);
    request(HttpMethod.POST, "/apps", application);
  }

  /** Sends the application's file (a WAR) as it is. */
  public void uploadApplication(String appName, String file) throws IOException {
    // The file goes up as one octet-stream body, whereas the library's client sends a multipart
    // upload that also lists the archive's resources.
    HttpHeaders headers = headers();
    headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
    myRestTemplate.exchange(myUrl + "/apps/" + appName + "/application", HttpMethod.PUT,
                            new HttpEntity<>(Files.readAllBytes(Paths.get(file)), headers), String.class);
  }

  public void startApplication(String appName) {
    CloudApplication application = getApplication(appName);
    application.setState(CloudApplication.AppState.STARTED);
    application.setDebug(null);
    updateApplication(application);
  }

  public void debugApplication(String appName, CloudApplication.DebugMode mode) {
    CloudApplication application = getApplication(appName);
    application.setState(CloudApplication.AppState.STARTED);
    application.setDebug(mode);
    updateApplication(application);
  }

  public void stopApplication(String appName) {
    CloudApplication application = getApplication(appName);
    application.setState(CloudApplication.AppState.STOPPED);
    updateApplication(application);
  }

  public void updateApplicationMemory(String appName, int memory) {
    CloudApplication application = getApplication(appName);
    application.setMemory(memory);
    updateApplication(application);
  }

  public void updateApplicationInstances(String appName, int instances) {
    CloudApplication application = getApplication(appName);
    application.setInstances(instances);
    updateApplication(application);
  }

  public void updateApplicationServices(String appName, List<String> services) {
    CloudApplication application = getApplication(appName);
    application.setServices(services);
    updateApplication(application);
  }

  private void updateApplication(CloudApplication application) {
    request(HttpMethod.PUT, "/apps/" + application.getName(), application);
  }

  public void deleteApplication(String appName) {
    request(HttpMethod.DELETE, "/apps/" + appName, null);
  }

  public InstancesInfo getApplicationInstances(String appName) {
    return myGson.fromJson(request(HttpMethod.GET, "/apps/" + appName + "/instances", null), InstancesInfo.class);
  }

  public List<ServiceConfiguration> getServiceConfigurations() {
    return myGson.fromJson(request(HttpMethod.GET, "/info/services", null), new TypeToken<List<ServiceConfiguration>>() {}.getType());
  }

  public List<CloudService> getServices() {
    return myGson.fromJson(request(HttpMethod.GET, "/services", null), new TypeToken<List<CloudService>>() {}.getType());
  }

  public void createService(CloudService service) {
    request(HttpMethod.POST, "/services", service);
  }

  public void deleteService(String service) {
    request(HttpMethod.DELETE, "/services/" + service, null);
  }

  private HttpHeaders headers() {
    HttpHeaders headers = new HttpHeaders();
    if (myToken != null) headers.set(HttpHeaders.AUTHORIZATION, myToken);
    return headers;
  }

  /** The answer's text; a body is sent as JSON. */
  private String request(HttpMethod method, String path, Object body) {
    HttpHeaders headers = headers();
    headers.setContentType(MediaType.APPLICATION_JSON);
    return myRestTemplate.exchange(myUrl + path, method, new HttpEntity<>(body == null ? null : myGson.toJson(body), headers), String.class).getBody();
  }
}

/*
 * Hands out the student calls; getInstance builds a new proxy every time, reading the base URL
 * anew.
 */
package dynamic.school.student.api;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.network.MyNetworkClient;

/**
 * The student API's client, made by ServiceFactory.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static MyNetworkClient getInstance() {
        return ServiceFactory.create(MyNetworkClient.class);
    }
}

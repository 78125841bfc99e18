/*
 * Holds a service factory built once at class load and a ping call created from it.
 */
package unnamed;

public class ApiClients {

    public static final ServiceFactory FACTORY = ServiceFactory.create(BiziKeys.decode(""));

    public static Call<Void> PING = ApiClients.FACTORY.createService(ServiceEndpoint.decode(""), int.class);

}

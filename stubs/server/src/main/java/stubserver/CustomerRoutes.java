package stubserver;

/**
 * Customers and their follow-up records.
 */
public class CustomerRoutes {

    static void register(StubServer stub) {
    }
}

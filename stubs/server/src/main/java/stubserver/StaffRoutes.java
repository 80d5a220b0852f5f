package stubserver;

/**
 * Staff, stores, and rewards and punishments.
 */
public class StaffRoutes {

    static void register(StubServer stub) {
    }
}

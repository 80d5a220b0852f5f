package stubserver;

/**
 * Housekeepers: their profiles, the collected and entered lists, statuses and snapshots.
 */
public class HousekeeperRoutes {

    static void register(StubServer stub) {
    }
}

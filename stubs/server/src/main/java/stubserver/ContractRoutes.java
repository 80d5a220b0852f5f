package stubserver;

/**
 * Contracts: the list, saving, statuses, photos and deletion.
 */
public class ContractRoutes {

    static void register(StubServer stub) {
    }
}

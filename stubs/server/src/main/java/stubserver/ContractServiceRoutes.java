package stubserver;

/**
 * Contract services: housekeeper replacement, income and expense records, complaints and schedules.
 */
public class ContractServiceRoutes {

    static void register(StubServer stub) {
    }
}

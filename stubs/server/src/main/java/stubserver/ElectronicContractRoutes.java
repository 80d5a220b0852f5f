package stubserver;

/**
 * Electronic contracts: certification, templates, the company's remaining count and signing.
 */
public class ElectronicContractRoutes {

    static void register(StubServer stub) {
    }
}

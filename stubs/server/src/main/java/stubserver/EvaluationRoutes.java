package stubserver;

/**
 * Housekeeper evaluations and teacher notes, the remote interview room and door-service certificates.
 */
public class EvaluationRoutes {

    static void register(StubServer stub) {
    }
}

// Part of the stand-in server (StandInServer): the calls of the insurance screens.
package standin;

final class InsuranceRoutes {

    private InsuranceRoutes() {
    }

    static void register(StandInServer server) {
    }
}

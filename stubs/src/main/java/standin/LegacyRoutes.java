// Part of the stand-in server (StandInServer): the calls of the legacy screens.
package standin;

final class LegacyRoutes {

    private LegacyRoutes() {
    }

    static void register(StandInServer server) {
    }
}

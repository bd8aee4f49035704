// Part of the stand-in server (StandInServer): the calls of the map screens.
package standin;

final class MapRoutes {

    private MapRoutes() {
    }

    static void register(StandInServer server) {
    }
}

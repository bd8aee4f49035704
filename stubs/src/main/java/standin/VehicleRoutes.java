// Part of the stand-in server (StandInServer): the calls of the vehicle screens.
package standin;

final class VehicleRoutes {

    private VehicleRoutes() {
    }

    static void register(StandInServer server) {
    }
}

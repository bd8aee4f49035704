// Part of the stand-in server (StandInServer): the calls of the drive screens.
package standin;

final class DriveRoutes {

    private DriveRoutes() {
    }

    static void register(StandInServer server) {
    }
}

// Part of the stand-in server (StandInServer): the calls of the account screens.
package standin;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
    }
}

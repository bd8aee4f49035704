// Part of the stand-in server (StandInServer): the calls of the message screens.
package standin;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(StandInServer server) {
    }
}

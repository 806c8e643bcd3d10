/*
 * Background loop that opens a listening socket on the given port, stores it in the owning panel,
 * and accepts clients one at a time for as long as the panel's workerThread field is non-null.
 * Each accepted socket goes to a new ClientSession with the panel's password, while the panel's
 * status label shows a connecting message.
 */
package app.ui;

import java.net.Socket;

import lib.util.Platform;

class ConnectThread
    extends Thread
{

    // ------------------------------------------------------------------------
    // Members

    private final ServerPanel owner;
    private final Integer port;

    // ------------------------------------------------------------------------
    // Constructor

    ConnectThread(
        ServerPanel owner,
        Integer port)
    {
        super();
        this.owner = owner;
        this.port = port;
    }

    // ------------------------------------------------------------------------
    // Thread

    @Override
    public void run()
    {
        try {
            owner.serverSocket = Sockets.createServerSocket(this.port.intValue());
            // Clearing owner.workerThread stops the loop only after the pending accept returns;
            // any exception from accept or the session also leaves the loop.
            while (owner.workerThread != null) {
                Socket sock = Sockets.accept(owner.serverSocket);
                owner.reverseStatus.setText("  -  Connecting...");
                // The session is built inline, so the next client is not accepted until this
                // constructor returns.
                new ClientSession(sock, owner.password, false);
                owner.reverseStatus.setText("");
            }
        } catch (Exception e) {
            if (owner.workerThread != null) {
                // - report only if the server was not stopped
                Platform.printError(e);
            }
            // - will drop out of while loop
        }
    }

    // ------------------------------------------------------------------------

}

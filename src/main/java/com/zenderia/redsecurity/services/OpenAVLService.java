package com.zenderia.redsecurity.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Bound scan service of the deep scan. Its client sends 0 with its own messenger as replyTo, 1
 * to start a scan and 6 to stop it; the service answers with the codes DeepScanHandler reads. A
 * scan needs the engine: while the engine is not available, start is answered with -1.
 */
public class OpenAVLService extends Service {

    Messenger client;

    /** Passes the engine's scan messages on to the client. */
    final Handler relay = new ScanRelayHandler(this);

    private final Messenger messenger = new Messenger(new ScanCommandHandler(this));

    void reply(Message message) {
        if (client == null) {
            return;
        }
        try {
            client.send(message);
        } catch (RemoteException e) {
            client = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}

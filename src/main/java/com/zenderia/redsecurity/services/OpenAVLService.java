package com.zenderia.redsecurity.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import unnamed.AvlScanner;

/**
 * Bound scan service of the deep scan. Its client sends 0 with its own messenger as replyTo, 1
 * to start a scan and 6 to stop it; the service answers with the codes DeepScanHandler reads. A
 * scan needs the engine: while the engine is not available, start is answered with -1.
 */
public class OpenAVLService extends Service {

    private Messenger client;

    /** Passes the engine's scan messages on to the client. */
    private final Handler relay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            reply(Message.obtain(msg));
        }
    };

    private final Messenger messenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    client = msg.replyTo;
                    break;
                case 1:
                    if (AvlScanner.initialize(OpenAVLService.this) != 0) {
                        Message error = Message.obtain();
                        error.what = -1;
                        reply(error);
                    } else {
                        AvlScanner.engine.a(OpenAVLService.this, relay, 0);
                    }
                    break;
                case 6:
                    if (AvlScanner.engine != null) {
                        AvlScanner.engine.f();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    });

    private void reply(Message message) {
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

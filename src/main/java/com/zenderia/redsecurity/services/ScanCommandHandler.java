package com.zenderia.redsecurity.services;

import android.os.Handler;
import android.os.Message;

import unnamed.AvlScanner;

/**
 * The scan service's commands from its client: 0 hands over the client's messenger, 1 starts a
 * scan (answered with -1 while the engine is not available) and 6 stops it.
 */
public class ScanCommandHandler extends Handler {

    final OpenAVLService service;

    ScanCommandHandler(OpenAVLService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                service.client = msg.replyTo;
                break;
            case 1:
                if (AvlScanner.initialize(service) != 0) {
                    Message error = Message.obtain();
                    error.what = -1;
                    service.reply(error);
                } else {
                    AvlScanner.engine.a(service, service.relay, 0);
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
}

/*
 * Relays each engine message to OpenAVLService.reply on this handler's thread.
 */
package com.zenderia.redsecurity.services;

import android.os.Handler;
import android.os.Message;

/**
 * Passes the engine's scan messages on to the scan service's client.
 */
public class ScanRelayHandler extends Handler {

    final OpenAVLService service;

    ScanRelayHandler(OpenAVLService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message is copied because the looper recycles msg once handleMessage returns, so the
        // original must not be passed on.
        service.reply(Message.obtain(msg));
    }
}

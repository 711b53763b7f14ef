/*
 * Each tick sends AdCountdown.handler the current remainingSeconds as what, then decrements it: it
 * sends 75 and leaves 74.
 */
package com.galbetia.almanac.util;

import android.os.Message;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {

    public CountdownTask() {
        super();
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = AdCountdown.remainingSeconds--;
        AdCountdown.handler.sendMessage(message);
    }
}

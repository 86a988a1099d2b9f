/*
 * Drives the fade of a SideIndexBar. Each message moves its fadeProgress toward 1 or 0 according
 * to its state, redraws the list and posts the next tick 10 ms later, until the bar is shown or
 * hidden.
 */
package com.solravia.road.widget;

import android.os.Handler;
import android.os.Message;

class FadeHandler extends Handler {
    final SideIndexBar overlay;

    FadeHandler(SideIndexBar overlay) {
        this.overlay = overlay;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (overlay.state) {
            case SideIndexBar.STATE_FADING_IN:
                // Closes a fifth of the remaining gap on each tick: 0, 0.2, 0.36, 0.488 and so on.
                // It passes 0.9 on the eleventh tick and snaps to 1.
                overlay.fadeProgress += 0.2 * (1f - overlay.fadeProgress);
                if (overlay.fadeProgress > 0.9) {
                    overlay.fadeProgress = 1f;
                    overlay.setState(SideIndexBar.STATE_SHOWN);
                }
                overlay.listView.invalidate();
                overlay.scheduleFade(10);
                break;
            case SideIndexBar.STATE_SHOWN:
                // The tick posted just after fading in finishes lands here; if a hide is pending,
                // it starts the fade-out.
                if (overlay.hidePending) {
                    overlay.setState(SideIndexBar.STATE_FADING_OUT);
                }
                break;
            case SideIndexBar.STATE_FADING_OUT:
                overlay.fadeProgress -= 0.2 * (overlay.fadeProgress);
                if (overlay.fadeProgress < 0.1) {
                    overlay.fadeProgress = 0f;
                    overlay.setState(SideIndexBar.STATE_HIDDEN);
                }
                overlay.listView.invalidate();
                overlay.scheduleFade(10);
                break;
        }
    }
}

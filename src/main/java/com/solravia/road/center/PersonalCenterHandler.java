package com.solravia.road.center;

import android.content.Context;
import android.os.Message;

import com.solravia.road.model.PriceResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiHandler;

/**
 * Handles API replies for the personal center; only what 96 with arg1 1 is acted on, every other
 * message is left to ApiHandler.
 */
class PersonalCenterHandler extends ApiHandler {

    final PersonalCenterActivity activity;

    PersonalCenterHandler(PersonalCenterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                {
                    switch (msg.arg1) {
                        case 1:
                            PriceResponse res = (PriceResponse)msg.obj;
                            // Writes the reply's price field into the shared cityCode before the
                            // activity shows it.
                            UserInfo.getInstance().cityCode = ((PriceResponse) res.data).price;
                            activity.showBalance(UserInfo.getInstance().cityCode);
                    }
                    break;
                }
            }
    }
}

package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.raldazo.icartoon.utils.Utils;

/**
 * The ticket detail of the mht platform; WalletTicketDetailActivity does the work and opens this
 * page instead of itself there.
 */
public class MHTWalletTicketDetailActivity extends WalletTicketDetailActivity {

    public static void startActivityRecommend(Context context) {
        Intent i = new Intent(context, MHTWalletTicketDetailActivity.class);
        i.putExtra("intent_goto", 2);
        Utils.startActivity(null, context, i);
    }

    public static void startActivityMonth(Context context) {
        Intent i = new Intent(context, MHTWalletTicketDetailActivity.class);
        i.putExtra("intent_goto", 1);
        Utils.startActivity(null, context, i);
    }
}

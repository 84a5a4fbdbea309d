/*
 * Opens the IM screen. It reads the signed-in user, builds an ImClient from the configured
 * endpoint, port and the user's community auth code, and runs the client on a new thread. An
 * observer on the client starts another thread running the same client each time the client
 * notifies it, and onDestroy() calls stop() on the client.
 */
package com.raldazo.icartoon.ui.im;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.UserBean;

import java.util.Observable;
import java.util.Observer;

public class ImActivity extends BaseActivity {
    ImClient imClient;
    UserBean userBean;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_im);
        userBean = App.getInstance().getUserBean();
        // Reads userBean.community_data without a null check, so this screen needs a signed-in
        // user with community data.
        imClient = new ImClient(Constants.horn_endpoint, Constants.horn_port, userBean.community_data.authcode);
        imClient.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // The observer adds itself again on every notification, and each notification
                // starts one more thread running imClient.
                imClient.addObserver(this);
                new Thread(imClient).start();
            }
        });
        new Thread(imClient).start();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }
    @OnClick({R.id.tv_send_text, R.id.tv_send_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_text:
                sendText(view);
                break;
            case R.id.tv_send_image:
                sendImage(view);
                break;
        }
    }
    public void sendText(View view) {

    }

    public void sendImage(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        imClient.stop();
    }
}

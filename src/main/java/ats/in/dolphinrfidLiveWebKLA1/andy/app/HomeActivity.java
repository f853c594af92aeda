/*
 * Loads the saved web server settings into the form, saves them back on request, and starts the
 * asset list, asset tag pair or point of sale screen from its buttons. The settings live in
 * PreferenceConnector under WEB_SERVER_IP, WEB_SERVER_PORT and WEB_PROTOCOL, where protocol 1
 * means http and 0 means https.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import ats.in.dolphinrfidLiveWebKLA1.andy.R;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.AssetListActivityClass;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.liveassettagpair.LiveAssetTagPair;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos.PosMenu;

/**
 * The start: Web Settings (server IP, port, http or https) and a button for each screen.
 */
public class HomeActivity extends Activity implements View.OnClickListener {
    private EditText etServerIp, etServerPort;
    private RadioButton rbHttp, rbHttps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        etServerIp = findViewById(R.id.et_server_ip);
        etServerPort = findViewById(R.id.et_server_port);
        rbHttp = findViewById(R.id.rb_http);
        rbHttps = findViewById(R.id.rb_https);
        etServerIp.setText(PreferenceConnector.readString(this, "WEB_SERVER_IP", ""));
        // The port defaults to 8080 when none was saved; it is shown as text and parsed back only
        // on save.
        etServerPort.setText(String.valueOf(PreferenceConnector.readInteger(this, "WEB_SERVER_PORT", 8080)));
        // The protocol defaults to 0, so a fresh install shows https checked.
        int protocol = PreferenceConnector.readInteger(this, "WEB_PROTOCOL", 0);
        rbHttp.setChecked(protocol == 1);
        rbHttps.setChecked(protocol == 0);
        findViewById(R.id.btn_save_settings).setOnClickListener(this);
        findViewById(R.id.btn_asset_list).setOnClickListener(this);
        findViewById(R.id.btn_asset_tag_pair).setOnClickListener(this);
        findViewById(R.id.btn_pos).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_settings:
                // The port is parsed and written first, so an entry such as "80a" shows a toast
                // and returns before the IP or protocol is touched, and nothing from the form is
                // saved.
                try {
                    PreferenceConnector.writeInteger(this, "WEB_SERVER_PORT", Integer.parseInt(etServerPort.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "Please Enter Correct Port", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The IP is saved trimmed and without any format check; an empty field is stored
                // as an empty string.
                PreferenceConnector.writeString(this, "WEB_SERVER_IP", etServerIp.getText().toString().trim());
                // Any state where http is not checked saves 0 (https), which matches the radio
                // mapping read in onCreate.
                PreferenceConnector.writeInteger(this, "WEB_PROTOCOL", rbHttp.isChecked() ? 1 : 0);
                Toast.makeText(this, "Web Settings saved", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_asset_list:
                startActivity(new Intent(this, AssetListActivityClass.class));
                break;
            case R.id.btn_asset_tag_pair:
                startActivity(new Intent(this, LiveAssetTagPair.class));
                break;
            case R.id.btn_pos:
                startActivity(new Intent(this, PosMenu.class));
                break;
            default:
                break;
        }
    }
}

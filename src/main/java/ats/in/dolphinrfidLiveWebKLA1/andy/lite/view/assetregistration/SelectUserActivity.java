package ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration;

import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos.SelectUser_pos;

/**
 * The user picker of the asset search screens; its OK returns the picked name as "userName".
 */
public class SelectUserActivity extends SelectUser_pos {
}

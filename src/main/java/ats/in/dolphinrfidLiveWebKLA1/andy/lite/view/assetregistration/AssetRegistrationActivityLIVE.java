/*
 * Builds a read-only, scrollable view of the asset that the SingletonClass instance currently
 * holds, with an optional photo on top and a text block of its fields below. The singleton is read
 * once in onCreate, so the caller must fill it before starting this screen, and later changes to
 * it are not shown.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Opened from the asset list for update: shows the asset that SingletonClass holds, with its
 * photo when it has one.
 */
public class AssetRegistrationActivityLIVE extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Asset Registration");
        SingletonClass asset = SingletonClass.getInstance();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        // When no bitmap is held the image is skipped, and an asset without a photo shows only
        // text.
        if (asset.getBitmap() != null) {
            ImageView ivPhoto = new ImageView(this);
            ivPhoto.setImageBitmap(asset.getBitmap());
            ivPhoto.setAdjustViewBounds(true);
            // The height cap of 300 pixels takes effect only because adjustViewBounds is on, which
            // also keeps the aspect ratio.
            ivPhoto.setMaxHeight(300);
            layout.addView(ivPhoto);
        }
        TextView tvDetails = new TextView(this);
        // Fields that were never set appear as the text null, because values are joined as they
        // are.
        tvDetails.setText("Asset Id : " + asset.getAssetId()
                + "\nAsset Name : " + asset.getAssetName()
                + "\nSerial No : " + asset.getSerialNo()
                + "\nEPC : " + asset.getEpcCode()
                + "\nCategory : " + asset.getCategorynm()
                + "\nLocation : " + asset.getLocnm()
                + "\nDepartment : " + asset.getDeptnm()
                + "\nVendor : " + asset.getVendornm()
                + "\nUnit Cost : " + asset.getUnitCost()
                + "\nQuantity : " + asset.getQuantity()
                + "\nWarranty : " + asset.getStrWarrantyStartDate() + " to " + asset.getStrWarrantyEndDate()
                + "\nAcquisition Date : " + asset.getStrAquisationDate()
                + "\nDescription : " + asset.getStrDescription());
        layout.addView(tvDetails);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }
}

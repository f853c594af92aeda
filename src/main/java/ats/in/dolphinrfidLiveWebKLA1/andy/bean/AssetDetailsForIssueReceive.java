/*
 * Carries one asset's fields between screens by flattening them into a Parcel and rebuilding them
 * in the same order. writeToParcel and the Parcel constructor must list the fields identically:
 * eleven strings, then three ints, then the double qty, then the checked flag as an int. CREATOR
 * is the entry point Android uses to rebuild single instances and arrays.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One asset as listed by the asset picker and the point of sale. Parcelable, so a cart travels to
 * CartDetails under "cartList".
 */
public class AssetDetailsForIssueReceive implements Parcelable {
    /**
     * cartQty and currentBal are kept as strings, so any arithmetic on them needs a parse first;
     * they pass through the Parcel unchanged, null included.
     */
    private String assetId, assetName, epcCode, categoryName, categoryId, serialNO, locationName, rackName, columnShelve, cartQty, currentBal;
    /**
     * Costs are whole numbers, and totalcost is whatever a caller sets, not a value computed here
     * from cost and qty.
     */
    private int cost, totalcost, isTagReadOrBrowsed;
    private double qty;
    private boolean checked;

    public AssetDetailsForIssueReceive() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A new field must be added at the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    protected AssetDetailsForIssueReceive(Parcel in) {
        assetId = in.readString();
        assetName = in.readString();
        epcCode = in.readString();
        categoryName = in.readString();
        categoryId = in.readString();
        serialNO = in.readString();
        locationName = in.readString();
        rackName = in.readString();
        columnShelve = in.readString();
        cartQty = in.readString();
        currentBal = in.readString();
        cost = in.readInt();
        totalcost = in.readInt();
        isTagReadOrBrowsed = in.readInt();
        qty = in.readDouble();
        // The flag was written as 1 or 0; any other int reads back as false.
        checked = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetId);
        dest.writeString(assetName);
        dest.writeString(epcCode);
        dest.writeString(categoryName);
        dest.writeString(categoryId);
        dest.writeString(serialNO);
        dest.writeString(locationName);
        dest.writeString(rackName);
        dest.writeString(columnShelve);
        dest.writeString(cartQty);
        dest.writeString(currentBal);
        dest.writeInt(cost);
        dest.writeInt(totalcost);
        dest.writeInt(isTagReadOrBrowsed);
        dest.writeDouble(qty);
        // Written as an int so that it pairs with the int read in the Parcel constructor.
        dest.writeInt(checked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    /**
     * This static field is required: Intent extras and Parcel look it up to rebuild instances when
     * a receiving screen reads the list back.
     */
    public static final Creator<AssetDetailsForIssueReceive> CREATOR = new Creator<AssetDetailsForIssueReceive>() {
        @Override
        public AssetDetailsForIssueReceive createFromParcel(Parcel in) {
            return new AssetDetailsForIssueReceive(in);
        }

        @Override
        public AssetDetailsForIssueReceive[] newArray(int size) {
            return new AssetDetailsForIssueReceive[size];
        }
    };

    public String getAssetId() { return assetId; }
    public void setAssetId(String assetId) { this.assetId = assetId; }
    public String getAssetName() { return assetName; }
    public void setAssetName(String assetName) { this.assetName = assetName; }
    public String getEpcCode() { return epcCode; }
    public void setEpcCode(String epcCode) { this.epcCode = epcCode; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getSerialNO() { return serialNO; }
    public void setSerialNO(String serialNO) { this.serialNO = serialNO; }
    public void setLocationName(String locationName) { this.locationName = locationName; }
    public void setRackName(String rackName) { this.rackName = rackName; }
    public void setColumnShelve(String columnShelve) { this.columnShelve = columnShelve; }
    public String getCartQty() { return cartQty; }
    public void setCartQty(String cartQty) { this.cartQty = cartQty; }
    public void setCurrentBal(String currentBal) { this.currentBal = currentBal; }
    public int getCost() { return cost; }
    public void setCost(int cost) { this.cost = cost; }
    public int getTotalcost() { return totalcost; }
    public void setTotalcost(int totalcost) { this.totalcost = totalcost; }
    public void setIsTagReadOrBrowsed(int isTagReadOrBrowsed) { this.isTagReadOrBrowsed = isTagReadOrBrowsed; }
    public double getQty() { return qty; }
    public void setQty(double qty) { this.qty = qty; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}

/*
 * Holds one asset as the asset list shows it, with a getter and setter for each field and no
 * logic. Every value is held as text, unit cost included, so any formatting or arithmetic is done
 * by the code that fills and reads it.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration;

/**
 * One row of the asset list. assetId and assetName are package-private because the list screen
 * reads them directly.
 */
public class AssetListDetailsModel {
    /**
     * Direct field access and the setters change the same two values, so code in this package may
     * use either.
     */
    String assetId, assetName;
    /**
     * All of these are null until set, and any code that joins them into text shows the word null.
     */
    private String epcCode, categoryType, serialNO, locationName, batchName, divisionName, sectorName, departMentName,
            manufactureName, vendorName, unitCost, desc, inDocRef;

    public String getAssetId() { return assetId; }
    public void setAssetId(String assetId) { this.assetId = assetId; }
    public String getAssetName() { return assetName; }
    public void setAssetName(String assetName) { this.assetName = assetName; }
    public String getEpcCode() { return epcCode; }
    public void setEpcCode(String epcCode) { this.epcCode = epcCode; }
    public String getCategoryType() { return categoryType; }
    public void setCategoryType(String categoryType) { this.categoryType = categoryType; }
    public String getSerialNO() { return serialNO; }
    public void setSerialNO(String serialNO) { this.serialNO = serialNO; }
    public String getLocationName() { return locationName; }
    public void setLocationName(String locationName) { this.locationName = locationName; }
    public String getBatchName() { return batchName; }
    public void setBatchName(String batchName) { this.batchName = batchName; }
    public String getDivisionName() { return divisionName; }
    public void setDivisionName(String divisionName) { this.divisionName = divisionName; }
    public String getSectorName() { return sectorName; }
    public void setSectorName(String sectorName) { this.sectorName = sectorName; }
    public String getDepartMentName() { return departMentName; }
    public void setDepartMentName(String departMentName) { this.departMentName = departMentName; }
    public String getManufactureName() { return manufactureName; }
    public void setManufactureName(String manufactureName) { this.manufactureName = manufactureName; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    /**
     * The unit cost is stored unparsed, so any numeric check happens wherever it is read.
     */
    public String getUnitCost() { return unitCost; }
    public void setUnitCost(String unitCost) { this.unitCost = unitCost; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getInDocRef() { return inDocRef; }
    public void setInDocRef(String inDocRef) { this.inDocRef = inDocRef; }
}

/*
 * Holds one process-wide set of values as plain fields behind getters and setters, so separate
 * screens can pass asset, user, rack and cell details to each other without using arguments.
 * getInstance creates the shared object on first use and returns that same object afterwards, and
 * clearSingletonObject drops it so the next getInstance starts from Java defaults. Setters only
 * store the given value, with no checks or conversion, and getters return it unchanged. A value
 * read back is therefore whatever the last writer stored, or null, 0 or false if nothing was
 * stored.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * There is no declared constructor, so the implicit public one exists, and an object made with new
 * is separate from the shared one that getInstance returns.
 */
public class SingletonClass {
    /**
     * This is null until the first getInstance or setmInstance call, and it becomes null again
     * after clearSingletonObject.
     */
    private  static SingletonClass mInstance;
    /**
     * These fields have no access modifier, so any class in the same package can assign them
     * directly and bypass the setters. They all start as null, and dates are kept as text with no
     * format enforced here.
     */
    String oldMainDate,assetId,imagePath,categorynm,batchnm,manufacturernm,vendornm,companyName,divisionnm,secnm,locnm,deptnm;
    String docrefnm, strWarrantyStartDate,strWarrantyEndDate,strAquisationDate,strExpiryDate,strMaintDate,strDescription;
    /**
     * Rack and cell identifiers are kept as String, while the related counts are int. The source
     * and destination groups are independent fields, so setting one side leaves the other
     * unchanged.
     */
    String serialNo,userName,currentBal,rackid,cellid,racknm,cellnm,sourceRackid,destRackid,sourceRacknm,
            destRacknm,sourceCellid,destCellid,sourceCellnm,destCellnm;
    /**
     * unitCost and quantity are strings, so this class does no numeric parsing or range check on
     * them.
     */
    String AssetName,epcCode,unitCost,quantity,docPath;
    /**
     * The object holds a strong reference, so the image stays in memory until it is replaced or
     * the shared object is dropped and no longer referenced.
     */
    Bitmap bitmap;
    /**
     * These default to 0 until set, and a reader cannot tell that default apart from a stored 0.
     */
    int  groupMaster,subGroupMaster,sourceCOLUMN_COUNT,sourceSHELF_COUNT,destCOLUMN_COUNT,destSHELF_COUNT;
    /**
     * This field is separate from the String imagePath field, and setting one does not update the
     * other.
     */
    Uri imagpath;
    String groupMasterNm,subGroupMasterNm;

    /**
     * These are int, so each reads 0 before its setter runs.
     */
    int userId;
    int categoryType;
    /**
     * The private id fields below can be changed only through their setters, unlike the
     * package-private fields above. Each one matches a String name field, such as categorynm, but
     * the class does not keep the two in step.
     */
    private int categoryId;
    private int batchId;
    private int manufacturerId;
    private int vendorId;
    private int docrefNoId;
    private int divisionId;
    private int sectorId;
    private int locationId;
    private int departmentId;
    /**
     * This is boxed, so it stays null until setTax is called, and assigning getTax() to a double
     * before then throws NullPointerException on unboxing.
     */
    Double tax;
    int docCount;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isDefaultValueSet;
    private boolean isStoreAdditionalInfo;

    /**
     * Builds the object lazily on the first call. Every later call returns that same object until
     * clearSingletonObject or setmInstance replaces it.
     */
    public static SingletonClass getInstance(){
        if(mInstance==null)
        {
            mInstance=new SingletonClass();
        }
        return mInstance;
    }

    /**
     * Drops the shared object without changing its fields. Code that still holds the old reference
     * keeps its values, while the next getInstance builds a fresh object whose fields are null, 0
     * or false.
     */
    public static void clearSingletonObject(){
        mInstance=null;
    }

    public String getCurrentBal() {
        return currentBal;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setCurrentBal(String currentBal) {
        this.currentBal = currentBal;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOldMainDate() {
        return oldMainDate;
    }

    public void setOldMainDate(String oldMainDate) {
        this.oldMainDate = oldMainDate;
    }

    public int getDocCount() {
        return docCount;
    }

    public void setDocCount(int docCount) {
        this.docCount = docCount;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    public String getGroupMasterNm() {
        return groupMasterNm;
    }

    public void setGroupMasterNm(String groupMasterNm) {
        this.groupMasterNm = groupMasterNm;
    }

    public String getSubGroupMasterNm() {
        return subGroupMasterNm;
    }

    public void setSubGroupMasterNm(String subGroupMasterNm) {
        this.subGroupMasterNm = subGroupMasterNm;
    }

    /**
     * Unlike getInstance, this returns null instead of creating an object when none exists.
     */
    public static SingletonClass getmInstance() {
        return mInstance;
    }

    /**
     * Replaces the shared object; passing null has the same effect as clearSingletonObject.
     */
    public static void setmInstance(SingletonClass mInstance) {
        SingletonClass.mInstance = mInstance;
    }

    public int getGroupMaster() {
        return groupMaster;
    }

    public void setGroupMaster(int groupMaster) {
        this.groupMaster = groupMaster;
    }

    public int getSubGroupMaster() {
        return subGroupMaster;
    }

    public void setSubGroupMaster(int subGroupMaster) {
        this.subGroupMaster = subGroupMaster;
    }

    /**
     * Returns the Uri form of the image location, while getImagePath returns the separate String
     * field.
     */
    public Uri getImagpath() {
        return imagpath;
    }

    public void setImagpath(Uri imagpath) {
        this.imagpath = imagpath;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getEpcCode() {
        return epcCode;
    }

    public void setEpcCode(String epcCode) {
        this.epcCode = epcCode;
    }

    /**
     * Returns the same Bitmap reference that was stored, not a copy, so every reader sees changes
     * made through it.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getCategorynm() {
        return categorynm;
    }

    public void setCategorynm(String categorynm) {
        this.categorynm = categorynm;
    }

    public String getBatchnm() {
        return batchnm;
    }

    public void setBatchnm(String batchnm) {
        this.batchnm = batchnm;
    }

    public String getManufacturernm() {
        return manufacturernm;
    }

    public void setManufacturernm(String manufacturernm) {
        this.manufacturernm = manufacturernm;
    }

    public String getVendornm() {
        return vendornm;
    }

    public void setVendornm(String vendornm) {
        this.vendornm = vendornm;
    }

    public String getDocrefnm() {
        return docrefnm;
    }

    public void setDocrefnm(String docrefnm) {
        this.docrefnm = docrefnm;
    }

    public String getDivisionnm() {
        return divisionnm;
    }

    public void setDivisionnm(String divisionnm) {
        this.divisionnm = divisionnm;
    }

    public String getSecnm() {
        return secnm;
    }

    public void setSecnm(String secnm) {
        this.secnm = secnm;
    }

    public String getLocnm() {
        return locnm;
    }

    public void setLocnm(String locnm) {
        this.locnm = locnm;
    }

    public String getDeptnm() {
        return deptnm;
    }

    public void setDeptnm(String deptnm) {
        this.deptnm = deptnm;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(String unitCost) {
        this.unitCost = unitCost;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * The date getters return the raw strings exactly as set, with no parsing or validation here.
     */
    public String getStrWarrantyStartDate() {
        return strWarrantyStartDate;
    }

    public void setStrWarrantyStartDate(String strWarrantyStartDate) {
        this.strWarrantyStartDate = strWarrantyStartDate;
    }

    public String getStrWarrantyEndDate() {
        return strWarrantyEndDate;
    }

    public void setStrWarrantyEndDate(String strWarrantyEndDate) {
        this.strWarrantyEndDate = strWarrantyEndDate;
    }

    public String getStrAquisationDate() {
        return strAquisationDate;
    }

    public void setStrAquisationDate(String strAquisationDate) {
        this.strAquisationDate = strAquisationDate;
    }

    public String getStrExpiryDate() {
        return strExpiryDate;
    }

    public void setStrExpiryDate(String strExpiryDate) {
        this.strExpiryDate = strExpiryDate;
    }

    public String getStrMaintDate() {
        return strMaintDate;
    }

    public void setStrMaintDate(String strMaintDate) {
        this.strMaintDate = strMaintDate;
    }

    public String getStrDescription() {
        return strDescription;
    }

    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

    /**
     * Reads false until setStoreAdditionalInfo(true) is called, and reads false again on a new
     * shared object after clearing.
     */
    public boolean isStoreAdditionalInfo() {
        return isStoreAdditionalInfo;
    }

    public void setStoreAdditionalInfo(boolean storeAdditionalInfo) {
        isStoreAdditionalInfo = storeAdditionalInfo;
    }

    public String getAssetName() {
        return AssetName;
    }

    public void setAssetName(String assetName) {
        AssetName = assetName;
    }

    /**
     * Returns 0 until setCategoryId runs, which is the same default as the other id getters below.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getDocrefNoId() {
        return docrefNoId;
    }

    public void setDocrefNoId(int docrefNoId) {
        this.docrefNoId = docrefNoId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public int getSectorId() {
        return sectorId;
    }

    public void setSectorId(int sectorId) {
        this.sectorId = sectorId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * Starts false on each new shared object, so after clearSingletonObject callers see it unset
     * again.
     */
    public boolean isDefaultValueSet() {
        return isDefaultValueSet;
    }

    public void setDefaultValueSet(boolean defaultValueSet) {
        isDefaultValueSet = defaultValueSet;
    }


    public String getRackid() {
        return rackid;
    }

    public void setRackid(String rackid) {
        this.rackid = rackid;
    }

    public String getCellid() {
        return cellid;
    }

    public void setCellid(String cellid) {
        this.cellid = cellid;
    }

    public String getRacknm() {
        return racknm;
    }

    public void setRacknm(String racknm) {
        this.racknm = racknm;
    }

    public String getCellnm() {
        return cellnm;
    }

    public void setCellnm(String cellnm) {
        this.cellnm = cellnm;
    }

    /**
     * Source and destination rack and cell values are stored separately. Nothing here checks that
     * they differ or that a cell belongs to its rack.
     */
    public String getSourceRackid() {
        return sourceRackid;
    }

    public void setSourceRackid(String sourceRackid) {
        this.sourceRackid = sourceRackid;
    }

    public String getDestRackid() {
        return destRackid;
    }

    public void setDestRackid(String destRackid) {
        this.destRackid = destRackid;
    }

    public String getSourceRacknm() {
        return sourceRacknm;
    }

    public void setSourceRacknm(String sourceRacknm) {
        this.sourceRacknm = sourceRacknm;
    }

    public String getDestRacknm() {
        return destRacknm;
    }

    public void setDestRacknm(String destRacknm) {
        this.destRacknm = destRacknm;
    }

    /**
     * The counts are plain ints with no bound, so a negative value passed to a setter is stored as
     * given.
     */
    public int getSourceCOLUMN_COUNT() {
        return sourceCOLUMN_COUNT;
    }

    public void setSourceCOLUMN_COUNT(int sourceCOLUMN_COUNT) {
        this.sourceCOLUMN_COUNT = sourceCOLUMN_COUNT;
    }

    public int getSourceSHELF_COUNT() {
        return sourceSHELF_COUNT;
    }

    public void setSourceSHELF_COUNT(int sourceSHELF_COUNT) {
        this.sourceSHELF_COUNT = sourceSHELF_COUNT;
    }

    public int getDestCOLUMN_COUNT() {
        return destCOLUMN_COUNT;
    }

    public void setDestCOLUMN_COUNT(int destCOLUMN_COUNT) {
        this.destCOLUMN_COUNT = destCOLUMN_COUNT;
    }

    public int getDestSHELF_COUNT() {
        return destSHELF_COUNT;
    }

    public void setDestSHELF_COUNT(int destSHELF_COUNT) {
        this.destSHELF_COUNT = destSHELF_COUNT;
    }

    public String getSourceCellid() {
        return sourceCellid;
    }

    public void setSourceCellid(String sourceCellid) {
        this.sourceCellid = sourceCellid;
    }

    public String getDestCellid() {
        return destCellid;
    }

    public void setDestCellid(String destCellid) {
        this.destCellid = destCellid;
    }

    public String getSourceCellnm() {
        return sourceCellnm;
    }

    public void setSourceCellnm(String sourceCellnm) {
        this.sourceCellnm = sourceCellnm;
    }

    public String getDestCellnm() {
        return destCellnm;
    }

    public void setDestCellnm(String destCellnm) {
        this.destCellnm = destCellnm;
    }

    /**
     * Like the other setters, this stores the reference as given, with no trimming or null check.
     */
    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}

package ats.in.dolphinrfidLiveWebKLA1.andy.live.view.AssetTagPair;

/**
 * One asset row of the tag pair list. TAGID stays empty until a tag is paired with the asset.
 */
public class AssetTagInfoItem {
    private int ASSETID;
    private String ASSETNM, CATEGORYID, TAGID = "", docfreNM;

    public AssetTagInfoItem() {
    }

    public AssetTagInfoItem(String assetId, String assetName, String categoryId) {
        ASSETID = Integer.parseInt(assetId);
        ASSETNM = assetName;
        CATEGORYID = categoryId;
    }

    public int getASSETID() { return ASSETID; }
    public void setASSETID(int ASSETID) { this.ASSETID = ASSETID; }
    public String getASSETNM() { return ASSETNM; }
    public void setASSETNM(String ASSETNM) { this.ASSETNM = ASSETNM; }
    public String getTAGID() { return TAGID; }
    public void setTAGID(String TAGID) { this.TAGID = TAGID; }
    public String getDocfreNM() { return docfreNM; }
    public void setDocfreNM(String docfreNM) { this.docfreNM = docfreNM; }
}

/*
 * One store from either store-list endpoint. StoreCode is the kind of value the checklist and
 * issue calls take as pstrStoreCode.
 */
package mellero.monish.diesetterchecklist.Model;

public class GetStoreList {
    public String StoreCode, StoreDesc;
    /**
     * An int, so it is 0 when the reply omits it. All three fields are public.
     */
    public int ParentId;

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String storeCode) {
        StoreCode = storeCode;
    }

    public String getStoreDesc() {
        return StoreDesc;
    }

    public void setStoreDesc(String storeDesc) {
        StoreDesc = storeDesc;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }
}

/*
 * Mutable holder for a signature submission: strings for the signature, device id and check sheet
 * type, plus two whole-number values, each behind a plain getter and setter with no validation.
 */
package mellero.monish.diesetterchecklist.Model;

public class SendBodySignature {
    private String Signature;
    private String DeviceId;
    /**
     * SchdBatchId and ShiftNo are primitive ints, so they read 0 until set and can never be null.
     */
    private  int SchdBatchId;
    private  int ShiftNo;
    private String CheckSheetType;

    public int getShiftNo() {
        return ShiftNo;
    }

    public void setShiftNo(int shiftNo) {
        ShiftNo = shiftNo;
    }



    public String getCheckSheetType() {
        return CheckSheetType;
    }

    public void setCheckSheetType(String checkSheetType) {
        CheckSheetType = checkSheetType;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public int getSchdBatchId() {
        return SchdBatchId;
    }

    public void setSchdBatchId(int schdBatchId) {
        SchdBatchId = schdBatchId;
    }
}

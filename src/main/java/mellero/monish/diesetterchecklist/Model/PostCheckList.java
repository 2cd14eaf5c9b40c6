/*
 * Body and reply type of ApiService.postCheckListEntryDT. It holds one check result for a
 * scheduled batch: batch id, check code, value, action taken and remark.
 */
package mellero.monish.diesetterchecklist.Model;

public class PostCheckList {

    /**
     * An int, so an unset id is sent as 0 rather than omitted. A value taken from
     * GetSchdBatchs.SchdBatchId is a String and must be converted before it is set here.
     */
    private int SchdBatchId;

    public int getSchdBatchId() {
        return SchdBatchId;
    }

    public void setSchdBatchId(int schdBatchId) {
        SchdBatchId = schdBatchId;
    }

    private String CheckCode;
    private String CheckValue;
    private String ActionTaken;
    private String Remark;

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        CheckValue = checkValue;
    }

    public String getActionTaken() {
        return ActionTaken;
    }

    public void setActionTaken(String actionTaken) {
        ActionTaken = actionTaken;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}

/*
 * One scheduled batch row returned by ApiService.GetScheduleDetails, covering date and time, work
 * station, output item, part and operation, machine family and name, input item, tool, quantities
 * and status codes. Most values are strings, including BatchNo and SchdBatchId, while SchdQty,
 * InputQtyReq and NoOfStrokes are ints. Every accessor is a plain pass-through with no check or
 * conversion.
 */
package mellero.monish.diesetterchecklist.Model;

public class GetSchdBatchs {
    /**
     * Date and time arrive as separate unparsed strings, so sorting or comparing batches by them
     * depends on the text format the server sends.
     */
    private String BatchDate;
    private String BatchTime;
    private String WorkStation;
    private String OPItemCode;
    private String PartNo;
    private String PartName;
    private String Operation;
    private String MachineFamily;
    private String MachineName;
    /**
     * An int, so a quantity missing from the reply reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int SchdQty;
    private String InputItemCode;
    private String InputItemDesc;
    /**
     * Like SchdQty, an int that is 0 when absent.
     */
    private int InputQtyReq;
    private String ToolCode;
    private String ToolDesc;
    private String BatchNo;
    /**
     * Also an int with the same 0 default when absent.
     */
    private int NoOfStrokes;
    private String Status;
    private String StatusDesc;
    /**
     * Held as a String, while GetCheckList, GetNewCheckList and PostCheckList take a batch id as
     * an int. A value moved from here must be converted, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String SchdBatchId;
    private String MFCode;
    /**
     * Kept apart from Status and StatusDesc, and nothing in this class relates the three.
     */
    private String TrnStatus;

    public String getBatchDate() {
        return BatchDate;
    }

    public void setBatchDate(String batchDate) {
        BatchDate = batchDate;
    }

    public String getBatchTime() {
        return BatchTime;
    }

    public void setBatchTime(String batchTime) {
        BatchTime = batchTime;
    }

    public String getWorkStation() {
        return WorkStation;
    }

    public void setWorkStation(String workStation) {
        WorkStation = workStation;
    }

    public String getOPItemCode() {
        return OPItemCode;
    }

    public void setOPItemCode(String OPItemCode) {
        this.OPItemCode = OPItemCode;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String partNo) {
        this.PartNo = partNo;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String partName) {
        this.PartName = partName;
    }

    public String getOperation() {
        return Operation;
    }

    public void setOperation(String operation) {
        this.Operation = operation;
    }

    public String getMachineFamily() {
        return MachineFamily;
    }

    public void setMachineFamily(String machineFamily) {
        MachineFamily = machineFamily;
    }

    public String getMachineName() {
        return MachineName;
    }

    public void setMachineName(String machineName) {
        MachineName = machineName;
    }

    public int getSchdQty() {
        return SchdQty;
    }

    public void setSchdQty(int schdQty) {
        SchdQty = schdQty;
    }

    public String getInputItemCode() {
        return InputItemCode;
    }

    public void setInputItemCode(String inputItemCode) {
        InputItemCode = inputItemCode;
    }

    public String getInputItemDesc() {
        return InputItemDesc;
    }

    public void setInputItemDesc(String inputItemDesc) {
        InputItemDesc = inputItemDesc;
    }

    public int getInputQtyReq() {
        return InputQtyReq;
    }

    public void setInputQtyReq(int inputQtyReq) {
        InputQtyReq = inputQtyReq;
    }

    public String getToolCode() {
        return ToolCode;
    }

    public void setToolCode(String toolCode) {
        ToolCode = toolCode;
    }

    public String getToolDesc() {
        return ToolDesc;
    }

    public void setToolDesc(String toolDesc) {
        ToolDesc = toolDesc;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public void setBatchNo(String batchNo) {
        BatchNo = batchNo;
    }

    public int getNoOfStrokes() {
        return NoOfStrokes;
    }

    public void setNoOfStrokes(int noOfStrokes) {
        NoOfStrokes = noOfStrokes;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getSchdBatchId() {
        return SchdBatchId;
    }

    public void setSchdBatchId(String schdBatchId) {
        SchdBatchId = schdBatchId;
    }

    public String getMFCode() {
        return MFCode;
    }

    public void setMFCode(String MFCode) {
        this.MFCode = MFCode;
    }

    public String getTrnStatus() {
        return TrnStatus;
    }

    public void setTrnStatus(String trnStatus) {
        this.TrnStatus = trnStatus;
    }

}

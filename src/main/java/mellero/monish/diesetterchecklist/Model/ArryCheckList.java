/*
 * One checklist item from the check-list endpoints: a check code and its description, filled from
 * the reply by field name.
 */
package mellero.monish.diesetterchecklist.Model;

public class ArryCheckList {
    private String CheckCode;
    private String CheckDesc;

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        this.CheckCode = checkCode;
    }

    public String getCheckDesc() {
        return CheckDesc;
    }

    public void setCheckDesc(String checkDesc) {
        this.CheckDesc = checkDesc;
    }

}

/*
 * Holds one row of the list ApiService.getAccounting returns for a site: a numeric PKId, start and
 * end dates kept as unparsed text, and a FinPeriod string.
 */
package mellero.monish.diesetterchecklist.Model;

public class AccountingResponse {

    /**
     * Integer rather than int, so it is null when the reply omits it, and unboxing that null into
     * the int pintPKId of postCompanyResponse throws NullPointerException.
     */
    private Integer PKId;
    private String StartDate;
    private String EndDate;
    private String FinPeriod;

    public Integer getPKId() {
        return PKId;
    }

    public void setPKId(Integer pkId) {
        this.PKId = pkId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getFinPeriod() {
        return FinPeriod;
    }

    public void setFinPeriod(String finPeriod) {
        this.FinPeriod = finPeriod;
    }

}

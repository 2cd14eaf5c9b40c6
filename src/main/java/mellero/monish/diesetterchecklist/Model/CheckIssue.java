/*
 * Pairs a serial-number string with an image string. NewSendCheckList carries a list of these in
 * its CheckIssue field.
 */
package mellero.monish.diesetterchecklist.Model;

public class CheckIssue {

    private String SrNo;
    private String Image;

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        this.SrNo = srNo;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

}

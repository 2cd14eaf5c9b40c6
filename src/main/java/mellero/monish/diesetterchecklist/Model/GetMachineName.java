/*
 * One entry of GetMachineList's reply, holding only a MachineName string.
 */
package mellero.monish.diesetterchecklist.Model;

public class GetMachineName {
    private String MachineName;

    public String getMachineName() {
        return MachineName;
    }

    public void setMachineName(String machineName) {
        this.MachineName = machineName;
    }
}

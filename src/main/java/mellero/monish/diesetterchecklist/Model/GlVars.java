package mellero.monish.diesetterchecklist.Model;

public class GlVars {
    /**
     * Status code of a scheduled batch that is new; the sheet screens send it quoted as the
     * schedule filter.
     */
    public static final String BATCH_STATUS_NEW = "N";
}

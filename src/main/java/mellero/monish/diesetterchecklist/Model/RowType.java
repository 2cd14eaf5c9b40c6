/*
 * Tags a CheckList or NewSendCheckList entry as ROW or HEADER.
 */
package mellero.monish.diesetterchecklist.Model;

public enum RowType
{
    ROW,HEADER
}

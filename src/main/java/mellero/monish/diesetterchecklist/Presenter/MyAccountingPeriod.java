/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package mellero.monish.diesetterchecklist.Presenter;

public class MyAccountingPeriod {
}

/*
 * Connects the views of a NonCushion screen to its fields and later clears them, following
 * ButterKnife's Unbinder contract. The two-argument constructor looks up each id under the given
 * root view and casts it to the class named in the call. The one-argument form uses the window's
 * decor view as that root, so it needs the screen's layout to be in place first. unbind nulls
 * every field and the stored target, so it can succeed only once.
 */
package mellero.monish.diesetterchecklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NonCushion_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound marker: unbind sets it to null and checks it first.
   */
  private NonCushion target;

  /**
   * The decor view spans the whole window, so every id below must be present in the layout already
   * set on the activity.
   */
  @UiThread
  public NonCushion_ViewBinding(NonCushion target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of a different class fails. The quoted field
   * text names the field in that failure message.
   */
  @UiThread
  public NonCushion_ViewBinding(NonCushion target, View source) {
    this.target = target;

    target.lytMahcineMain = Utils.findRequiredViewAsType(source, R.id.lyt_mahcine_main, "field 'lytMahcineMain'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.vsHeader = Utils.findRequiredViewAsType(source, R.id.vsHeader, "field 'vsHeader'", ViewStub.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.svMainCreateBatch = Utils.findRequiredViewAsType(source, R.id.svMainCreateBatch, "field 'svMainCreateBatch'", ScrollView.class);
    target.txtSelectDate = Utils.findRequiredViewAsType(source, R.id.txt_SelectDate, "field 'txtSelectDate'", TextView.class);
    target.txtDisplayDate = Utils.findRequiredViewAsType(source, R.id.txt_DisplayDate, "field 'txtDisplayDate'", TextView.class);
    target.imgSelectDate = Utils.findRequiredViewAsType(source, R.id.img_SelectDate, "field 'imgSelectDate'", ImageView.class);
    target.imgSelectTime = Utils.findRequiredViewAsType(source, R.id.img_SelectTime, "field 'imgSelectTime'", ImageView.class);
    target.txtSelectTime = Utils.findRequiredViewAsType(source, R.id.txt_Select_Time, "field 'txtSelectTime'", TextView.class);
    target.txtDisplayTime = Utils.findRequiredViewAsType(source, R.id.txt_Display_Time, "field 'txtDisplayTime'", TextView.class);
    // The class argument, not the field's name, decides the cast, so this id must be an ImageView
    // in the layout.
    target.btnSelectTime = Utils.findRequiredViewAsType(source, R.id.btn_SelectTime, "field 'btnSelectTime'", ImageView.class);
    target.txtLblStation = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Station, "field 'txtLblStation'", TextView.class);
    target.autoStation = Utils.findRequiredViewAsType(source, R.id.auto_Station, "field 'autoStation'", AutoCompleteTextView.class);
    target.txtLblPartNo = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Part_no, "field 'txtLblPartNo'", TextView.class);
    target.autoPartNo = Utils.findRequiredViewAsType(source, R.id.auto_Part_no, "field 'autoPartNo'", AutoCompleteTextView.class);
    target.txtLblMachineFamily = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Machine_Family, "field 'txtLblMachineFamily'", TextView.class);
    target.autoMachineFamily = Utils.findRequiredViewAsType(source, R.id.auto_Machine_Family, "field 'autoMachineFamily'", AutoCompleteTextView.class);
    target.txtLblMachineName = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Machine_Name, "field 'txtLblMachineName'", TextView.class);
    target.txt_lbl_Signature = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Signature, "field 'txt_lbl_Signature'", TextView.class);
    // The lookups are independent of each other, so their order does not matter; the first failing
    // one aborts the whole constructor.
    target.autoMachineName = Utils.findRequiredViewAsType(source, R.id.auto_Machine_Name, "field 'autoMachineName'", AutoCompleteTextView.class);
    target.txtLblShift = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Shift, "field 'txtLblShift'", TextView.class);
    target.autoShift = Utils.findRequiredViewAsType(source, R.id.auto_Shift, "field 'autoShift'", AutoCompleteTextView.class);
    target.txtLblTraining = Utils.findRequiredViewAsType(source, R.id.txt_lbl_training, "field 'txtLblTraining'", TextView.class);
    target.EdtTraning = Utils.findRequiredViewAsType(source, R.id.Edt_Traning, "field 'EdtTraning'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_Submit, "field 'btnSubmit'", Button.class);
    target.btn_Signature = Utils.findRequiredViewAsType(source, R.id.btn_Signature, "field 'btn_Signature'", Button.class);
    target.txt_lbl_Batches = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Batches, "field 'txt_lbl_Batches'", TextView.class);
    target.auto_Batches = Utils.findRequiredViewAsType(source, R.id.auto_Batches, "field 'auto_Batches'", AutoCompleteTextView.class);
    target.txt_lbl_Part_desc = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Part_desc, "field 'txt_lbl_Part_desc'", TextView.class);
    target.auto_Part_desc = Utils.findRequiredViewAsType(source, R.id.auto_Part_desc, "field 'auto_Part_desc'", AutoCompleteTextView.class);
    target.txt_lbl_Operation = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Operation, "field 'txt_lbl_Operation'", TextView.class);
    target.auto_Operation = Utils.findRequiredViewAsType(source, R.id.auto_Operation, "field 'auto_Operation'", AutoCompleteTextView.class);
    // A Spinner is bound for this id alongside the AutoCompleteTextView for auto_Shift, so the
    // layout must contain both.
    target.Spn_Shift = Utils.findRequiredViewAsType(source, R.id.Spn_Shift, "field 'Spn_Shift'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonCushion target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the already-cleared check above holds
    // even if a later line fails.
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.lytMahcineMain = null;
    target.coordinatorLayout = null;
    target.vsHeader = null;
    target.linearLayout = null;
    target.svMainCreateBatch = null;
    target.txtSelectDate = null;
    target.txtDisplayDate = null;
    target.imgSelectDate = null;
    target.imgSelectTime = null;
    target.txtSelectTime = null;
    target.txtDisplayTime = null;
    target.btnSelectTime = null;
    target.txtLblStation = null;
    target.autoStation = null;
    target.txtLblPartNo = null;
    target.autoPartNo = null;
    target.txtLblMachineFamily = null;
    target.autoMachineFamily = null;
    target.txtLblMachineName = null;
    target.txt_lbl_Signature = null;
    target.autoMachineName = null;
    target.txtLblShift = null;
    target.autoShift = null;
    target.txtLblTraining = null;
    target.EdtTraning = null;
    target.btnSubmit = null;
    target.btn_Signature = null;
    target.txt_lbl_Batches = null;
    target.auto_Batches = null;
    target.txt_lbl_Part_desc = null;
    target.auto_Part_desc = null;
    target.txt_lbl_Operation = null;
    target.auto_Operation = null;
    target.Spn_Shift = null;
  }
}

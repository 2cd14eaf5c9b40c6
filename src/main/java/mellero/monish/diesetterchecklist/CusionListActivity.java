/*
 * Loads one check sheet for a scheduled batch from the REST service, shows it as a list, and sends
 * the die setter's answer for each item. onCreate reads the sheet type and batch id from the
 * intent extras and the language from DataHolder, then calls GetCheckList if a connection is
 * available. The adapter reports clicks through the three listener methods. YES and NA answers
 * fill the shared sendBodypostList and call SendChecklist. On success, SendChecklist reloads the
 * list quietly through RefreshCheckList, while NO answers go to NOtOKCusionActivity instead of
 * being sent from here.
 */
package mellero.monish.diesetterchecklist;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.diesetterchecklist.Model.ApiService;
import mellero.monish.diesetterchecklist.Model.ArryCheckList;
import mellero.monish.diesetterchecklist.Model.ConnectionDetector;
import mellero.monish.diesetterchecklist.Model.DataHandler;
import mellero.monish.diesetterchecklist.Model.ErrorResponse;
import mellero.monish.diesetterchecklist.Model.PostCheckList;
import mellero.monish.diesetterchecklist.Model.ResponseCheclist;
import mellero.monish.diesetterchecklist.Presenter.CusionAdapter;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.diesetterchecklist.util.RestAdapter;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CusionListActivity extends BaseActivity implements CusionAdapter.OnItemClickedListner {

    private RecyclerView recyclerView;
    private CusionAdapter mAdapter;
    /**
     * Replaced as a whole by each successful fetch, and a new adapter is built around it each time
     * rather than updating the old one.
     */
    private List<ArryCheckList> checkLists;
    private ConnectionDetector connectionDetector;
    /**
     * Shared by GetCheckList and SendChecklist: each call puts a new dialog here, and the
     * callbacks dismiss whatever dialog the field holds when they run.
     */
    private ProgressDialog pdialog;
    Typeface Font, FontBold;
    private DataHolder session;
    private DataHandler datHandler;
    /**
     * Both stay empty when the activity starts without extras. lStrLangauge is passed to the
     * service as the language of the check sheet.
     */
    String lStrChkSheetType = "", lStrLangauge = "";
    /**
     * Stays 0 when there are no extras, and Bundle.getInt also returns 0 when the key is missing.
     */
    int IntSchdBatchId = 0;
    /**
     * One request body reused for every submission; yesClicked and unaccaptableClicked overwrite
     * every field before each send.
     */
    PostCheckList sendBodypostList;
    List<ResponseCheclist> responseList = new ArrayList<>();
    /**
     * Hold the values of the item clicked most recently.
     */
    String lStrCheckCode = "", lStrCheckValue = "", lstrActionTaken = "", lStrRemark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cusion_list);
        setHeader("List Of Check Sheet For Cushion Die Setter", true, true);
        session = new DataHolder(this);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        sendBodypostList = new PostCheckList();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            lStrChkSheetType = b.getString("ChkSheetType");
            IntSchdBatchId = b.getInt("SchdBatchId");
        }
        // Maps the saved code case-insensitively onto one of four codes. For example, "MR" becomes
        // "mr", and any other value, such as "fr", becomes "en".
        String lang = session.getData("Lang");
        if (lang.equalsIgnoreCase("hn")) {
            lStrLangauge = "hn";
        } else if (lang.equalsIgnoreCase("mr")) {
            lStrLangauge = "mr";
        } else if (lang.equalsIgnoreCase("tg")) {
            lStrLangauge = "tg";
        } else {
            lStrLangauge = "en";
        }
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full layout pass.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(CusionListActivity.this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Without a connection no request is made, and the list stays empty until the screen is
        // opened again.
        if (connectionDetector.isConnectingToInternet()) {
            GetCheckList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Shows a progress dialog that the user cannot cancel, then fetches the list asynchronously.
     * Retrofit delivers the callbacks on the main thread, so they can touch views directly.
     */
    public void GetCheckList() {
        this.pdialog = new ProgressDialog(CusionListActivity.this, R.style.AppTheme_Dark_Dialog);
        this.pdialog.setIndeterminate(true);
        this.pdialog.setCancelable(false);
        this.pdialog.setMessage("Loading CheckList...");
        this.pdialog.show();
        final ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.GetNewCheckList(lStrChkSheetType, IntSchdBatchId, lStrLangauge, new retrofit.Callback<List<ArryCheckList>>() {

            @Override
            public void success(List<ArryCheckList> list, Response response) {
                checkLists = list;
                mAdapter = new CusionAdapter(checkLists, CusionListActivity.this);
                recyclerView.setAdapter(mAdapter);
                pdialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // ErrorResponse.from yields null when the error has no parseable body, for example
                // on a network failure. The dismiss at the end of this method covers that path.
                ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                // Only a parsed server error carries a message; the recognised texts below are
                // compared case-insensitively.
                if (errorResponse != null) {
                    pdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String message = errorResponse.getMessage();
                        // The empty-records dialog is shown in addition to the toast below,
                        // because the toast is not in an else branch.
                        if (message.equalsIgnoreCase("No Records Found!")) {
                            EmptyRecords();
                        }
                        Toast.makeText(getApplicationContext(), message,
                                Toast.LENGTH_SHORT).show();
                        // An expired session sends the user to login and closes this screen, so
                        // nothing further happens here.
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), message,
                                    Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }

                    }
                }
                pdialog.dismiss();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so its one button is the only way out, and it leads back to
     * batch selection through CushionActivity.
     */
    public void EmptyRecords() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                CusionListActivity.this);
        // Setting Dialog Title
        alertDialog.setTitle("Oops No Records Found !");
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.smile);
        // Setting Dialog Message and "Try again" Button
        alertDialog.setMessage("Please Select Different Batches").setCancelable(false)
                .setNegativeButton("Try again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // close the dialog and go back to batch selection
                        dialog.cancel();
                        Intent in = new Intent(
                                getApplicationContext(),
                                CushionActivity.class);
                        startActivity(in);
                        finish();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Fills the shared body with the item's code, "YES", and an empty action and remark, shows the
     * item description, then submits if online.
     */
    @Override
    public void yesClicked(ArryCheckList mCheckList) {
        String lStrCheckDes = mCheckList.getCheckDesc();
        lStrCheckCode = mCheckList.getCheckCode();
        lStrCheckValue = "YES";
        lstrActionTaken = "";
        lStrRemark = "";
        sendBodypostList.setSchdBatchId(IntSchdBatchId);
        sendBodypostList.setCheckCode(lStrCheckCode);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setActionTaken(lstrActionTaken);
        sendBodypostList.setRemark(lStrRemark);
        Toast.makeText(getApplicationContext(), lStrCheckDes, Toast.LENGTH_SHORT).show();
        if (connectionDetector.isConnectingToInternet()) {
            SendChecklist();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends nothing from here. Instead it passes the code, "NO", the batch id and the sheet type
     * to NOtOKCusionActivity, which collects the details, and this screen is finished.
     */
    @Override
    public void noClicked(ArryCheckList mCheckList) {
        lStrCheckCode = mCheckList.getCheckCode();
        lStrCheckValue = "NO";
        lstrActionTaken = "";
        lStrRemark = "";
        Intent i = new Intent(getApplicationContext(), NOtOKCusionActivity.class);
        i.putExtra("CheckCode", lStrCheckCode);
        i.putExtra("CheckValue", lStrCheckValue);
        i.putExtra("SchdBatchId", IntSchdBatchId);
        i.putExtra("ChkSheetType", lStrChkSheetType);
        startActivity(i);
        finish();
    }

    /**
     * Works like yesClicked but with "NA". The toast joins the description and code with no
     * separator, so the description "Check bolts" with the code "C1" shows "Check boltsC1".
     */
    @Override
    public void unaccaptableClicked(ArryCheckList mCheckList) {
        lStrCheckCode = mCheckList.getCheckCode();
        lStrCheckValue = "NA";
        lstrActionTaken = "";
        lStrRemark = "";
        sendBodypostList.setSchdBatchId(IntSchdBatchId);
        sendBodypostList.setCheckCode(lStrCheckCode);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setActionTaken(lstrActionTaken);
        sendBodypostList.setRemark(lStrRemark);
        String lStrCheckDes = mCheckList.getCheckDesc() + mCheckList.getCheckCode();

        Toast.makeText(getApplicationContext(), lStrCheckDes, Toast.LENGTH_SHORT).show();
        if (connectionDetector.isConnectingToInternet()) {
            SendChecklist();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does the same request as GetCheckList but without a progress dialog, so it can run
     * quietly after a successful submit.
     */
    public void RefreshCheckList() {
        // Called from SendChecklist's success path after its dialog has been dismissed, so no
        // dialog is involved here.
        final ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.GetNewCheckList(lStrChkSheetType, IntSchdBatchId, lStrLangauge, new retrofit.Callback<List<ArryCheckList>>() {

            @Override
            public void success(List<ArryCheckList> list, Response response) {
                checkLists = list;
                mAdapter = new CusionAdapter(checkLists, CusionListActivity.this);
                recyclerView.setAdapter(mAdapter);

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                // Unlike GetCheckList, a failure without a parsed body shows nothing to the user.
                if (errorResponse != null) {
                    if (errorResponse.getMessage() != null) {
                        String message = errorResponse.getMessage();
                        if (message.equalsIgnoreCase("No Records Found!")) {
                            EmptyRecords();
                        }
                        Toast.makeText(getApplicationContext(), message,
                                Toast.LENGTH_SHORT).show();
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), message,
                                    Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }

                    }
                }
            }
        });
    }

    /**
     * Posts sendBodypostList as it stands, so one of the click handlers must have filled it first.
     * The response body is not used.
     */
    public void SendChecklist() {
        this.pdialog = new ProgressDialog(CusionListActivity.this, R.style.AppTheme_Dark_Dialog);
        this.pdialog.setIndeterminate(true);
        this.pdialog.setCancelable(false);
        this.pdialog.setMessage("Sending Data...");
        this.pdialog.show();
        final ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.postCheckListEntryDT(sendBodypostList, new retrofit.Callback<PostCheckList>() {
            @Override
            public void success(PostCheckList postCheckLists, Response response) {
                // Dismissed before the refresh because RefreshCheckList shows no dialog of its
                // own.
                pdialog.dismiss();
                // The refresh is asynchronous, so the success toast appears before the reloaded
                // list does.
                RefreshCheckList();
                Toast.makeText(CusionListActivity.this, "Die Setter CheckList Submitted Sucessfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                if (errorResponse != null) {
                    pdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String message = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), message,
                                Toast.LENGTH_SHORT).show();
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), message,
                                    Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }
                // A failure without a message, such as a lost connection, still tells the user.
                if (errorResponse == null || errorResponse.getMessage() == null) {
                    Toast.makeText(getApplicationContext(), "CheckList Not Submitted: " + retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Runs on every failure path, including after the earlier dismiss in the branch
                // above.
                pdialog.dismiss();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always leads to CushionActivity by starting it explicitly, instead of relying on
        // whatever is on the back stack.
        Intent i = new Intent(getApplicationContext(), CushionActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }
}

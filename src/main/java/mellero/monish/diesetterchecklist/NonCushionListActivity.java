/*
 * Shows a scheduled batch's check sheet as a server-fetched list and posts an answer for each
 * item. onCreate reads the sheet type and batch id from the launching Intent, picks a language
 * code from the session, and loads the list if online. These three values are sent with every
 * request. The adapter reports taps through yesClicked, noClicked and unaccaptableClicked. YES and
 * NA fill the shared sendBodypostList, and SendChecklist posts it and then reloads the list
 * quietly; NO passes the item to another screen instead. Server messages drive navigation: "No
 * Records Found!" leads back to NonCushion, and an invalid session leads to LoginActivity.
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
import mellero.monish.diesetterchecklist.Presenter.NonCusionAdapter;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.diesetterchecklist.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is itself the adapter's click listener, passed as the second constructor argument
 * each time a NonCusionAdapter is built.
 */
public class NonCushionListActivity extends BaseActivity implements NonCusionAdapter.OnItemClickedListner {
    private RecyclerView recyclerView;

    private NonCusionAdapter mAdapter;
    private ConnectionDetector connectionDetector;

    /**
     * Stays null until the first successful fetch, and each later success replaces it with the
     * server's new list.
     */
    private List<ArryCheckList> checkLists;

    /**
     * Stays "" when the Intent carries no extras; it is sent with each fetch and forwarded to the
     * NO screen.
     */
    String lStrChkSheetType="";

    /**
     * Holds one of "hn", "mr", "tg" or "en", chosen once in onCreate and sent with every list
     * request.
     */
    String lStrLangauge="";

    /**
     * Stays 0 when there are no extras, and Bundle.getInt also returns 0 when the key is absent.
     */
    int IntSchdBatchId=0;
    private DataHandler datHandler;

    private ProgressDialog pdialog;

    List<ResponseCheclist> responseList = new ArrayList<ResponseCheclist>();

    /**
     * These hold the most recently tapped item's answer; each click overwrites all four.
     */
    String lStrCheckCode=""; String lStrCheckValue="";
    String lstrActionTaken=""; String lStrRemark="";

    private DataHolder session;
    Typeface Font, FontBold;

    /**
     * A single request body, created in onCreate and refilled by yesClicked or unaccaptableClicked
     * before each post.
     */
    PostCheckList sendBodypostList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_non_cushion2);

        setHeader("List Of Check Sheet For Non Cushion Die Setter", true, true);
        session = new DataHolder(NonCushionListActivity.this);

        connectionDetector = new ConnectionDetector(getApplicationContext());
        // RecyclerView

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        sendBodypostList= new PostCheckList();

        // Without extras the defaults "" and 0 are what the server receives.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            lStrChkSheetType = bundle.getString("ChkSheetType");
            IntSchdBatchId=bundle.getInt("SchdBatchId");
        }
        String Langauge = session.getData("Lang");

        // The match ignores case, so a stored "MR" gives "mr"; any value not listed, including an
        // empty one, falls through to "en".
        if (Langauge.equalsIgnoreCase("hn"))
        {
            lStrLangauge = "hn";

        }  else if (Langauge.equalsIgnoreCase("mr"))
        {
            lStrLangauge = "mr";

        }
        else if (Langauge.equalsIgnoreCase("tg"))
        {
            lStrLangauge = "tg";

        }
        else {
            {
                lStrLangauge = "en";

            }
        }
        // The RecyclerView's own size does not depend on its adapter's contents, so item changes
        // need no relayout of the view itself.
        recyclerView.setHasFixedSize(true);

        // Divider in RecyclerView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // When offline, only a toast is shown and the list stays empty, because nothing on this
        // screen retries the load.
        if (connectionDetector.isConnectingToInternet()) {
            GetCheckList();
        }  else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a progress dialog that Back cannot dismiss, then requests the list asynchronously. The
     * callback either installs a new adapter or reacts to the server's error message.
     */
    public void GetCheckList() {

        pdialog = new ProgressDialog(NonCushionListActivity.this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Loading CheckList...");
        pdialog.show();

        ApiService apiservice = RestAdapter.getRestAdapter().create(ApiService.class);

        apiservice.GetNewCheckList(lStrChkSheetType, IntSchdBatchId, lStrLangauge, new Callback<List<ArryCheckList>>() {
            @Override
            public void success(List<ArryCheckList> list, Response response) {
                checkLists = list;

                // A new adapter is built for each result rather than the old one being updated.
                mAdapter = new NonCusionAdapter( checkLists, NonCushionListActivity.this);

                recyclerView.setAdapter(mAdapter);
                pdialog.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {

                // Only errors that yield an ErrorResponse with a message get specific handling,
                // but the dismiss at the end of this method runs in every case, so the dialog
                // always closes.
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {

                    pdialog.dismiss();

                    if (errorResponse.getMessage() != null) {

                        final String Msg = errorResponse.getMessage();

                        // An empty result arrives as this exact message, compared ignoring case.
                        // It opens the EmptyRecords dialog, and the toast below still shows.
                        if(Msg.equalsIgnoreCase("No Records Found!"))
                        {
                            EmptyRecords();
                        }
                        Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();


                        // Finishing after starting LoginActivity keeps Back from returning to a
                        // screen whose session is no longer valid.
                        if(Msg.equalsIgnoreCase("Invalid Session. Please try to login again."))
                        {
                            Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                }

                pdialog.dismiss();
            }


        });
    }

    /**
     * The dialog cannot be dismissed by Back or by tapping outside it. Its only button leaves for
     * NonCushion and finishes this screen.
     */
    public void EmptyRecords()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NonCushionListActivity.this);
        alertDialogBuilder.setTitle("Oops No Records Found !");
        alertDialogBuilder.setIcon(R.drawable.smile);
        alertDialogBuilder.setMessage("Please Select Different Batches").setCancelable(false)

                .setNegativeButton("Try again",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {


                        // The dialog is closed before leaving so that it is not left attached to
                        // the finishing activity.
                        dialog.cancel();
                        Intent intent = new Intent(getApplicationContext(), NonCushion.class);
                        startActivity(intent);
                        finish();

                    }
                });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Records "YES" with an empty action and remark, copies batch id and code into the shared
     * body, and toasts the item's description. It posts only when online; offline, the filled body
     * is kept until the next tap overwrites it.
     */
    @Override
    public void yesClicked(ArryCheckList mCheckList)
    {
        String item=mCheckList.getCheckDesc();

         lStrCheckCode=mCheckList.getCheckCode();

         lStrCheckValue="YES";

         lstrActionTaken="";
         lStrRemark="";

        sendBodypostList.setSchdBatchId(IntSchdBatchId);
        sendBodypostList.setCheckCode(lStrCheckCode);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setActionTaken(lstrActionTaken);
        sendBodypostList.setRemark(lStrRemark);

        Toast.makeText(getApplicationContext(), item, Toast.LENGTH_SHORT).show();
        if (connectionDetector.isConnectingToInternet()) {
            SendChecklist();
        }
        else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Nothing is posted here. The check code, "NO", the batch id and the sheet type go to
     * NonCusionNOtOKActivity as extras, and this screen finishes.
     */
    @Override
    public void noClicked(ArryCheckList mCheckList)
    {

        lStrCheckCode=mCheckList.getCheckCode();

         lStrCheckValue="NO";

         lstrActionTaken="";
         lStrRemark="";




        Intent mainIntent = new Intent(getApplicationContext(), NonCusionNOtOKActivity.class);
        mainIntent.putExtra("CheckCode", lStrCheckCode);
        mainIntent.putExtra("CheckValue", lStrCheckValue);
        mainIntent.putExtra("SchdBatchId", IntSchdBatchId);
        mainIntent.putExtra("ChkSheetType", lStrChkSheetType);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Works like yesClicked but with the value "NA". The toast joins the description and code with
     * no separator, so "Oil level" and "C12" show as "Oil levelC12".
     */
    @Override
    public void unaccaptableClicked(ArryCheckList mCheckList) {
        lStrCheckCode=mCheckList.getCheckCode();

        lStrCheckValue="NA";

        lstrActionTaken="";
        lStrRemark="";

        sendBodypostList.setSchdBatchId(IntSchdBatchId);
        sendBodypostList.setCheckCode(lStrCheckCode);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setActionTaken(lstrActionTaken);
        sendBodypostList.setRemark(lStrRemark);

        String item=mCheckList.getCheckDesc()+mCheckList.getCheckCode();

        Toast.makeText(getApplicationContext(), item, Toast.LENGTH_SHORT).show();
        if (connectionDetector.isConnectingToInternet()) {
            SendChecklist();
        }
        else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Runs the same request as GetCheckList but shows no progress dialog, so it can run
     * quietly after a post. Each success replaces the adapter with a new one holding the fresh
     * list.
     */
    public void RefreshCheckList() {


        ApiService apiservice = RestAdapter.getRestAdapter().create(ApiService.class);

        apiservice.GetNewCheckList(lStrChkSheetType, IntSchdBatchId, lStrLangauge, new Callback<List<ArryCheckList>>() {
            @Override
            public void success(List<ArryCheckList> list, Response response) {
                checkLists = list;

                mAdapter = new NonCusionAdapter( checkLists, NonCushionListActivity.this);

                recyclerView.setAdapter(mAdapter);

            }

            @Override
            public void failure(RetrofitError error) {

                // With no progress dialog here, a failure only shows messages or navigates, using
                // the same message checks as GetCheckList.
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {

                    if (errorResponse.getMessage() != null) {

                        final String Msg = errorResponse.getMessage();

                        if(Msg.equalsIgnoreCase("No Records Found!"))
                        {
                            EmptyRecords();
                        }
                        Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();


                        if(Msg.equalsIgnoreCase("Invalid Session. Please try to login again."))
                        {
                            Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                }
            }


        });
    }

    /**
     * Posts the shared body behind a progress dialog that cannot be cancelled. On success it
     * triggers a silent reload so the list reflects the answer just sent.
     */
    public void SendChecklist() {

        pdialog = new ProgressDialog(NonCushionListActivity.this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Sending Data...");
        pdialog.show();

        ApiService apiservice = RestAdapter.getRestAdapter().create(ApiService.class);

        apiservice.postCheckListEntryDT(sendBodypostList, new Callback<PostCheckList>() {
            @Override
            public void success(PostCheckList postCheckList, Response response) {

                pdialog.dismiss();

                // The reload is asynchronous, so the success toast below appears before the new
                // list arrives.
                RefreshCheckList();


                Toast.makeText(NonCushionListActivity.this, "Die Setter CheckList Submitted Sucessfully", Toast.LENGTH_LONG).show();

            }

            @Override
            public void failure(RetrofitError error) {

                // Unlike the fetch paths, a "No Records Found!" message gets no special handling
                // here; only the invalid-session text leads to login.
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {

                    pdialog.dismiss();

                    if (errorResponse.getMessage() != null) {

                        final String Msg = errorResponse.getMessage();

                        Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();

                        if(Msg.equalsIgnoreCase("Invalid Session. Please try to login again."))
                        {
                            Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                }
                // A failure without a message, such as a lost connection, still tells the user.
                if (errorResponse == null || errorResponse.getMessage() == null) {
                    Toast.makeText(getApplicationContext(), "CheckList Not Submitted: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }

                pdialog.dismiss();
            }


        });
    }


    /**
     * Back always opens NonCushion and finishes this screen rather than returning to whatever
     * started it.
     */
    @Override
    public void onBackPressed() {

        Intent intent=new Intent(getApplicationContext(),NonCushion.class);

        startActivity(intent);
        finish();

        super.onBackPressed();


    }

}

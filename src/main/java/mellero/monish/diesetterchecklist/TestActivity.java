/*
 * Shows a checklist fetched from a REST service and drives an external device over a raw TCP
 * socket. onCreate opens the socket on a background thread and starts a timer that writes the
 * current signal string every five seconds. It then loads the list. Each adapter click sets a
 * signal string and, for most answers, the fields of one shared post body, then writes the signal
 * from a new thread. The socket field and lStrSignals are shared by the UI thread, the timer
 * thread and these sender threads. Server failures show the server's message, and a
 * session-expired message sends the user to LoginActivity.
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
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mellero.monish.diesetterchecklist.Model.ApiService;
import mellero.monish.diesetterchecklist.Model.ArryCheckList;
import mellero.monish.diesetterchecklist.Model.ConnectionDetector;
import mellero.monish.diesetterchecklist.Model.DataHandler;
import mellero.monish.diesetterchecklist.Model.ErrorResponse;
import mellero.monish.diesetterchecklist.Model.PostCheckList;
import mellero.monish.diesetterchecklist.Model.ResponseCheclist;
import mellero.monish.diesetterchecklist.Presenter.TestAdapter;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.diesetterchecklist.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Passed to each TestAdapter as its click listener, so the adapter's yes, no and unacceptable
 * buttons call back into the three handlers below with the clicked row.
 */
public class TestActivity extends BaseActivity implements TestAdapter.OnItemClickedListner{


    /**
     * Last list returned by the server; each successful load replaces it together with a fresh
     * adapter.
     */
    private List<ArryCheckList> checkLists;
    Typeface Font;
    Typeface FontBold;
    private TestAdapter mAdapter;
    private RecyclerView recyclerView;
    private ProgressDialog pdialog;
    private ConnectionDetector connectionDetector;
    /**
     * Connection to the device; null until the first ClientThread connects, and replaced on every
     * reconnect.
     */
    private Socket socket;
    private static final int SERVERPORT = 23;
    private static final String SERVER_IP = "10.10.5.200";
    /**
     * Signal content sent after the "*" prefix; it starts empty, so a send before any click writes
     * just "*".
     */
    String lStrSignals = "";
    private DataHolder session;

    /**
     * One body object reused for every post; click handlers overwrite its fields and SendChecklist
     * sends it as it stands.
     */
    PostCheckList sendBodypostList;

    String lStrChkSheetType = "";
    String lStrLangauge = "";
    int IntSchdBatchId = 0;

    List<ResponseCheclist> responseList = new ArrayList<ResponseCheclist>();
    /**
     * Values from the latest click, copied into sendBodypostList by the yes and unacceptable
     * handlers.
     */
    String lStrCheckCode = "";
    String lStrCheckValue = "";
    String lstrActionTaken = "";
    String lStrRemark = "";
    private DataHandler datHandler;
    /**
     * Cancelled in onDestroy; otherwise its thread would keep resending after the screen is gone.
     */
    private Timer timer;
    // A click sends its signal off the main thread, where Android refuses network calls.
    private final Runnable sendSignal = new Runnable() {
        @Override
        public void run() {
            SendSignal();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cusion_list);
        setHeader("List Of Poka Yoke Test",true,true);
        // DataHolder for storing locally
        session = new DataHolder(this);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        sendBodypostList = new PostCheckList();

        // Sheet type and batch id are fixed here and sent with every list request and post.
        lStrChkSheetType = "C";
        IntSchdBatchId=20721;
        //for Socket connection

        new Thread(new ClientThread()).start();

        // Resend the current signal every 5 seconds
        timer = new Timer();
        // A delay of 0 means the first send can run before ClientThread has connected;
        // SendSignal's catch-all then absorbs the failure on the still-null socket, and later runs
        // send once the field is set.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SendSignal();
            }
        }, 0, 5000);



        //Get Value from Storage
        String lStrLange = session.getData("Lang");

        // Only hn, mr and tg pass through, matched ignoring case and sent in lowercase; any other
        // stored value, e.g. "fr", falls back to en.
        if (lStrLange.equalsIgnoreCase("hn")) {
            lStrLangauge = "hn";
        } else if (lStrLange.equalsIgnoreCase("mr")) {
            lStrLangauge = "mr";
        } else if (lStrLange.equalsIgnoreCase("tg")) {
            lStrLangauge = "tg";
        } else {
            lStrLangauge = "en";
        }

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Without connectivity the list is not requested, and onCreate makes no later attempt.
        if (connectionDetector.isConnectingToInternet()) {
            GetCheckList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Blocks the screen with a non-cancellable dialog while the list loads, so every callback path
     * must dismiss it.
     */
    public void GetCheckList() {
        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Loading CheckList...");
        pdialog.show();
        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        // On success a new adapter is swapped in rather than the old one updated, so the rows are
        // rebuilt from the returned list.
        service.GetNewCheckList(lStrChkSheetType, IntSchdBatchId, lStrLangauge, new Callback<List<ArryCheckList>>() {
            @Override
            public void success(List<ArryCheckList> list, Response response) {
                checkLists = list;
                mAdapter = new TestAdapter(checkLists, TestActivity.this);
                recyclerView.setAdapter(mAdapter);
                pdialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    pdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String lStrErrMsg = errorResponse.getMessage();
                        // The server's empty-result message opens the EmptyRecords dialog and is
                        // still toasted below; other messages are only toasted.
                        if (lStrErrMsg.equalsIgnoreCase("No Records Found!")) {
                            EmptyRecords();
                        }
                        Toast.makeText(getApplicationContext(), lStrErrMsg, Toast.LENGTH_SHORT).show();
                        // An expired session toasts the message a second time, opens LoginActivity
                        // and closes this screen.
                        if (lStrErrMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lStrErrMsg, Toast.LENGTH_SHORT).show();
                            Intent I = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(I);
                            finish();
                        }
                    }
                }
                // Covers errors for which ErrorResponse.from returns null, which skip the dismiss
                // inside the branch.
                pdialog.dismiss();
            }
        });
    }

    /**
     * Non-cancellable, so the only way out is Try again, which opens CushionActivity and closes
     * this screen.
     */
    public void EmptyRecords() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Oops No Records Found !");
        alertDialogBuilder.setIcon(R.drawable.smile);
        alertDialogBuilder
                .setMessage("Please Select Different Batches")
                .setCancelable(false)
                .setNegativeButton("Try again",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent I = new Intent(getApplicationContext(), CushionActivity.class);
                                startActivity(I);
                                finish();

                            }
                        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @Override
    public void yesClicked(ArryCheckList mCheckList) {
            String meassge = mCheckList.getCheckDesc();
            lStrCheckCode = mCheckList.getCheckCode();
            lStrCheckValue = "YES";
            lstrActionTaken = "";
            lStrRemark = "";

        // Fills the shared body with YES for this row; nothing is posted here, so the body waits
        // for a SendChecklist call.
        sendBodypostList.setSchdBatchId(IntSchdBatchId);
        sendBodypostList.setCheckCode(lStrCheckCode);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setCheckValue(lStrCheckValue);
        sendBodypostList.setActionTaken(lstrActionTaken);
        sendBodypostList.setRemark(lStrRemark);

        // The Y sits in the first position for a yes answer; noClicked moves it to the second, and
        // every other position stays N.
        lStrSignals = "YNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN";

        Toast.makeText(getApplicationContext(), meassge, Toast.LENGTH_SHORT).show();

        // After this send the timer keeps writing the same string every five seconds until another
        // click changes it.
        new Thread(sendSignal).start();

        // The connectivity check runs after the socket send and only shows a toast; it does not
        // stop the send.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void noClicked(ArryCheckList mCheckList) {
        // Records NO, but unlike the other two handlers it leaves sendBodypostList unchanged.
        lStrCheckCode = mCheckList.getCheckCode();
        lStrCheckValue = "NO";
        lstrActionTaken = "";
        lStrRemark = "";

        lStrSignals = "NYNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN";
        new Thread(sendSignal).start();

    }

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

        // Description and code are joined with no separator, e.g. "Check A" and "C1" toast as
        // "Check AC1".
        String meassge = mCheckList.getCheckDesc() + mCheckList.getCheckCode();
        Toast.makeText(getApplicationContext(), meassge, Toast.LENGTH_SHORT).show();

        // Reconnects and sends without waiting, so the first send may use the old socket, or fail
        // if the field is still null. lStrSignals is not changed here, so whatever the last click
        // set is sent again.
        new Thread(new ClientThread()).start();

        new Thread(sendSignal).start();

        // When connected, a second send thread writes the same string again; without a connection
        // only a toast follows the first send.
        if (connectionDetector.isConnectingToInternet()) {
            new Thread(sendSignal).start();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same request as GetCheckList but without a progress dialog. Called after a successful
     * post.
     */
    public void RefreshCheckList() {
        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.GetNewCheckList(lStrChkSheetType, IntSchdBatchId, lStrLangauge, new Callback<List<ArryCheckList>>() {
            @Override
            public void success(List<ArryCheckList> list, Response response) {
                checkLists = list;
                mAdapter = new TestAdapter(checkLists, TestActivity.this);
                recyclerView.setAdapter(mAdapter);
            }

            @Override
            public void failure(RetrofitError error) {
                // Same failure handling as GetCheckList, with no dialog to dismiss; an empty
                // result still opens EmptyRecords.
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    if (errorResponse.getMessage() != null) {
                        String lStrErrMsg = errorResponse.getMessage();
                        if (lStrErrMsg.equalsIgnoreCase("No Records Found!")) {
                            EmptyRecords();
                        }
                        Toast.makeText(getApplicationContext(), lStrErrMsg, Toast.LENGTH_SHORT).show();
                        if (lStrErrMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lStrErrMsg, Toast.LENGTH_SHORT).show();
                            Intent I = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(I);
                            finish();
                        }
                    }
                }
            }
        });

    }

    /**
     * Posts the shared body as the last yes or unacceptable click filled it; on success it reloads
     * the list through RefreshCheckList.
     */
    public void SendChecklist() {

        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Sending Data...");
        pdialog.show();

        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);


        service.postCheckListEntryDT(sendBodypostList, new Callback<PostCheckList>() {
            @Override
            public void success(PostCheckList addCheckList, Response response) {

                pdialog.dismiss();
                RefreshCheckList();
                Toast.makeText(TestActivity.this, "Die Setter CheckList Submitted Sucessfully", Toast.LENGTH_LONG).show();

            }

            @Override
            public void failure(RetrofitError error) {
                // Unlike the loads there is no empty-records case here; the dismiss after this
                // block covers errors for which from returns null.
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    pdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String lStrErrMsg = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), lStrErrMsg, Toast.LENGTH_SHORT).show();
                        if (lStrErrMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lStrErrMsg, Toast.LENGTH_SHORT).show();
                            Intent I = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(I);
                            finish();
                        }
                    }
                }
                pdialog.dismiss();
            }
        });


    }
    @Override
    public void onBackPressed() {

        // Back always goes to LoginActivity and finishes this screen; super.onBackPressed still
        // runs after finish.
        Intent I = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(I);
        finish();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The resend timer and the device connection would otherwise outlive this screen.
        timer.cancel();
        // A failure while closing the socket is only logged, and destruction continues.
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // Writes the current signal string, prefixed with "*", to the socket
    public void SendSignal() {
        try {
            // Read into a local once, so the logged line and the written line carry the same
            // string even if a click changes the field meanwhile.
            String lStrSignal = lStrSignals;
            // autoFlush true makes println flush at once. The writer is left open, since closing
            // it would close the socket's stream. E.g. "ynn" is sent as "*YNN" followed by a line
            // break.
            PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
            Log.d("log", "*" + lStrSignal.toUpperCase());
            out.println("*" + lStrSignal.toUpperCase());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Connects off the main thread because Android rejects network calls on it. Each run replaces
     * the shared socket field and closes the socket that it held.
     */
    class ClientThread implements Runnable {

        @Override
        public void run() {

            try {
                // The stored "PokaYokeIp" setting names the device; without one, SERVER_IP does.
                String lStrServerIp = session.getData("PokaYokeIp");
                // An empty stored value selects the fallback; getByName may block while it
                // resolves a host name.
                InetAddress serverAddr = InetAddress.getByName(lStrServerIp.isEmpty() ? SERVER_IP : lStrServerIp);
                Socket lOldSocket = socket;
                // The constructor blocks until connected; if it throws, socket keeps its previous
                // value and that socket stays open.
                socket = new Socket(serverAddr, SERVERPORT);
                // Closed only after the new socket is assigned, so the field is never left holding
                // a socket this code has closed.
                if (lOldSocket != null) {
                    lOldSocket.close();
                }

            } catch (UnknownHostException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }

    }
}

/*
 * Drives three chained spinners. Startup loads the companies. Selecting a company loads its sites,
 * and selecting a site loads that site's accounting periods. Each loaded list replaces its
 * spinner's adapter. The selected codes are kept in lStrCoCode and lStrSiteCode, which the later
 * requests read, so each request depends on the selection before it. Save posts both codes with
 * the chosen period's PKId and then opens the menu. Every request shows a progress dialog held in
 * pdialog, and every callback dismisses it. Errors go through ShowError.
 */
package mellero.monish.diesetterchecklist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

import mellero.monish.diesetterchecklist.Model.AccountingResponse;
import mellero.monish.diesetterchecklist.Model.ApiService;
import mellero.monish.diesetterchecklist.Model.CompanyList;
import mellero.monish.diesetterchecklist.Model.ConnectionDetector;
import mellero.monish.diesetterchecklist.Model.ConnectionStringResponse;
import mellero.monish.diesetterchecklist.Model.ErrorResponse;
import mellero.monish.diesetterchecklist.Model.SlectedCompanyList;
import mellero.monish.diesetterchecklist.Presenter.MySiteCodeAdapter;
import mellero.monish.diesetterchecklist.Presenter.MySpinnerCompnayAdapter;
import mellero.monish.diesetterchecklist.Presenter.SpnAccountingAdapter;
import mellero.monish.diesetterchecklist.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Chooses the company, then one of its sites, then one of the site's accounting periods, and
 * posts the choice.
 */
public class SettingActivity extends BaseActivity {

    Spinner spn_Company, spn_Site, spn_Accounting;
    Button btn_Save;
    private ConnectionDetector connectionDetector;
    private ProgressDialog pdialog;
    /**
     * These start empty and are set only by the selection listeners. A period can exist only after
     * a site was selected, so both codes are set by the time Save can post.
     */
    String lStrCoCode = "", lStrSiteCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setHeader("Settings", true, true);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        spn_Company = (Spinner) findViewById(R.id.spn_Company);
        spn_Site = (Spinner) findViewById(R.id.spn_Site);
        spn_Accounting = (Spinner) findViewById(R.id.spn_Accounting);
        btn_Save = (Button) findViewById(R.id.btn_Save);
        btn_Save.setTypeface(FontBold);

        spn_Company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A spinner reports its first item as selected once a new adapter is laid out. So
                // loading companies goes on to load the first company's sites, and then that
                // site's periods, with no tap needed.
                lStrCoCode = ((CompanyList) adapterView.getItemAtPosition(i)).getCoCode();
                // The sites and periods of the company chosen before no longer apply.
                spn_Site.setAdapter(null);
                // Clearing the lower spinners lets Save see no period while the new lists are
                // still loading.
                spn_Accounting.setAdapter(null);
                GetSites();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spn_Site.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                lStrSiteCode = ((SlectedCompanyList) adapterView.getItemAtPosition(i)).getSiteCode();
                // A new site makes the old periods invalid. Until GetAccounting answers,
                // getSelectedItem returns null and Save refuses.
                spn_Accounting.setAdapter(null);
                GetAccounting();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is null when the period spinner has no adapter or an empty list, for
                // example a site with no accounting periods.
                AccountingResponse period = (AccountingResponse) spn_Accounting.getSelectedItem();
                // getPKId is a boxed value. It is checked for null before PostCompany's int
                // parameter unboxes it.
                if (period == null || period.getPKId() == null) {
                    Toast.makeText(getApplicationContext(), "No Accounting Period To Select", Toast.LENGTH_SHORT).show();
                } else if (connectionDetector.isConnectingToInternet()) {
                    PostCompany(period.getPKId());
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // When offline at start, nothing is loaded. The spinners stay empty and Save only reports
        // that no period can be selected.
        if (connectionDetector.isConnectingToInternet()) {
            GetCompany();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new dialog replaces pdialog on each call. It cannot be cancelled, so it blocks the screen
     * until a callback dismisses it.
     */
    private void ShowProgress(String message) {
        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage(message);
        pdialog.show();
    }

    public void GetCompany() {
        ShowProgress("Loading Company...");
        // On success, the company list becomes the spinner's data. Through the selection listener,
        // this goes on to load sites.
        RestAdapter.getRestAdapter().create(ApiService.class).getCompanyResponse(new Callback<List<CompanyList>>() {
            @Override
            public void success(List<CompanyList> companyLists, Response response) {
                pdialog.dismiss();
                spn_Company.setAdapter(new MySpinnerCompnayAdapter(SettingActivity.this, android.R.layout.simple_spinner_item, companyLists));
            }

            @Override
            public void failure(RetrofitError error) {
                ShowError(error);
            }
        });
    }

    public void GetSites() {
        ShowProgress("Loading Site...");
        // Sends the company code that the company listener stored just before calling this.
        RestAdapter.getRestAdapter().create(ApiService.class).getSitesd(lStrCoCode, new Callback<List<SlectedCompanyList>>() {
            @Override
            public void success(List<SlectedCompanyList> siteLists, Response response) {
                pdialog.dismiss();
                spn_Site.setAdapter(new MySiteCodeAdapter(SettingActivity.this, android.R.layout.simple_spinner_item, siteLists));
            }

            @Override
            public void failure(RetrofitError error) {
                ShowError(error);
            }
        });
    }

    public void GetAccounting() {
        ShowProgress("Loading Accounting Period...");
        // Sends the site code that the site listener stored just before calling this.
        RestAdapter.getRestAdapter().create(ApiService.class).getAccounting(lStrSiteCode, new Callback<List<AccountingResponse>>() {
            @Override
            public void success(List<AccountingResponse> accountingList, Response response) {
                pdialog.dismiss();
                spn_Accounting.setAdapter(new SpnAccountingAdapter(SettingActivity.this, android.R.layout.simple_spinner_item, accountingList));
            }

            @Override
            public void failure(RetrofitError error) {
                ShowError(error);
            }
        });
    }

    /**
     * Posts the company code, the site code and the period id. A success toasts the server's
     * message, opens the menu and finishes this screen, so back does not return to it.
     */
    public void PostCompany(int IntPKId) {
        ShowProgress("Sending Data To Server...");
        RestAdapter.getRestAdapter().create(ApiService.class).postCompanyResponse(lStrCoCode, lStrSiteCode, IntPKId, new Callback<ConnectionStringResponse>() {
            @Override
            public void success(ConnectionStringResponse connectionStringResponse, Response response) {
                pdialog.dismiss();
                Toast.makeText(getApplicationContext(), connectionStringResponse.getMessage(), Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplicationContext(), MenuActivity.class));
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                ShowError(error);
            }
        });
    }

    /**
     * Shows the server's Message; an expired session goes back to the login screen.
     */
    private void ShowError(RetrofitError error) {
        // The dialog is dismissed first, so the screen is unblocked whether or not a message can
        // be read.
        pdialog.dismiss();
        ErrorResponse errorResponse = ErrorResponse.from(error);
        if (errorResponse != null && errorResponse.getMessage() != null) {
            String errRes = errorResponse.getMessage();
            Toast.makeText(getApplicationContext(), errRes, Toast.LENGTH_SHORT).show();
            // Only this exact text, ignoring case, sends the user back to log in. Any other
            // message is just toasted, and the screen stays open for another try.
            if (errRes.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }
        }
    }
}

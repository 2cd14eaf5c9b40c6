/*
 * Declares the app's HTTP calls as Retrofit 1 endpoints. On each method, the annotation gives the
 * verb and path, each @Query argument is appended to the URL as a query parameter, and each @Body
 * object is serialized by the adapter's converter as the request body. Every method returns void
 * and takes a trailing Callback, which Retrofit 1 treats as the sign to run the call
 * asynchronously, so the Callback must stay last. The result arrives in that callback as the typed
 * object. The pstrCoCode, pstrSiteCode and pintPKId that postCompanyResponse takes match the key
 * that getSitesd takes, the key that getAccounting takes, and AccountingResponse's PKId.
 */
package mellero.monish.diesetterchecklist.Model;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiService {
    /**
     * User code, password and device id go as query parameters, not a body, and the reply is
     * mapped to LoginResponse.
     */
    @POST("/api/LogIn/Login")
    public void postUserDetail(@Query("pstrUserCode") String usercode,
                               @Query("pstrPassword") String password,
                               @Query("pstrDeviceId") String deviceid,
                               Callback<LoginResponse> response);

    /**
     * Fetches the checklist for one sheet type and scheduled batch in the language given by
     * pStrLaung. The reply is read as a list of ResponseCheclist, each wrapping an aarryCheckList.
     */
    @GET("/api/DieSettingChkList/GetCheckList")
    public void GetCheckList(@Query("pStrChkSheetType") String pStrChkSheetType,
                             @Query("pIntSchdBatchId") int pIntSchdBatchId,
                             @Query("pStrLaung") String userLangTypeValue,
                             Callback<ArrayList<ResponseCheclist>> response);

    /**
     * Same path and query as GetCheckList, but this callback reads the reply as a flat list of
     * ArryCheckList items.
     */
    @GET("/api/DieSettingChkList/GetCheckList")
    public void GetNewCheckList(@Query("pStrChkSheetType") String pStrChkSheetType,
                                @Query("pIntSchdBatchId") int pIntSchdBatchId,
                                @Query("pStrLaung") String userLangTypeValue,
                                Callback<List<ArryCheckList>> response);

    @GET("/api/DieSettingChkList/GetMachineList")
    public void GetMachineList(@Query("pStrScheduleFilter") String pStrScheduleFilter,
                               @Query("pStrPSOrAssy") String pStrPSOrAssy,
                               Callback<List<GetMachineName>> response);

    /**
     * Takes the same two filters as GetMachineList plus pStrMachineCode, and returns GetSchdBatchs
     * rows.
     */
    @GET("/api/DieSettingChkList/GetScheduleDetails")
    public void GetScheduleDetails(@Query("pStrScheduleFilter") String pStrScheduleFilter,
                                   @Query("pStrPSOrAssy") String pStrPSOrAssy,
                                   @Query("pStrMachineCode") String pStrMachineCode,
                                   Callback<List<GetSchdBatchs>> response);

    /**
     * Sends the checklist header, including the signature string, entirely as query parameters.
     * postNewDieSettingChkList posts to the same path with a SendBodySignature body instead.
     */
    @POST("/api/DieSettingChkList/CheckListEntryMT")
    public void postDieSettingChkList(@Query("pintSchdBatchNo") int pintSchdBatchNo,
                                      @Query("pintShiftNo") int pintShiftNo,
                                      @Query("pstrChkSheetType") String pstrChkSheetType,
                                      @Query("pstrSignature") String pstrSignature,
                                      @Query("pstrDeviceId") String pstrDeviceId,
                                      Callback<SendBodySignature> response);

    @POST("/api/DieSettingChkList/CheckListEntryMT")
    public void postNewDieSettingChkList(@Body SendBodySignature sendBodySignature, Callback<SendBodySignature> response);

    /**
     * Posts a single PostCheckList per call, and the reply is read back as the same type.
     */
    @POST("/api/DieSettingChkList/CheckListEntryDT")
    public void postCheckListEntryDT(@Body PostCheckList sendBodySignature, Callback<PostCheckList> response);

    @GET("/api/HouseKeepingCheckList/GetStoreList")
    public void getGetStoreList(Callback<List<GetStoreList>> response);

    /**
     * The weekly housekeeping and weekly safety lists share the HouseKeepingCategory reply type
     * and take only a store code. The non-weekly GetSafetyCheckList below also takes a shift
     * number.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingCheckList")
    public void GetHouseKeepingCheckListWeekly(@Query("pstrStoreCode") String pstrStoreCode, Callback<ArrayList<HouseKeepingCategory>> reponse);

    @GET("/api/SafetyCheckListWeekly/GetSafetyCheckList")
    public void GetSafetyCheckListWeeklyNew(@Query("pstrStoreCode") String pstrStoreCode, Callback<ArrayList<HouseKeepingCategory>> reponse);

    @GET("/api/SafetyCheckList/GetSafetyCheckList")
    public void GetSafetyCheckList(@Query("pstrStoreCode") String pstrStoreCode, @Query("pintShiftNo") int pintShiftNo, Callback<ArrayList<HouseKeepingCategory>> reponse);

    /**
     * Looks up one check's issue by date, store, category and check code. pdtTransDate is a plain
     * string, so its format is whatever the caller builds.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueDetails")
    public void GetHouseKeepingIssueDetNew(@Query("pdtTransDate") String pdtTransDate,
                                           @Query("pstrStoreCode") String pstrStoreCode,
                                           @Query("pstrCategoryCode") String pstrCategoryCode,
                                           @Query("pstrCheckCode") String pstrCheckCode,
                                           Callback<DetailedCallBack> reponse);

    /**
     * Same GetStoreList reply shape as getGetStoreList, but from the SafetyCheckList path.
     */
    @GET("/api/SafetyCheckList/GetStoreList")
    public void getGetSafetyStoreList(Callback<List<GetStoreList>> response);

    @POST("/api/SelectDate/SelectDateOk")
    public void postCompanyResponse(@Query("pstrCoCode") String pstrCoCode,
                                    @Query("pstrSiteCode") String pstrSiteCode,
                                    @Query("pintPKId") int pintPKId,
                                    Callback<ConnectionStringResponse> reponse);

    @GET("/api/SelectDate/SelectCompany")
    public void getCompanyResponse(Callback<List<CompanyList>> response);

    @GET("/api/SelectDate/SelectSite")
    public void getSitesd(@Query("pstrCoCode") String pstrCoCode,
                          Callback<List<SlectedCompanyList>> response);

    @GET("/api/SelectDate/SelectControl")
    public void getAccounting(@Query("pstrSiteCode") String pstrSiteCode,
                              Callback<List<AccountingResponse>> response);
}

/*
 * Retrofit endpoint declarations for notices: one POST fetches a ranking list and another updates
 * a QR code status, each returning an unexecuted Call.
 */
package app.notice.api;

import com.dorrelia.jyqzb.more.entity.DynamicItemRequest;
import com.dorrelia.jyqzb.more.entity.DynamicItemResponse;
import com.dorrelia.jyqzb.more.entity.ScanRequest;
import com.dorrelia.jyqzb.more.entity.ScanResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NoticeApi {
    @POST("/notice/search/newRankingList")
    Call<DynamicItemResponse>   getNewRankingList(@Body DynamicItemRequest request);

    @POST("/userCenter/updateQRCodeStatus")
    Call<ScanResponse> updateQrCodeStatus(@Body ScanRequest request);
}

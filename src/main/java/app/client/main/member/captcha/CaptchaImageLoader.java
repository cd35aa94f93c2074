package app.client.main.member.captcha;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dorrelia.jyqzb.member.entitty.CaptchaRequest;

import app.member.remote.MemberCenterApi;
import app.net.client.HttpManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Draws a captcha picture. The capCd and type come from a successful /captcha/captchaUrl answer;
 * the picture itself is fetched from /captcha/captchaImage through the app's own HTTP client, so
 * the session cookies and the signing fields go with it.
 */
public class CaptchaImageLoader {

    /**
     * Fetches and decodes the picture, then shows it in the view on the main thread. A failed
     * fetch leaves the previous picture in place.
     */
    public static void loadCaptcha(ImageView imageView, CaptchaRequest request) {
        MemberCenterApi service = HttpManager.getInstance().createService(MemberCenterApi.class);
        service.captchaImage(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                body.close();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}

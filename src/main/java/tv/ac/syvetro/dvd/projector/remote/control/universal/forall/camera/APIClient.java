package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that reads the promo list. The base address is the setting
 * "apiclient.base.url" (a system property), so runs and tests can point it at a server on this
 * machine.
 */
class APIClient {
    static final String BASE_URL_SETTING = "apiclient.base.url";

    static Retrofit getClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call builds a new Retrofit and main-thread Handler. Without the setting it uses
        // port 8089 on this machine, and the address must end in "/" or Retrofit rejects it.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "http://127.0.0.1:8089/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Responses reach the caller on the main thread, as they do on a phone.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}

/*
 * Retrofit service with one GET, resolved against the client's base URL, yielding DataResponse.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import retrofit2.Call;
import retrofit2.http.GET;

interface APIInterface
{



    @GET("exampleuser/remoteapplist/main/applink.txt")
    Call<DataResponse> doGetListResources();
}

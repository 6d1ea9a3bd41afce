/*
 * Activity that only inflates activity_applist on creation, attaching no data or listeners in
 * code.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ApplistActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist);



    }
}

package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Short exit screen that shows a loading animation and then ends the whole process.
 */
public class ExitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ImageView imageViewLoding = findViewById(R.id.loding);
        Glide.with(this)
                .load(R.drawable.loding)
                .into(imageViewLoding);


        // After 2000 ms it closes this activity and its task's activities, then ends the process
        // with System.exit(0).
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                finish();
                finishAffinity();
                System.exit(0);

            }
        }, 2000);
    }


}
